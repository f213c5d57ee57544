package io.selnerex.server.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.grpc.CallCredentials;
import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.selnerex.auth.AuthContext;
import io.selnerex.auth.AuthenticationRequestHandler;
import io.selnerex.engine.context.ExecutionContext;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.HandshakeRequest;
import io.selnerex.proto.backplane.grpc.HandshakeResponse;
import io.selnerex.proto.backplane.grpc.SessionServiceGrpc;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.util.Scheduler;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SessionTest {
    /** A handler the test configuration names: scheme "Password", payload "user:letmein". */
    public static class PasswordHandler implements AuthenticationRequestHandler {
        @Override
        public String getAuthType() {
            return "Password";
        }

        @Override
        public Optional<AuthContext> login(String payload) {
            String[] parts = payload.split(":", 2);
            return parts.length == 2 && parts[1].equals("letmein") ? Optional.of(new AuthContext(parts[0]))
                    : Optional.empty();
        }
    }

    private static ManagedChannel channel;

    @BeforeAll
    static void open() throws Exception {
        channel = TestServer.channel();
    }

    @AfterAll
    static void close() {
        channel.shutdownNow();
    }

    static void assertStatus(Status.Code code, Executable call) {
        assertEquals(code, assertThrows(StatusRuntimeException.class, call).getStatus().getCode());
    }

    private static SessionServiceGrpc.SessionServiceBlockingStub sessions(CallCredentials credentials) {
        return SessionServiceGrpc.newBlockingStub(channel).withCallCredentials(credentials);
    }

    private static HandshakeResponse newSession(String authorization) {
        return sessions(TestServer.authorization(authorization)).newSession(HandshakeRequest.getDefaultInstance());
    }

    private static CallCredentials bearer(HandshakeResponse response) {
        return TestServer.authorization(response.getSessionToken().toStringUtf8());
    }

    @Test
    void sessionOpensRefreshesAndCloses() {
        HandshakeRequest none = HandshakeRequest.getDefaultInstance();
        for (String authorization : new String[] {"Anonymous", "Password ann:letmein"}) {
            HandshakeResponse first = newSession(authorization);
            assertTrue(first.getSessionToken().toStringUtf8().startsWith("Bearer "));
            assertTrue(first.getTokenDeadlineTimeMillis() > System.currentTimeMillis());
            HandshakeResponse refreshed = sessions(bearer(first)).refreshSessionToken(none);
            assertNotEquals(first.getSessionToken(), refreshed.getSessionToken());
            sessions(bearer(refreshed)).refreshSessionToken(none);
            sessions(bearer(refreshed)).closeSession(none);
            assertStatus(Status.Code.UNAUTHENTICATED, () -> sessions(bearer(refreshed)).refreshSessionToken(none));
            assertStatus(Status.Code.UNAUTHENTICATED, () -> sessions(bearer(first)).refreshSessionToken(none));
        }
    }

    @Test
    void badSignInsAndTokensAreRefused() {
        HandshakeRequest none = HandshakeRequest.getDefaultInstance();
        assertStatus(Status.Code.UNAUTHENTICATED, () -> newSession("Kerberos ticket"));
        assertStatus(Status.Code.UNAUTHENTICATED, () -> newSession("Password ann:guess"));
        assertStatus(Status.Code.UNAUTHENTICATED,
                () -> SessionServiceGrpc.newBlockingStub(channel).refreshSessionToken(none));
        for (String token : new String[] {"Bearer nonsense", "Bearer " + UUID.randomUUID()}) {
            assertStatus(Status.Code.UNAUTHENTICATED,
                    () -> sessions(TestServer.authorization(token)).refreshSessionToken(none));
        }
    }

    /** The started server keeps tokens for minutes; a session service with a 2 s expiry shows the rule. */
    @Test
    void tokensExpireUnlessRefreshed() throws Exception {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        Scheduler scheduler = new Scheduler.Delegating(executor, UpdateGraphProcessor.DEFAULT);
        SessionService service = new SessionService(scheduler,
                auth -> new SessionState(scheduler, ExecutionContext.getContext(), auth), 2000, Map.of());
        try {
            SessionService.TokenExpiration first = service.newSession(new AuthContext("expiring"));
            Thread.sleep(1200);
            SessionService.TokenExpiration refreshed = service.refreshToken(first.session);
            Thread.sleep(1200);
            assertNull(service.getSessionForToken(first.token));
            assertSame(first.session, service.getSessionForToken(refreshed.token));
            Thread.sleep(1200);
            assertNull(service.getSessionForToken(refreshed.token));
            assertTrue(first.session.isClosed());
        } finally {
            executor.shutdownNow();
        }
    }
}
