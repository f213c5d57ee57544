/*
 * Dagger factory for the application service. It holds providers for the scheduler, the session
 * service and the type lookup, and builds the service from the values they give.
 */
package io.selnerex.server.appmode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.server.object.TypeLookup;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.util.Scheduler;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationServiceGrpcImpl_Factory implements Factory<ApplicationServiceGrpcImpl> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<TypeLookup> typeLookupProvider;

  // The providers are stored as given and are not read until get runs.
  public ApplicationServiceGrpcImpl_Factory(Provider<Scheduler> schedulerProvider, Provider<SessionService> sessionServiceProvider, Provider<TypeLookup> typeLookupProvider) {
    this.schedulerProvider = schedulerProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.typeLookupProvider = typeLookupProvider;
  }

  @Override
  public ApplicationServiceGrpcImpl get() {
    // Each call draws one value from every provider and constructs a new service, so get on its
    // own never returns the same instance twice.
    return newInstance(schedulerProvider.get(), sessionServiceProvider.get(), typeLookupProvider.get());
  }

  public static ApplicationServiceGrpcImpl_Factory create(Provider<Scheduler> schedulerProvider, Provider<SessionService> sessionServiceProvider, Provider<TypeLookup> typeLookupProvider) {
    // Only wraps the providers; nothing is drawn from them here.
    return new ApplicationServiceGrpcImpl_Factory(schedulerProvider, sessionServiceProvider, typeLookupProvider);
  }

  public static ApplicationServiceGrpcImpl newInstance(Scheduler scheduler, SessionService sessionService, TypeLookup typeLookup) {
    // Builds the service directly from ready values without any provider. get delegates here, so
    // both paths construct the service the same way.
    return new ApplicationServiceGrpcImpl(scheduler, sessionService, typeLookup);
  }
}
