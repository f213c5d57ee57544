/*
 * Dagger bindings for gRPC health checking. They provide one singleton HealthStatusManager, and
 * add its health service, wrapped with the authorization provider, to the set of BindableService
 * bindings.
 */
package io.selnerex.server.healthcheck;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import io.grpc.BindableService;
import io.grpc.protobuf.services.HealthStatusManager;
import io.selnerex.server.auth.AuthorizationProvider;
import io.selnerex.server.session.AuthWrappedService;

import javax.inject.Singleton;

/**
 * The standard gRPC health service, SERVING while the server runs.
 */
@Module
public class HealthCheckModule {
    @Provides
    @Singleton
    public HealthStatusManager bindHealthStatusManager() {
        return new HealthStatusManager();
    }

    @Provides
    @IntoSet
    public BindableService bindHealthServiceImpl(AuthorizationProvider authProvider,
            HealthStatusManager healthStatusManager) {
        return AuthWrappedService.wrap(authProvider, healthStatusManager.getHealthService());
    }
}
