package io.selnerex.server.arrow;

import io.grpc.BindableService;
import io.grpc.ServerServiceDefinition;
import io.selnerex.proto.backplane.grpc.BrowserFlightServiceGrpc;
import io.selnerex.server.session.SessionService;

/**
 * The BrowserFlightService: Flight's streaming calls as open/next pairs, for clients without
 * bidirectional streams.
 */
public class BrowserFlightServiceGrpcBinding implements BindableService {
    private final FlightServiceGrpcImpl delegate;
    private final SessionService sessionService;

    public BrowserFlightServiceGrpcBinding(FlightServiceGrpcImpl delegate, SessionService sessionService) {
        this.delegate = delegate;
        this.sessionService = sessionService;
    }

    @Override
    public ServerServiceDefinition bindService() {
        return new BrowserFlightServiceGrpc.BrowserFlightServiceImplBase() {
        }.bindService();
    }
}
