/*
 * Builds ScopeTicketResolver from an authorization provider and a script session. get asks both
 * providers and calls newInstance; create only stores the providers.
 */
package io.selnerex.server.console;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.server.auth.AuthorizationProvider;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScopeTicketResolver_Factory implements Factory<ScopeTicketResolver> {
  // Both providers are held unresolved until get, so building this factory resolves no dependency.
  private final Provider<AuthorizationProvider> authProviderProvider;

  private final Provider<ScriptSession> scriptSessionProvider;

  public ScopeTicketResolver_Factory(Provider<AuthorizationProvider> authProviderProvider, Provider<ScriptSession> scriptSessionProvider) {
    this.authProviderProvider = authProviderProvider;
    this.scriptSessionProvider = scriptSessionProvider;
  }

  @Override
  public ScopeTicketResolver get() {
    // A new resolver is made on every get; the Singleton in the scope metadata is left to the
    // factory's holder.
    return newInstance(authProviderProvider.get(), scriptSessionProvider.get());
  }

  public static ScopeTicketResolver_Factory create(Provider<AuthorizationProvider> authProviderProvider, Provider<ScriptSession> scriptSessionProvider) {
    return new ScopeTicketResolver_Factory(authProviderProvider, scriptSessionProvider);
  }

  // Static route for callers with ready values; it calls the constructor directly.
  public static ScopeTicketResolver newInstance(AuthorizationProvider authProvider, ScriptSession scriptSession) {
    return new ScopeTicketResolver(authProvider, scriptSession);
  }
}
