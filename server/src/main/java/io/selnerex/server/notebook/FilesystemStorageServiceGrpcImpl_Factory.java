/*
 * Dagger factory that builds a FilesystemStorageServiceGrpcImpl. Its get method takes a
 * SessionService from the provider and passes it to newInstance, which calls the constructor. The
 * singleton scope is only recorded here as metadata, and get itself builds a new instance on every
 * call.
 */
package io.selnerex.server.notebook;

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
public final class FilesystemStorageServiceGrpcImpl_Factory implements Factory<FilesystemStorageServiceGrpcImpl> {
  private final Provider<SessionService> sessionServiceProvider;

  public FilesystemStorageServiceGrpcImpl_Factory(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public FilesystemStorageServiceGrpcImpl get() {
    // The provider is asked again on each call, so the session service is whatever the provider's
    // binding yields at that moment.
    return newInstance(sessionServiceProvider.get());
  }

  public static FilesystemStorageServiceGrpcImpl_Factory create(Provider<SessionService> sessionServiceProvider) {
    return new FilesystemStorageServiceGrpcImpl_Factory(sessionServiceProvider);
  }

  // Lets a caller build the service directly from a SessionService it already holds, without a
  // factory or a provider.
  public static FilesystemStorageServiceGrpcImpl newInstance(SessionService sessionService) {
    return new FilesystemStorageServiceGrpcImpl(sessionService);
  }
}
