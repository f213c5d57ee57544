/*
 * Supplies an ExecutionContext to the Dagger graph by passing a ScriptSession and an
 * AuthorizationProvider to SessionToExecutionStateModule.bindExecutionContext. The constructor and
 * create() only store the two providers. Nothing is resolved until get() runs, and each get() call
 * pulls fresh values from both providers.
 */
package io.selnerex.server.console;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.engine.context.ExecutionContext;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.server.auth.AuthorizationProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionToExecutionStateModule_BindExecutionContextFactory implements Factory<ExecutionContext> {
  private final Provider<ScriptSession> sessionProvider;

  private final Provider<AuthorizationProvider> authProvider;

  public SessionToExecutionStateModule_BindExecutionContextFactory(
      Provider<ScriptSession> sessionProvider, Provider<AuthorizationProvider> authProvider) {
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ExecutionContext get() {
    // Both providers are resolved on every call, session first. This factory keeps no instance, so
    // any reuse of the ExecutionContext depends on how the providers themselves are scoped.
    return bindExecutionContext(sessionProvider.get(), authProvider.get());
  }

  public static SessionToExecutionStateModule_BindExecutionContextFactory create(
      Provider<ScriptSession> sessionProvider, Provider<AuthorizationProvider> authProvider) {
    return new SessionToExecutionStateModule_BindExecutionContextFactory(sessionProvider, authProvider);
  }

  public static ExecutionContext bindExecutionContext(ScriptSession session,
      AuthorizationProvider authProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null context.
    return Preconditions.checkNotNullFromProvides(SessionToExecutionStateModule.bindExecutionContext(session, authProvider));
  }
}
