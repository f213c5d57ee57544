package io.selnerex.server.netty;

import io.grpc.CallCredentials;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.selnerex.proto.backplane.grpc.HandshakeRequest;
import io.selnerex.proto.backplane.grpc.SessionServiceGrpc;
import io.selnerex.server.runner.SelnerexApiServer;

import java.util.concurrent.Executor;

/**
 * Starts the program as NettyMain does, on a free port, once per test JVM, and opens channels to it.
 */
public final class TestServer {
    private static SelnerexApiServer server;

    private TestServer() {
    }

    public static synchronized SelnerexApiServer get() throws Exception {
        if (server == null) {
            System.setProperty("http.port", "0");
            server = NettyMain.start(NettyConfig.fromSystemProperties(), System.out, System.err);
        }
        return server;
    }

    public static ManagedChannel channel() throws Exception {
        return ManagedChannelBuilder.forAddress("localhost", get().getPort()).usePlaintext().build();
    }

    /** Call credentials sending the authorization header's value. */
    public static CallCredentials authorization(String value) {
        return new CallCredentials() {
            @Override
            public void applyRequestMetadata(RequestInfo info, Executor executor, MetadataApplier applier) {
                Metadata headers = new Metadata();
                headers.put(Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER), value);
                applier.apply(headers);
            }
        };
    }

    /** Opens an anonymous session and answers credentials carrying its Bearer token. */
    public static CallCredentials newSession(ManagedChannel channel) {
        String token = SessionServiceGrpc.newBlockingStub(channel).withCallCredentials(authorization("Anonymous"))
                .newSession(HandshakeRequest.getDefaultInstance()).getSessionToken().toStringUtf8();
        return authorization(token);
    }
}
