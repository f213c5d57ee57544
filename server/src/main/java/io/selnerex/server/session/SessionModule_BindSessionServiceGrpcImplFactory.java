/*
 * Produces the wrapped session gRPC service for the service set. get fetches the authorization
 * provider and SessionServiceGrpcImpl from their providers and passes both to SessionModule. The
 * factory keeps no instance, so each get wraps again.
 */
package io.selnerex.server.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.grpc.BindableService;
import io.selnerex.server.auth.AuthorizationProvider;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionModule_BindSessionServiceGrpcImplFactory implements Factory<BindableService> {
  private final Provider<AuthorizationProvider> authProviderProvider;

  private final Provider<SessionServiceGrpcImpl> sessionServiceGrpcImplProvider;

  public SessionModule_BindSessionServiceGrpcImplFactory(Provider<AuthorizationProvider> authProviderProvider, Provider<SessionServiceGrpcImpl> sessionServiceGrpcImplProvider) {
    this.authProviderProvider = authProviderProvider;
    this.sessionServiceGrpcImplProvider = sessionServiceGrpcImplProvider;
  }

  @Override
  public BindableService get() {
    // Both providers are consulted on every call, so whatever instances they answer at that moment
    // are the ones used.
    return bindSessionServiceGrpcImpl(authProviderProvider.get(), sessionServiceGrpcImplProvider.get());
  }

  public static SessionModule_BindSessionServiceGrpcImplFactory create(Provider<AuthorizationProvider> authProviderProvider, Provider<SessionServiceGrpcImpl> sessionServiceGrpcImplProvider) {
    return new SessionModule_BindSessionServiceGrpcImplFactory(authProviderProvider, sessionServiceGrpcImplProvider);
  }

  public static BindableService bindSessionServiceGrpcImpl(AuthorizationProvider authProvider, SessionServiceGrpcImpl sessionServiceGrpcImpl) {
    // A null result from the module is stopped here by checkNotNullFromProvides instead of
    // reaching the service set.
    return Preconditions.checkNotNullFromProvides(SessionModule.bindSessionServiceGrpcImpl(authProvider, sessionServiceGrpcImpl));
  }
}
