package io.selnerex.server.config;

import io.selnerex.proto.backplane.grpc.ConfigServiceGrpc;
import io.selnerex.server.session.SessionService;

/**
 * The ConfigService: authentication and configuration constants.
 */
public class ConfigServiceGrpcImpl extends ConfigServiceGrpc.ConfigServiceImplBase {
    private final SessionService sessionService;

    public ConfigServiceGrpcImpl(SessionService sessionService) {
        this.sessionService = sessionService;
    }
}
