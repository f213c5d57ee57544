/*
 * A Dagger factory that builds the auth-wrapped application service. get() draws the authorization
 * provider and the application service from their providers on each call and hands them to
 * AppModeModule.bindApplicationServiceImpl. The static bindApplicationServiceImpl lets components
 * call the module without a factory instance, and it rejects a null result.
 */
package io.selnerex.server.appmode;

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
public final class AppModeModule_BindApplicationServiceImplFactory implements Factory<BindableService> {
  // Providers are held instead of instances, so each get() asks them anew; this factory caches
  // nothing itself.
  private final Provider<AuthorizationProvider> authProviderProvider;

  private final Provider<ApplicationServiceGrpcImpl> applicationServiceProvider;

  public AppModeModule_BindApplicationServiceImplFactory(Provider<AuthorizationProvider> authProviderProvider, Provider<ApplicationServiceGrpcImpl> applicationServiceProvider) {
    this.authProviderProvider = authProviderProvider;
    this.applicationServiceProvider = applicationServiceProvider;
  }

  @Override
  public BindableService get() {
    return bindApplicationServiceImpl(authProviderProvider.get(), applicationServiceProvider.get());
  }

  public static AppModeModule_BindApplicationServiceImplFactory create(Provider<AuthorizationProvider> authProviderProvider, Provider<ApplicationServiceGrpcImpl> applicationServiceProvider) {
    return new AppModeModule_BindApplicationServiceImplFactory(authProviderProvider, applicationServiceProvider);
  }

  public static BindableService bindApplicationServiceImpl(AuthorizationProvider authProvider, ApplicationServiceGrpcImpl applicationService) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(AppModeModule.bindApplicationServiceImpl(authProvider, applicationService));
  }
}
