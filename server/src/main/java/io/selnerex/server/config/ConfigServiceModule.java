/*
 * Adds the ConfigService, wrapped by AuthWrappedService with the authorization provider, to the
 * set of gRPC services.
 */
package io.selnerex.server.config;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import io.grpc.BindableService;
import io.selnerex.server.auth.AuthorizationProvider;
import io.selnerex.server.session.AuthWrappedService;

/**
 * Binds the ConfigService.
 */
@Module
public class ConfigServiceModule {
    /**
     * IntoSet places it beside every other service bound into the same set.
     */
    @Provides
    @IntoSet
    static BindableService bindConfigServiceGrpcImpl(AuthorizationProvider authProvider,
            ConfigServiceGrpcImpl configService) {
        return AuthWrappedService.wrap(authProvider, configService);
    }
}
