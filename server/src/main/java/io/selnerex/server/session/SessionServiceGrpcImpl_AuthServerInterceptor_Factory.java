/*
 * Supplies AuthServerInterceptor objects for Dagger injection: get() asks the stored provider for
 * a SessionService and hands it to newInstance, which calls the interceptor's constructor, while
 * create wraps a given provider in a new factory.
 */
package io.selnerex.server.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionServiceGrpcImpl_AuthServerInterceptor_Factory implements Factory<SessionServiceGrpcImpl.AuthServerInterceptor> {
  // The provider is queried only inside get(), so no SessionService is resolved when the factory
  // is built.
  private final Provider<SessionService> serviceProvider;

  public SessionServiceGrpcImpl_AuthServerInterceptor_Factory(
      Provider<SessionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SessionServiceGrpcImpl.AuthServerInterceptor get() {
    // Each call constructs a fresh interceptor.
    return newInstance(serviceProvider.get());
  }

  public static SessionServiceGrpcImpl_AuthServerInterceptor_Factory create(
      Provider<SessionService> serviceProvider) {
    return new SessionServiceGrpcImpl_AuthServerInterceptor_Factory(serviceProvider);
  }

  // Takes an already resolved SessionService, skipping the provider.
  public static SessionServiceGrpcImpl.AuthServerInterceptor newInstance(SessionService service) {
    return new SessionServiceGrpcImpl.AuthServerInterceptor(service);
  }
}
