/*
 * Dagger module that adds the filesystem storage gRPC service to the multibound set of
 * BindableService, after wrapping it with the authorization provider.
 */
package io.selnerex.server.notebook;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import io.grpc.BindableService;
import io.selnerex.server.auth.AuthorizationProvider;
import io.selnerex.server.session.AuthWrappedService;

/**
 * Binds the StorageService over the notebook root.
 */
@Module
public class FilesystemStorageServiceModule {
    @Provides
    @IntoSet
    static BindableService bindStorageServiceGrpcImpl(AuthorizationProvider authProvider,
            FilesystemStorageServiceGrpcImpl storageService) {
        // The set holds the wrapped object rather than the raw service.
        return AuthWrappedService.wrap(authProvider, storageService);
    }
}
