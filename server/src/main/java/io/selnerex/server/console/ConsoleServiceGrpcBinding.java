/*
 * Exposes the console service to gRPC as its service definition intercepted by the authorization
 * provider's service wiring, so that wiring can act on each console call.
 */
package io.selnerex.server.console;

import io.grpc.BindableService;
import io.grpc.ServerServiceDefinition;
import io.selnerex.server.auth.AuthorizationProvider;
import io.selnerex.server.session.SessionService;

/**
 * Binds the ConsoleService through the authorization provider's service wiring.
 */
public class ConsoleServiceGrpcBinding implements BindableService {
    private final AuthorizationProvider authProvider;
    private final ConsoleServiceGrpcImpl delegate;
    private final SessionService sessionService;

    public ConsoleServiceGrpcBinding(AuthorizationProvider authProvider, ConsoleServiceGrpcImpl delegate,
            SessionService sessionService) {
        this.authProvider = authProvider;
        this.delegate = delegate;
        this.sessionService = sessionService;
    }

    @Override
    public ServerServiceDefinition bindService() {
        // The wiring is fetched anew on every bindService call; with
        // CommunityAuthorizationProvider that means a fresh AllowAll.
        return authProvider.getServiceAuthWiring().intercept(delegate.bindService());
    }
}
