package io.selnerex.server.netty;

import io.grpc.CallCredentials;
import io.grpc.ManagedChannel;
import io.selnerex.proto.backplane.grpc.ConsoleServiceGrpc;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** A channel, a session and a console stub on the started server, opened for each test. */
abstract class ConsoleClient {
    ManagedChannel channel;
    CallCredentials session;
    ConsoleServiceGrpc.ConsoleServiceBlockingStub console;

    @BeforeEach
    void open() throws Exception {
        channel = TestServer.channel();
        session = TestServer.newSession(channel);
        console = ConsoleServiceGrpc.newBlockingStub(channel).withCallCredentials(session);
    }

    @AfterEach
    void close() {
        channel.shutdownNow();
    }
}
