/*
 * Lets a client without bidirectional streams drive one delegated Flight streaming call through
 * several unary-style calls that share a stream id. Each id, scoped by session, maps to a future
 * holding the delegate's request observer. An Open* call resolves the key, starts the delegate
 * with an observer that relays responses back on the Open* call, forwards its first message, and
 * only then completes the future. A Next* call finds or creates the same future and blocks on it,
 * so either kind of call may arrive first. The entry is removed when the stream completes, fails,
 * is cancelled or half-closed, or when a Next* times out.
 */
package io.selnerex.server.arrow;

import io.grpc.BindableService;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;
import io.selnerex.proto.backplane.grpc.BrowserFlightServiceGrpc;
import io.selnerex.proto.backplane.grpc.BrowserNextResponse;
import io.selnerex.server.session.GrpcUtil;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.SessionState;
import org.apache.arrow.flight.impl.Flight;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

/**
 * The BrowserFlightService: Flight's streaming calls as open/next pairs, for clients without
 * bidirectional streams. Each call names its stream in the {@code x-stream-id} header; Open* starts
 * the stream with its first message and answers the stream's responses, Next* sends a following
 * message (waiting a moment for its Open* to arrive first); {@code x-stream-halfclose: true} on either
 * ends the client's side after the message.
 */
public class BrowserFlightServiceGrpcBinding implements BindableService {
    public static final Metadata.Key<String> STREAM_ID = Metadata.Key.of("x-stream-id", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> HALF_CLOSE = Metadata.Key.of("x-stream-halfclose", Metadata.ASCII_STRING_MARSHALLER);
    /**
     * How long a Next* call waits for the Open* of its stream before answering NOT_FOUND.
     */
    private static final long OPEN_WAIT_MS = 3000;
    /**
     * Filled from the request headers by the interceptor in bindService, so key() and forward()
     * can read them on the thread handling the call.
     */
    private static final Context.Key<String> STREAM_ID_KEY = Context.key("browser.stream.id");
    private static final Context.Key<Boolean> HALF_CLOSE_KEY = Context.key("browser.stream.halfclose");

    /** A stream of a session (none for a handshake) under the id the client gave it. */
    private record StreamKey(SessionState session, String id) {
    }

    private final FlightServiceGrpcImpl delegate;
    private final SessionService sessionService;
    /**
     * A future that is not yet done means a Next* arrived first and is waiting; a done future
     * holds the stream's request observer. Removal always uses remove(key, value), so a newer
     * stream under the same key is left in place.
     */
    private final Map<StreamKey, CompletableFuture<StreamObserver<?>>> streams = new ConcurrentHashMap<>();

    public BrowserFlightServiceGrpcBinding(FlightServiceGrpcImpl delegate, SessionService sessionService) {
        this.delegate = delegate;
        this.sessionService = sessionService;
    }

    @Override
    public ServerServiceDefinition bindService() {
        // The half-close flag is false when the header is absent or holds anything other than
        // "true" in any case, so HALF_CLOSE_KEY always holds a non-null Boolean for calls bound
        // here.
        ServerInterceptor streamHeaders = new ServerInterceptor() {
            @Override
            public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers,
                    ServerCallHandler<ReqT, RespT> next) {
                Context context = Context.current().withValue(STREAM_ID_KEY, headers.get(STREAM_ID))
                        .withValue(HALF_CLOSE_KEY, "true".equalsIgnoreCase(headers.get(HALF_CLOSE)));
                return Contexts.interceptCall(context, call, headers, next);
            }
        };
        // gRPC calls the last listed interceptor first, so the authorization interceptor wraps
        // each call before the stream headers are copied; both add values to the context the
        // handlers run in.
        return ServerInterceptors.intercept(new BrowserFlightServiceGrpc.BrowserFlightServiceImplBase() {
            @Override
            public void openHandshake(Flight.HandshakeRequest request, StreamObserver<Flight.HandshakeResponse> responseObserver) {
                // The first message is handled synchronously inside this call, so the handshake
                // finds this call's authorization holder and the token reaches this call's
                // response headers as well as its payload.
                open(delegate::handshake, request, responseObserver);
            }

            @Override
            public void nextHandshake(Flight.HandshakeRequest request, StreamObserver<BrowserNextResponse> responseObserver) {
                next(request, responseObserver);
            }

            @Override
            public void openDoPut(Flight.FlightData request, StreamObserver<Flight.PutResult> responseObserver) {
                open(delegate::doPut, request, responseObserver);
            }

            @Override
            public void nextDoPut(Flight.FlightData request, StreamObserver<BrowserNextResponse> responseObserver) {
                next(request, responseObserver);
            }

            @Override
            public void openDoExchange(Flight.FlightData request, StreamObserver<Flight.FlightData> responseObserver) {
                open(delegate::doExchange, request, responseObserver);
            }

            @Override
            public void nextDoExchange(Flight.FlightData request, StreamObserver<BrowserNextResponse> responseObserver) {
                next(request, responseObserver);
            }
        }, streamHeaders, FlightServiceGrpcBinding.AUTHORIZATION_RESPONSE_HEADER);
    }

    /** The stream the call's header names; INVALID_ARGUMENT without the header. */
    private StreamKey key() {
        String id = STREAM_ID_KEY.get();
        if (id == null || id.isEmpty()) {
            throw Status.INVALID_ARGUMENT.withDescription("no " + STREAM_ID.name() + " header").asRuntimeException();
        }
        // The session is part of the key, and is null when the call has none, as for a handshake;
        // the same id in two sessions names two different streams.
        return new StreamKey(sessionService.getOptionalSession().orElse(null), id);
    }

    private <Req, Resp> void open(Function<StreamObserver<Resp>, StreamObserver<Req>> call, Req first,
            StreamObserver<Resp> responses) {
        StreamKey key;
        // key() throws when the id is missing; open does not run inside GrpcUtil.unary, so the
        // error is caught and answered on this call here.
        try {
            key = key();
        } catch (RuntimeException e) {
            responses.onError(GrpcUtil.toStatus(e));
            return;
        }
        // If a Next* came first, the entry exists but is not done, and this Open* takes it over. A
        // done entry means the id already has a live stream: Open "a" followed by a second Open
        // "a" makes the second answer ALREADY_EXISTS.
        CompletableFuture<StreamObserver<?>> stream = streams.computeIfAbsent(key, k -> new CompletableFuture<>());
        if (stream.isDone()) {
            responses.onError(Status.ALREADY_EXISTS.withDescription("stream " + key.id() + " is open").asRuntimeException());
            return;
        }
        // Responses pass through unchanged, and the end of the delegate's response side frees the
        // id for reuse.
        StreamObserver<Req> requests = call.apply(new StreamObserver<>() {
            @Override
            public void onNext(Resp value) {
                responses.onNext(value);
            }

            @Override
            public void onError(Throwable t) {
                streams.remove(key, stream);
                responses.onError(t);
            }

            @Override
            public void onCompleted() {
                streams.remove(key, stream);
                responses.onCompleted();
            }
        });
        ((ServerCallStreamObserver<Resp>) responses).setOnCancelHandler(() -> {
            streams.remove(key, stream);
            requests.onError(Status.CANCELLED.asRuntimeException());
        });
        // The first message is forwarded before the future completes, so a waiting Next* can
        // forward only after it. If the Open* carries the half-close header, the entry is removed
        // before it completes.
        forward(key, stream, requests, first);
        stream.complete(requests);
    }

    /** Sends the message on the named stream, waiting a moment for an Open* still on its way; NOT_FOUND after. */
    @SuppressWarnings("unchecked")
    private <Req> void next(Req message, StreamObserver<BrowserNextResponse> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            StreamKey key = key();
            CompletableFuture<StreamObserver<?>> stream = streams.computeIfAbsent(key, k -> new CompletableFuture<>());
            StreamObserver<Req> requests;
            try {
                // Blocks this call's thread until an Open* completes the entry or OPEN_WAIT_MS
                // passes.
                requests = (StreamObserver<Req>) stream.get(OPEN_WAIT_MS, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                // Removes the future this call created or found, so the map does not keep an entry
                // that no Open* claimed.
                streams.remove(key, stream);
                throw Status.NOT_FOUND.withDescription("no open stream " + key.id()).asRuntimeException();
            }
            forward(key, stream, requests, message);
            // The answer is always empty; the stream's responses go to the Open* call.
            return BrowserNextResponse.getDefaultInstance();
        });
    }

    private <Req> void forward(StreamKey key, CompletableFuture<StreamObserver<?>> stream, StreamObserver<Req> requests,
            Req message) {
        requests.onNext(message);
        // Read from the context of whichever call forwards the message, so the header counts on
        // both Open* and Next*. For example, Open a, then Next a, then Next a with
        // x-stream-halfclose: true delivers three messages, completes the delegate's request side
        // and frees the id.
        if (HALF_CLOSE_KEY.get()) {
            streams.remove(key, stream);
            requests.onCompleted();
        }
    }
}
