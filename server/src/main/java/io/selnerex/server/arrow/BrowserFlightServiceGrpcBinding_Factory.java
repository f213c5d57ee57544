/*
 * Dagger factory for BrowserFlightServiceGrpcBinding. It keeps one provider for each constructor
 * argument and builds a new binding from their current values whenever get() is called; the
 * annotations mark the class as generated and record the singleton scope.
 */
package io.selnerex.server.arrow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.server.session.SessionService;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrowserFlightServiceGrpcBinding_Factory implements Factory<BrowserFlightServiceGrpcBinding> {
  private final Provider<FlightServiceGrpcImpl> delegateProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public BrowserFlightServiceGrpcBinding_Factory(Provider<FlightServiceGrpcImpl> delegateProvider, Provider<SessionService> sessionServiceProvider) {
    this.delegateProvider = delegateProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public BrowserFlightServiceGrpcBinding get() {
    // Asks both providers again on every call; any caching of the result is left to the component
    // that holds this factory.
    return newInstance(delegateProvider.get(), sessionServiceProvider.get());
  }

  public static BrowserFlightServiceGrpcBinding_Factory create(Provider<FlightServiceGrpcImpl> delegateProvider, Provider<SessionService> sessionServiceProvider) {
    return new BrowserFlightServiceGrpcBinding_Factory(delegateProvider, sessionServiceProvider);
  }

  // Builds the binding directly from instances, without providers.
  public static BrowserFlightServiceGrpcBinding newInstance(FlightServiceGrpcImpl delegate, SessionService sessionService) {
    return new BrowserFlightServiceGrpcBinding(delegate, sessionService);
  }
}
