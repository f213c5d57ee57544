/*
 * Supplies the object service as a gRPC BindableService for dependency injection: get pulls an
 * AuthorizationProvider and an ObjectServiceGrpcImpl from the two stored providers and passes them
 * to the static bindObjectServiceGrpcImpl, which delegates to ObjectServiceModule and rejects a
 * null result.
 */
package io.selnerex.server.object;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.server.auth.AuthorizationProvider;
import io.grpc.BindableService;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObjectServiceModule_BindObjectServiceGrpcImplFactory implements Factory<BindableService> {
  private final Provider<AuthorizationProvider> authProvider;

  private final Provider<ObjectServiceGrpcImpl> objectServiceProvider;

  public ObjectServiceModule_BindObjectServiceGrpcImplFactory(
      Provider<AuthorizationProvider> authProvider,
      Provider<ObjectServiceGrpcImpl> objectServiceProvider) {
    this.authProvider = authProvider;
    this.objectServiceProvider = objectServiceProvider;
  }

  @Override
  public BindableService get() {
    // Both providers are asked on every call, auth first; whether they hand back new or shared
    // instances depends on their own bindings.
    return bindObjectServiceGrpcImpl(authProvider.get(), objectServiceProvider.get());
  }

  public static ObjectServiceModule_BindObjectServiceGrpcImplFactory create(
      Provider<AuthorizationProvider> authProvider,
      Provider<ObjectServiceGrpcImpl> objectServiceProvider) {
    return new ObjectServiceModule_BindObjectServiceGrpcImplFactory(authProvider, objectServiceProvider);
  }

  public static BindableService bindObjectServiceGrpcImpl(AuthorizationProvider authProvider,
      ObjectServiceGrpcImpl objectService) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(ObjectServiceModule.bindObjectServiceGrpcImpl(authProvider, objectService));
  }
}
