/*
 * Answers two unary config calls through GrpcUtil.unary, each with a lambda that builds the
 * response. getAuthenticationConstants lists the class names of the session service's
 * authentication handlers under the key AuthHandlers and never asks for a session.
 * getConfigurationConstants first asks for the current session, then copies the named system
 * properties into the response.
 */
package io.selnerex.server.config;

import io.grpc.stub.StreamObserver;
import io.selnerex.proto.backplane.grpc.AuthenticationConstantsRequest;
import io.selnerex.proto.backplane.grpc.AuthenticationConstantsResponse;
import io.selnerex.proto.backplane.grpc.ConfigServiceGrpc;
import io.selnerex.proto.backplane.grpc.ConfigValue;
import io.selnerex.proto.backplane.grpc.ConfigurationConstantsRequest;
import io.selnerex.proto.backplane.grpc.ConfigurationConstantsResponse;
import io.selnerex.server.session.GrpcUtil;
import io.selnerex.server.session.SessionService;

import java.util.stream.Collectors;

/**
 * The ConfigService: the authentication handlers (asked before sign-in, so no session needed), and the
 * values of the properties {@code selnerex.client.configuration.list} names (comma separated) for a session.
 */
public class ConfigServiceGrpcImpl extends ConfigServiceGrpc.ConfigServiceImplBase {
    private final SessionService sessionService;

    public ConfigServiceGrpcImpl(SessionService sessionService) {
        this.sessionService = sessionService;
    }

    @Override
    public void getAuthenticationConstants(AuthenticationConstantsRequest request,
            StreamObserver<AuthenticationConstantsResponse> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            // Names are joined by commas in the map's value order. An empty handler map gives an
            // empty string, and two handlers of one class show that class name twice.
            String handlers = sessionService.getAuthRequestHandlers().values().stream()
                    .map(handler -> handler.getClass().getName()).collect(Collectors.joining(","));
            return AuthenticationConstantsResponse.newBuilder()
                    .putConfigValues("AuthHandlers", ConfigValue.newBuilder().setStringValue(handlers).build())
                    .build();
        });
    }

    @Override
    public void getConfigurationConstants(ConfigurationConstantsRequest request,
            StreamObserver<ConfigurationConstantsResponse> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            // The result is unused; the call is kept for what getCurrentSession does when the
            // caller has no session, before any property is read.
            sessionService.getCurrentSession();
            ConfigurationConstantsResponse.Builder response = ConfigurationConstantsResponse.newBuilder();
            // When the list property is unset, the empty default splits into one empty name, which
            // the blank check skips. Example: 'a, b,,c' yields 'a', ' b', '' and 'c'; ' b' is
            // trimmed to look up and key 'b', and '' is skipped.
            for (String name : System.getProperty("selnerex.client.configuration.list", "").split(",")) {
                String value = name.isBlank() ? null : System.getProperty(name.trim());
                // A name that is listed but not set as a property is left out rather than sent as
                // empty.
                if (value != null) {
                    response.putConfigValues(name.trim(), ConfigValue.newBuilder().setStringValue(value).build());
                }
            }
            return response.build();
        });
    }
}
