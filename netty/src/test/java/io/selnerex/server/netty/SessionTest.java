/*
 * Exercises session handling on the shared test server. Sessions are opened with the Anonymous
 * scheme and with the password handler defined here, then refreshed and closed; bad schemes,
 * passwords and bearer tokens must be refused. Tickets are checked by prefix: e/ for batch
 * exports, s/ for console variables and a/ for application fields, while foreign, failed or
 * unknown tickets must draw a given status. One test drives a SessionService directly on a
 * hand-moved clock to show how tokens expire. assertStatus, used here and imported by other tests,
 * checks each gRPC refusal by its status code alone.
 */
package io.selnerex.server.netty;

import static io.selnerex.server.netty.ConsoleTest.ticket;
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
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.ConsoleServiceGrpc;
import io.selnerex.proto.backplane.grpc.EmptyTableRequest;
import io.selnerex.proto.backplane.grpc.ExportedTableCreationResponse;
import io.selnerex.proto.backplane.grpc.FetchObjectRequest;
import io.selnerex.proto.backplane.grpc.FetchTableRequest;
import io.selnerex.proto.backplane.grpc.HandshakeRequest;
import io.selnerex.proto.backplane.grpc.HandshakeResponse;
import io.selnerex.proto.backplane.grpc.ObjectServiceGrpc;
import io.selnerex.proto.backplane.grpc.ReleaseRequest;
import io.selnerex.proto.backplane.grpc.SessionServiceGrpc;
import io.selnerex.proto.backplane.grpc.TableReference;
import io.selnerex.proto.backplane.grpc.TableServiceGrpc;
import io.selnerex.proto.backplane.grpc.TypedTicket;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SessionTest {
    /** A handler the test configuration names: scheme "Password", payload "user:letmein". */
    public static class PasswordHandler implements AuthenticationRequestHandler {
        @Override
        public String getAuthType() {
            return "Password";
        }

        @Override
        public Optional<AuthContext> login(String payload) {
            // Splits at the first colon only, so "ann:let:me" compares "let:me" as the password. A
            // payload with no colon gives one part and is refused; an empty user name before the
            // colon is still accepted.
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

    /**
     * The call must throw StatusRuntimeException; any other exception, or none at all, fails the
     * test before the code is compared.
     */
    static void assertStatus(Status.Code code, Executable call) {
        assertEquals(code, assertThrows(StatusRuntimeException.class, call).getStatus().getCode());
    }

    private static SessionServiceGrpc.SessionServiceBlockingStub sessions(CallCredentials credentials) {
        return SessionServiceGrpc.newBlockingStub(channel).withCallCredentials(credentials);
    }

    /**
     * Opens a session with credentials built from the given authorization string, such as
     * "Password ann:letmein"; the handshake request itself is empty.
     */
    private static HandshakeResponse newSession(String authorization) {
        return sessions(TestServer.authorization(authorization)).newSession(HandshakeRequest.getDefaultInstance());
    }

    /**
     * The token from a handshake already begins with "Bearer ", so it is sent unchanged as the
     * next call's authorization.
     */
    private static CallCredentials bearer(HandshakeResponse response) {
        return TestServer.authorization(response.getSessionToken().toStringUtf8());
    }

    /** The one op's answer: an empty table of the size as export id, or a fetch of the ticket when size < 0. */
    private static ExportedTableCreationResponse table(CallCredentials session, int id, long size, String source) {
        BatchTableRequest.Operation.Builder op = BatchTableRequest.Operation.newBuilder();
        // The branch depends on source, not size. A null source makes an empty table under e/<id>;
        // any other source makes a fetch, and size is then ignored.
        if (source == null) {
            op.setEmptyTable(EmptyTableRequest.newBuilder().setResultId(ticket("e/" + id)).setSize(size));
        } else {
            // An id of 0 leaves the fetch's result ticket empty instead of naming it e/0.
            op.setFetchTable(FetchTableRequest.newBuilder().setResultId(ticket(id == 0 ? "" : "e/" + id))
                    .setSourceId(TableReference.newBuilder().setTicket(ticket(source))));
        }
        // Only the first streamed response is read, since the batch holds exactly one op.
        return TableServiceGrpc.newBlockingStub(channel).withCallCredentials(session)
                .batch(BatchTableRequest.newBuilder().addOps(op).build()).next();
    }

    private static void fetchObject(CallCredentials session, String ticket) {
        ObjectServiceGrpc.newBlockingStub(channel).withCallCredentials(session).fetchObject(FetchObjectRequest
                .newBuilder().setSourceId(TypedTicket.newBuilder().setTicket(ticket(ticket))).build());
    }

    @Test
    void sessionOpensRefreshesAndCloses() {
        HandshakeRequest none = HandshakeRequest.getDefaultInstance();
        // The whole cycle of open, refresh, export, release and close runs once for each sign-in
        // scheme.
        for (String authorization : new String[] {"Anonymous", "Password ann:letmein"}) {
            HandshakeResponse first = newSession(authorization);
            assertTrue(first.getSessionToken().toStringUtf8().startsWith("Bearer "));
            assertTrue(first.getTokenDeadlineTimeMillis() > System.currentTimeMillis());
            HandshakeResponse refreshed = sessions(bearer(first)).refreshSessionToken(none);
            // A refresh must hand out a token different from the first.
            assertNotEquals(first.getSessionToken(), refreshed.getSessionToken());
            assertTrue(table(bearer(refreshed), 1, 2, null).getSuccess());
            sessions(bearer(refreshed)).release(ReleaseRequest.newBuilder().setId(ticket("e/1")).build());
            // Once released, e/1 no longer resolves, so a fetch of it fails inside the batch with
            // an error message rather than a gRPC status.
            assertTrue(table(bearer(refreshed), 0, -1, "e/1").getErrorInfo().contains("no export 1"));
            sessions(bearer(refreshed)).closeSession(none);
            // After close, both the refreshed token and the original one are refused.
            assertStatus(Status.Code.UNAUTHENTICATED, () -> sessions(bearer(refreshed)).refreshSessionToken(none));
            assertStatus(Status.Code.UNAUTHENTICATED, () -> sessions(bearer(first)).refreshSessionToken(none));
        }
    }

    @Test
    void badSignInsAndTokensAreRefused() {
        HandshakeRequest none = HandshakeRequest.getDefaultInstance();
        // An unknown scheme and a wrong password both fail sign-in, as do a call with no
        // credentials, a malformed bearer token and a well-formed one that was never issued.
        assertStatus(Status.Code.UNAUTHENTICATED, () -> newSession("Kerberos ticket"));
        assertStatus(Status.Code.UNAUTHENTICATED, () -> newSession("Password ann:guess"));
        assertStatus(Status.Code.UNAUTHENTICATED,
                () -> SessionServiceGrpc.newBlockingStub(channel).refreshSessionToken(none));
        for (String token : new String[] {"Bearer nonsense", "Bearer " + UUID.randomUUID()}) {
            assertStatus(Status.Code.UNAUTHENTICATED,
                    () -> sessions(TestServer.authorization(token)).refreshSessionToken(none));
        }
    }

    @Test
    void ticketsNameExportsScopeVariablesAndApplicationFields() {
        CallCredentials session = TestServer.newSession(channel);
        // Export e/2 is a four-row empty table; fetching it back through e/2 gives the same four
        // rows.
        assertEquals(4, table(session, 2, 4, null).getSize());
        assertEquals(4, table(session, 0, -1, "e/2").getSize());
        ConsoleServiceGrpc.ConsoleServiceBlockingStub console =
                ConsoleServiceGrpc.newBlockingStub(channel).withCallCredentials(session);
        // Binds the groovy console variable st_table to e/2, so s/st_table reaches the same four
        // rows; the application field a/testapp/f/rows has seven.
        ConsoleTest.bind(console, ConsoleTest.start(console, "groovy"), "st_table", "e/2");
        assertEquals(4, table(session, 0, -1, "s/st_table").getSize());
        assertEquals(7, table(session, 0, -1, "a/testapp/f/rows").getSize());
    }

    @Test
    void badTicketsAreRefused() {
        CallCredentials owner = TestServer.newSession(channel);
        CallCredentials other = TestServer.newSession(channel);
        // owner's export e/1 holds three rows. e/2 results from a fetch of the absent e/99, so e/2
        // exists but in a failed state.
        assertTrue(table(owner, 1, 3, null).getSuccess());
        assertTrue(table(owner, 2, -1, "e/99").getErrorInfo().contains("no export 99"));
        // Another session cannot see owner's exports and gets NOT_FOUND, just like an unknown
        // prefix or an unknown scope variable.
        assertStatus(Status.Code.NOT_FOUND, () -> fetchObject(other, "e/1"));
        // e/2 exists, but its op failed, which fetchObject reports as FAILED_PRECONDITION rather
        // than NOT_FOUND.
        assertStatus(Status.Code.FAILED_PRECONDITION, () -> fetchObject(owner, "e/2"));
        assertStatus(Status.Code.NOT_FOUND, () -> fetchObject(owner, "x/1"));
        assertStatus(Status.Code.NOT_FOUND, () -> fetchObject(owner, "s/st_no_such_variable"));
        // Releasing an export that was never made is NOT_FOUND.
        assertStatus(Status.Code.NOT_FOUND,
                () -> sessions(owner).release(ReleaseRequest.newBuilder().setId(ticket("e/3")).build()));
    }

    /** The started server keeps tokens for minutes; a session service on a manual clock shows the rule. */
    @Test
    void tokensExpireUnlessRefreshed() {
        // now is the manual clock in milliseconds and timers maps each pending task to its due
        // time; nothing runs unless advance runs it.
        AtomicLong now = new AtomicLong();
        Map<Runnable, Long> timers = new ConcurrentHashMap<>();
        // Only the clock and delayed runs are overridden; null and the default update graph
        // processor go to Delegating as given.
        Scheduler scheduler = new Scheduler.Delegating(null, UpdateGraphProcessor.DEFAULT) {
            @Override
            public long currentTimeMillis() {
                return now.get();
            }

            @Override
            public void runAfterDelay(long delayMs, Runnable command) {
                // Keyed by task, so scheduling the same Runnable again moves its due time instead
                // of adding a second entry.
                timers.put(command, now.get() + delayMs);
            }
        };
        // Each step moves the clock 1200 ms, then runs and removes every timer whose due time has
        // passed.
        Runnable advance = () -> {
            now.addAndGet(1200);
            timers.entrySet().removeIf(timer -> timer.getValue() <= now.get() && run(timer.getKey()));
        };
        // With the 2000 passed here, the checks fall at 1200, 2400 and 3600 ms. At 2400 the first
        // token is gone, while the one refreshed at 1200 still works. By 3600 that one is gone
        // too, and the session is closed.
        SessionService service = new SessionService(scheduler,
                auth -> new SessionState(scheduler, ExecutionContext.getContext(), auth), 2000, Map.of());
        SessionService.TokenExpiration first = service.newSession(new AuthContext("expiring"));
        advance.run();
        SessionService.TokenExpiration refreshed = service.refreshToken(first.session);
        advance.run();
        assertNull(service.getSessionForToken(first.token));
        assertSame(first.session, service.getSessionForToken(refreshed.token));
        advance.run();
        assertNull(service.getSessionForToken(refreshed.token));
        assertTrue(first.session.isClosed());
    }

    /**
     * Always returns true, so the removeIf predicate both runs a due timer and removes it in one
     * pass.
     */
    private static boolean run(Runnable task) {
        task.run();
        return true;
    }
}
