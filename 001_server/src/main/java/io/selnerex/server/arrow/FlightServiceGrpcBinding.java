package io.selnerex.server.arrow;

import io.grpc.BindableService;
import io.grpc.ServerServiceDefinition;

/**
 * Binds Arrow's Flight service.
 */
public class FlightServiceGrpcBinding implements BindableService {
    private final FlightServiceGrpcImpl delegate;

    public FlightServiceGrpcBinding(FlightServiceGrpcImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public ServerServiceDefinition bindService() {
        return delegate.bindService();
    }
}
