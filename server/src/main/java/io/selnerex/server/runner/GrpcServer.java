package io.selnerex.server.runner;

import java.io.IOException;

/**
 * The gRPC server the API is served on.
 */
public interface GrpcServer {
    void start() throws IOException;

    /** The port the server is bound to, once started. */
    int getPort();

    void stopWithTimeout(long timeoutMs) throws InterruptedException;

    void join() throws InterruptedException;

    /** A server over grpc-java's server. */
    static GrpcServer of(io.grpc.Server server) {
        return new GrpcServer() {
            @Override
            public void start() throws IOException {
                server.start();
            }

            @Override
            public int getPort() {
                return server.getPort();
            }

            @Override
            public void stopWithTimeout(long timeoutMs) throws InterruptedException {
                server.shutdown();
                if (!server.awaitTermination(timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                    server.shutdownNow();
                }
            }

            @Override
            public void join() throws InterruptedException {
                server.awaitTermination();
            }
        };
    }
}
