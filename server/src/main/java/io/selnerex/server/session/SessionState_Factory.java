/*
 * Builds SessionState objects by combining two injected dependencies, a Scheduler and an
 * ExecutionContext, with an AuthContext that the caller supplies for each session.
 * get(authContext) pulls both dependencies from their providers and passes all three to
 * newInstance, which calls the SessionState constructor. The static create only wraps the two
 * providers.
 */
package io.selnerex.server.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.AuthContext;
import io.selnerex.engine.context.ExecutionContext;
import io.selnerex.server.util.Scheduler;
import javax.inject.Provider;

/**
 * Assisted factory: the scheduler and execution context come from the injected providers. The auth
 * context is passed in by each caller.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionState_Factory {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ExecutionContext> executionContextProvider;

  public SessionState_Factory(Provider<Scheduler> schedulerProvider,
      Provider<ExecutionContext> executionContextProvider) {
    this.schedulerProvider = schedulerProvider;
    this.executionContextProvider = executionContextProvider;
  }

  // This is not a Factory.get() because the auth context must come from the caller. Each call asks
  // both providers again, so the new session gets whatever they return at that moment.
  public SessionState get(AuthContext authContext) {
    return newInstance(schedulerProvider.get(), executionContextProvider.get(), authContext);
  }

  public static SessionState_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<ExecutionContext> executionContextProvider) {
    return new SessionState_Factory(schedulerProvider, executionContextProvider);
  }

  public static SessionState newInstance(Scheduler scheduler, ExecutionContext executionContext,
      AuthContext authContext) {
    return new SessionState(scheduler, executionContext, authContext);
  }
}
