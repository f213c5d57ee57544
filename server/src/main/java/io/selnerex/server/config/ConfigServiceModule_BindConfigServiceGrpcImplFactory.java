/*
 * Supplies the wrapped ConfigService. On each get it takes an authorization provider and a
 * ConfigServiceGrpcImpl from their providers and passes them to
 * ConfigServiceModule.bindConfigServiceGrpcImpl, failing if that returns null.
 */
package io.selnerex.server.config;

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
public final class ConfigServiceModule_BindConfigServiceGrpcImplFactory implements Factory<BindableService> {
  // The providers are asked only inside get, so both dependencies are resolved when the service is
  // wanted, not when this factory is built.
  private final Provider<AuthorizationProvider> authProviderProvider;

  private final Provider<ConfigServiceGrpcImpl> configServiceProvider;

  public ConfigServiceModule_BindConfigServiceGrpcImplFactory(Provider<AuthorizationProvider> authProviderProvider, Provider<ConfigServiceGrpcImpl> configServiceProvider) {
    this.authProviderProvider = authProviderProvider;
    this.configServiceProvider = configServiceProvider;
  }

  @Override
  public BindableService get() {
    // Each get wraps again and keeps no instance, matching the empty scope metadata.
    return bindConfigServiceGrpcImpl(authProviderProvider.get(), configServiceProvider.get());
  }

  public static ConfigServiceModule_BindConfigServiceGrpcImplFactory create(Provider<AuthorizationProvider> authProviderProvider, Provider<ConfigServiceGrpcImpl> configServiceProvider) {
    return new ConfigServiceModule_BindConfigServiceGrpcImplFactory(authProviderProvider, configServiceProvider);
  }

  // Static route for a caller that already holds both values; it applies the same null check as
  // get.
  public static BindableService bindConfigServiceGrpcImpl(AuthorizationProvider authProvider, ConfigServiceGrpcImpl configService) {
    return Preconditions.checkNotNullFromProvides(ConfigServiceModule.bindConfigServiceGrpcImpl(authProvider, configService));
  }
}
