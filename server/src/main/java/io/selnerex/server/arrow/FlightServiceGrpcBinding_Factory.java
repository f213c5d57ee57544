/*
 * Dagger factory that builds a FlightServiceGrpcBinding around the Flight implementation its
 * provider supplies, once for each get().
 */
package io.selnerex.server.arrow;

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
    "rawtypes"
})
public final class FlightServiceGrpcBinding_Factory implements Factory<FlightServiceGrpcBinding> {
  private final Provider<FlightServiceGrpcImpl> delegateProvider;

  public FlightServiceGrpcBinding_Factory(Provider<FlightServiceGrpcImpl> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public FlightServiceGrpcBinding get() {
    // Each call reads the provider again and constructs a new binding.
    return newInstance(delegateProvider.get());
  }

  public static FlightServiceGrpcBinding_Factory create(Provider<FlightServiceGrpcImpl> delegateProvider) {
    return new FlightServiceGrpcBinding_Factory(delegateProvider);
  }

  // Builds the binding directly from an instance, without a provider.
  public static FlightServiceGrpcBinding newInstance(FlightServiceGrpcImpl delegate) {
    return new FlightServiceGrpcBinding(delegate);
  }
}
