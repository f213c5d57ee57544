/*
 * Dagger factory for the health-service entry of the BindableService set. get resolves the
 * authorization provider and the status manager. The module then wraps the manager's health
 * service with AuthWrappedService. create builds the factory from the module and the two
 * providers.
 */
package io.selnerex.server.healthcheck;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.grpc.BindableService;
import io.grpc.protobuf.services.HealthStatusManager;
import io.selnerex.server.auth.AuthorizationProvider;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HealthCheckModule_BindHealthServiceImplFactory implements Factory<BindableService> {
  private final HealthCheckModule module;

  private final Provider<AuthorizationProvider> authProviderProvider;

  private final Provider<HealthStatusManager> healthStatusManagerProvider;

  public HealthCheckModule_BindHealthServiceImplFactory(HealthCheckModule module, Provider<AuthorizationProvider> authProviderProvider, Provider<HealthStatusManager> healthStatusManagerProvider) {
    this.module = module;
    this.authProviderProvider = authProviderProvider;
    this.healthStatusManagerProvider = healthStatusManagerProvider;
  }

  @Override
  public BindableService get() {
    // The status manager provider is asked on every call, so sharing one manager rests on the
    // singleton scope of that binding.
    return bindHealthServiceImpl(module, authProviderProvider.get(), healthStatusManagerProvider.get());
  }

  public static HealthCheckModule_BindHealthServiceImplFactory create(HealthCheckModule module, Provider<AuthorizationProvider> authProviderProvider, Provider<HealthStatusManager> healthStatusManagerProvider) {
    return new HealthCheckModule_BindHealthServiceImplFactory(module, authProviderProvider, healthStatusManagerProvider);
  }

  public static BindableService bindHealthServiceImpl(HealthCheckModule instance, AuthorizationProvider authProvider, HealthStatusManager healthStatusManager) {
    // Rejects a null wrapped service with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindHealthServiceImpl(authProvider, healthStatusManager));
  }
}
