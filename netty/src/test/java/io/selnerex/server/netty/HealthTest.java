/*
 * Checks that a freshly started test server answers the standard gRPC health check with SERVING
 * when sent the default request.
 */
package io.selnerex.server.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.grpc.ManagedChannel;
import io.grpc.health.v1.HealthCheckRequest;
import io.grpc.health.v1.HealthCheckResponse;
import io.grpc.health.v1.HealthGrpc;
import org.junit.jupiter.api.Test;

class HealthTest {
    @Test
    void startedServerAnswersServing() throws Exception {
        ManagedChannel channel = TestServer.channel();
        try {
            HealthCheckResponse response = HealthGrpc.newBlockingStub(channel)
                    .check(HealthCheckRequest.getDefaultInstance());
            assertEquals(HealthCheckResponse.ServingStatus.SERVING, response.getStatus());
        } finally {
            // shutdownNow sits in finally so the channel is closed even when the call or the
            // assertion throws.
            channel.shutdownNow();
        }
    }
}
