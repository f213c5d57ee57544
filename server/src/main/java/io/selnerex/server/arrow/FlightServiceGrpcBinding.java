/*
 * Serves the Flight implementation behind an interceptor that lets a handshake return the new
 * session's token in the response headers. For each call, the interceptor puts a fresh
 * AtomicReference into the gRPC context under FlightServiceGrpcImpl.RESPONSE_AUTHORIZATION. It
 * also wraps the call so that sending the headers reads that holder. The browser binding reuses
 * the same interceptor.
 */
package io.selnerex.server.arrow;

import io.grpc.BindableService;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.ForwardingServerCall;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.selnerex.server.session.SessionServiceGrpcImpl;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Binds Arrow's Flight service, its handshake answering the new session's token in the
 * {@code authorization} response header, as Arrow's Flight clients read it.
 */
public class FlightServiceGrpcBinding implements BindableService {
    /** Adds the authorization value a handshake left in the call's context to its response headers. */
    static final ServerInterceptor AUTHORIZATION_RESPONSE_HEADER = new ServerInterceptor() {
        @Override
        public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers,
                ServerCallHandler<ReqT, RespT> next) {
            // One holder per call, so concurrent calls never see each other's token.
            AtomicReference<String> authorization = new AtomicReference<>();
            ServerCall<ReqT, RespT> withHeader = new ForwardingServerCall.SimpleForwardingServerCall<>(call) {
                @Override
                public void sendHeaders(Metadata responseHeaders) {
                    // Only a value set before the headers go out is added. gRPC sends the headers
                    // ahead of the first response message, which is why the handshake sets the
                    // value before answering. When no handshake sets it, the headers go out
                    // unchanged.
                    if (authorization.get() != null) {
                        responseHeaders.put(SessionServiceGrpcImpl.AUTHORIZATION_HEADER, authorization.get());
                    }
                    super.sendHeaders(responseHeaders);
                }
            };
            // Handlers run in this context and find the holder there.
            return Contexts.interceptCall(Context.current().withValue(FlightServiceGrpcImpl.RESPONSE_AUTHORIZATION,
                    authorization), withHeader, headers, next);
        }
    };

    private final FlightServiceGrpcImpl delegate;

    public FlightServiceGrpcBinding(FlightServiceGrpcImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public ServerServiceDefinition bindService() {
        return ServerInterceptors.intercept(delegate, AUTHORIZATION_RESPONSE_HEADER);
    }
}
