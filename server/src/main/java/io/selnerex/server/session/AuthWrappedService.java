/*
 * Wraps a gRPC service so that every call to it passes through the authorization provider's
 * service wiring. wrap builds the intercepted definition once, and bindService keeps answering
 * that same definition.
 */
package io.selnerex.server.session;

import io.grpc.BindableService;
import io.grpc.ServerServiceDefinition;
import io.selnerex.server.auth.AuthorizationProvider;

/**
 * A service bound through the authorization provider's service wiring.
 */
public final class AuthWrappedService implements BindableService {
    private final ServerServiceDefinition definition;

    private AuthWrappedService(ServerServiceDefinition definition) {
        this.definition = definition;
    }

    public static BindableService wrap(AuthorizationProvider authProvider, BindableService service) {
        return new AuthWrappedService(authProvider.getServiceAuthWiring().intercept(service.bindService()));
    }

    @Override
    public ServerServiceDefinition bindService() {
        return definition;
    }
}
