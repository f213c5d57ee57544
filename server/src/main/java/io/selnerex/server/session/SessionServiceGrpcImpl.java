/*
 * Serves the session gRPC calls and holds the interceptor that attaches sessions to calls.
 * AuthServerInterceptor puts each call's authorization header into the gRPC context, and for a
 * Bearer token it also adds the session that SessionService finds. newSession signs in with the
 * stored header value, while refresh, close and release act on the context's session. Every method
 * answers through GrpcUtil.unary, so failures reach the client as statuses.
 */
package io.selnerex.server.session;

import com.google.protobuf.ByteString;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import io.selnerex.proto.backplane.grpc.CloseSessionResponse;
import io.selnerex.proto.backplane.grpc.HandshakeRequest;
import io.selnerex.proto.backplane.grpc.HandshakeResponse;
import io.selnerex.proto.backplane.grpc.ReleaseRequest;
import io.selnerex.proto.backplane.grpc.ReleaseResponse;
import io.selnerex.proto.backplane.grpc.SessionServiceGrpc;

import java.util.UUID;

/**
 * The SessionService: sign-in, token refresh, close and release.
 */
public class SessionServiceGrpcImpl extends SessionServiceGrpc.SessionServiceImplBase {
    /**
     * The handshake returns this key's name to clients so they know which header carries the
     * token.
     */
    public static final Metadata.Key<String> AUTHORIZATION_HEADER =
            Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
    /** The authorization value of the current call, for sign-in calls. */
    public static final Context.Key<String> AUTHORIZATION_CONTEXT_KEY = Context.key("selnerex.authorization");
    /**
     * The trailing space is part of the prefix, so "Bearer abc" matches but "Bearerabc" does not,
     * and a substring at this length starts at the token.
     */
    public static final String BEARER_PREFIX = "Bearer ";

    private final SessionService service;
    private final TicketRouter ticketRouter;

    public SessionServiceGrpcImpl(SessionService service, TicketRouter ticketRouter) {
        this.service = service;
        this.ticketRouter = ticketRouter;
    }

    @Override
    public void newSession(HandshakeRequest request, StreamObserver<HandshakeResponse> responseObserver) {
        // Reads the value the interceptor stored, for example "Basic payload". login picks the
        // handler by the text before the first space, and the new session's first token is
        // returned.
        GrpcUtil.unary(responseObserver, () -> toResponse(service.newSession(service.login(AUTHORIZATION_CONTEXT_KEY.get()))));
    }

    @Override
    public void refreshSessionToken(HandshakeRequest request, StreamObserver<HandshakeResponse> responseObserver) {
        // A refresh needs a valid token already. The old token keeps working until its own
        // deadline, but only the newest token's expiry closes the session.
        GrpcUtil.unary(responseObserver, () -> toResponse(service.refreshToken(service.getCurrentSession())));
    }

    @Override
    public void closeSession(HandshakeRequest request, StreamObserver<CloseSessionResponse> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            service.closeSession(service.getCurrentSession());
            return CloseSessionResponse.getDefaultInstance();
        });
    }

    @Override
    public void release(ReleaseRequest request, StreamObserver<ReleaseResponse> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            SessionState session = service.getCurrentSession();
            if (!request.hasId()) {
                throw Status.INVALID_ARGUMENT.withDescription("no ticket to release").asRuntimeException();
            }
            // TicketRouter turns the ticket into an export id, and releasing an id that the
            // session lacks fails as NOT_FOUND.
            session.release(TicketRouter.ticketToExportId(request.getId(), "release"));
            return ReleaseResponse.getDefaultInstance();
        });
    }

    private HandshakeResponse toResponse(SessionService.TokenExpiration expiration) {
        // The deadline is absolute on the scheduler clock and the delay is the token lifetime. A
        // clock of 1,000,000 and a lifetime of 300,000 give a deadline of 1,300,000 and a delay of
        // 300,000.
        return HandshakeResponse.newBuilder()
                .setMetadataHeader(ByteString.copyFromUtf8(AUTHORIZATION_HEADER.name()))
                .setSessionToken(ByteString.copyFromUtf8(BEARER_PREFIX + expiration.token))
                .setTokenDeadlineTimeMillis(expiration.deadlineMillis)
                .setTokenExpirationDelayMillis(service.getExpirationDelayMs())
                .build();
    }

    /**
     * Finds the session of each call from its Bearer token; a wrong, stale or closed session's token is
     * refused at once. A call without a token goes on with no session, for sign-in and health calls.
     */
    public static class AuthServerInterceptor implements ServerInterceptor {
        private final SessionService service;

        public AuthServerInterceptor(SessionService service) {
            this.service = service;
        }

        @Override
        public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers,
                ServerCallHandler<ReqT, RespT> next) {
            String authorization = headers.get(AUTHORIZATION_HEADER);
            Context context = Context.current().withValue(AUTHORIZATION_CONTEXT_KEY, authorization);
            if (authorization != null && authorization.startsWith(BEARER_PREFIX)) {
                SessionState session = null;
                try {
                    // UUID.fromString throws IllegalArgumentException on text that is not a UUID,
                    // which leaves session null and leads to the refusal below.
                    session = service.getSessionForToken(
                            UUID.fromString(authorization.substring(BEARER_PREFIX.length()).trim()));
                } catch (IllegalArgumentException e) {
                    // not a token this server made
                }
                if (session == null) {
                    // The call is closed as UNAUTHENTICATED and an empty listener is returned, so
                    // the handler never runs and any later client messages are ignored.
                    call.close(Status.UNAUTHENTICATED.withDescription("session token is unknown or expired"),
                            new Metadata());
                    return new ServerCall.Listener<>() {};
                }
                context = context.withValue(SessionService.SESSION_CONTEXT_KEY, session);
            }
            // Without a Bearer token only the authorization value is in the context, so
            // getCurrentSession refuses the call but newSession can still sign in.
            return Contexts.interceptCall(context, call, headers, next);
        }
    }
}
