/*
 * Dagger factory for the module's set contribution. Its get method resolves an
 * AuthorizationProvider and a FilesystemStorageServiceGrpcImpl from their providers, then passes
 * both to the static bindStorageServiceGrpcImpl. That method delegates to the module method and
 * rejects a null result. No scope is recorded, so every get call wraps a service again.
 */
package io.selnerex.server.notebook;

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
public final class FilesystemStorageServiceModule_BindStorageServiceGrpcImplFactory implements Factory<BindableService> {
  private final Provider<AuthorizationProvider> authProviderProvider;

  private final Provider<FilesystemStorageServiceGrpcImpl> storageServiceProvider;

  public FilesystemStorageServiceModule_BindStorageServiceGrpcImplFactory(Provider<AuthorizationProvider> authProviderProvider, Provider<FilesystemStorageServiceGrpcImpl> storageServiceProvider) {
    this.authProviderProvider = authProviderProvider;
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public BindableService get() {
    // Both providers are asked on every call, the authorization provider first, in argument order.
    return bindStorageServiceGrpcImpl(authProviderProvider.get(), storageServiceProvider.get());
  }

  public static FilesystemStorageServiceModule_BindStorageServiceGrpcImplFactory create(Provider<AuthorizationProvider> authProviderProvider, Provider<FilesystemStorageServiceGrpcImpl> storageServiceProvider) {
    return new FilesystemStorageServiceModule_BindStorageServiceGrpcImplFactory(authProviderProvider, storageServiceProvider);
  }

  public static BindableService bindStorageServiceGrpcImpl(AuthorizationProvider authProvider, FilesystemStorageServiceGrpcImpl storageService) {
    // checkNotNullFromProvides throws when the @Provides method returns null, because the set
    // binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(FilesystemStorageServiceModule.bindStorageServiceGrpcImpl(authProvider, storageService));
  }
}
