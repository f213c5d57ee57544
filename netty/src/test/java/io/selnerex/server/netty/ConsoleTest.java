/*
 * Drives the console service of the shared test server through blocking and streaming stubs. It
 * checks console types, command execution with its field changes, table binding, log subscription
 * and the status codes of refused calls. The static helpers build tickets from text, start
 * consoles, run code and collect fields or log lines; ApplicationsTest and FlightTest reuse them.
 * GreetingInit supplies an init script whose effect startConsoleAndExecuteCommands checks.
 */
package io.selnerex.server.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import io.grpc.CallCredentials;
import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;
import io.selnerex.engine.util.GroovySelnerexSession;
import io.selnerex.proto.backplane.grpc.ApplicationServiceGrpc;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.BindTableToVariableRequest;
import io.selnerex.proto.backplane.grpc.ConsoleServiceGrpc;
import io.selnerex.proto.backplane.grpc.EmptyTableRequest;
import io.selnerex.proto.backplane.grpc.ExecuteCommandRequest;
import io.selnerex.proto.backplane.grpc.ExecuteCommandResponse;
import io.selnerex.proto.backplane.grpc.FetchObjectRequest;
import io.selnerex.proto.backplane.grpc.FieldInfo;
import io.selnerex.proto.backplane.grpc.GetConsoleTypesRequest;
import io.selnerex.proto.backplane.grpc.ListFieldsRequest;
import io.selnerex.proto.backplane.grpc.LogSubscriptionData;
import io.selnerex.proto.backplane.grpc.LogSubscriptionRequest;
import io.selnerex.proto.backplane.grpc.ObjectServiceGrpc;
import io.selnerex.proto.backplane.grpc.StartConsoleRequest;
import io.selnerex.proto.backplane.grpc.TableServiceGrpc;
import io.selnerex.proto.backplane.grpc.Ticket;
import io.selnerex.proto.backplane.grpc.TypedTicket;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The console service on the started (Groovy) server. */
class ConsoleTest extends ConsoleClient {
    /**
     * A Groovy expression, not a value: scripts append it to an assignment, so each use builds a
     * new, separate three-row empty table.
     */
    static final String TABLE = "new io.selnerex.engine.table.impl.QueryTable("
            + "io.selnerex.engine.table.impl.QueryTable.Data.empty(3))";
    /** An init script the Groovy session runs when it starts. */
    public static class GreetingInit implements GroovySelnerexSession.InitScript {
        /**
         * The path is returned as given. The later check that init_greeting equals hello relies on
         * this script having run when the console started.
         */
        public String getScriptPath() {
            return "init/greeting.groovy";
        }

        public int priority() {
            return 0;
        }
    }

    /**
     * A ticket is the UTF-8 bytes of its text, such as e/1 for an export or s/ct_n for the console
     * variable ct_n.
     */
    static Ticket ticket(String text) {
        return Ticket.newBuilder().setTicket(ByteString.copyFromUtf8(text)).build();
    }

    /** Starts a console of the type as export 1 of the stub's session. */
    static Ticket start(ConsoleServiceGrpc.ConsoleServiceBlockingStub console, String type) {
        // Every call asks for export e/1 and returns the ticket the server echoes back. Each test
        // calls this once, on the new session that ConsoleClient opens for it.
        return console.startConsole(StartConsoleRequest.newBuilder().setResultId(ticket("e/1")).setSessionType(type)
                .build()).getResultId();
    }

    static ExecuteCommandResponse run(ConsoleServiceGrpc.ConsoleServiceBlockingStub console, Ticket id, String code) {
        return console.executeCommand(ExecuteCommandRequest.newBuilder().setConsoleId(id).setCode(code).build());
    }

    /** Ticket to type of the listed fields. */
    static Map<String, String> fields(List<FieldInfo> infos) {
        // Collectors.toMap throws IllegalStateException on a duplicate ticket, so a change list
        // that names one field twice also fails. For example, creating ct_t and ct_n gives
        // {s/ct_t=Table, s/ct_n=Integer}.
        return infos.stream().collect(Collectors.toMap(f -> f.getTypedTicket().getTicket().getTicket().toStringUtf8(),
                f -> f.getTypedTicket().getType()));
    }

    static void bind(ConsoleServiceGrpc.ConsoleServiceBlockingStub console, Ticket id, String name, String table) {
        console.bindTableToVariable(BindTableToVariableRequest.newBuilder().setConsoleId(id).setVariableName(name)
                .setTableId(ticket(table)).build());
    }

    /** Subscribes to the logs and answers the queue the messages arrive in. */
    static BlockingQueue<String> logs(ManagedChannel channel, CallCredentials session) {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Each message becomes the level, a space and the text, as in STDOUT sl before. Errors and
        // completion are ignored, so a dead stream surfaces only as awaitLine timing out.
        ConsoleServiceGrpc.newStub(channel).withCallCredentials(session).subscribeToLogs(
                LogSubscriptionRequest.getDefaultInstance(), new StreamObserver<>() {
                    public void onNext(LogSubscriptionData data) {
                        lines.add(data.getLogLevel() + " " + data.getMessage());
                    }

                    public void onError(Throwable t) {
                    }

                    public void onCompleted() {
                    }
                });
        return lines;
    }

    static void awaitLine(BlockingQueue<String> lines, String line) throws InterruptedException {
        // Lines other than the wanted one are skipped, and each poll waits up to 10 seconds. A
        // timeout returns null; line.equals(null) is false, so the loop body runs and the null
        // check fails the test.
        for (String next = lines.poll(10, TimeUnit.SECONDS); !line.equals(next); next = lines.poll(10, TimeUnit.SECONDS)) {
            assertTrue(next != null, "no log line " + line);
        }
    }

    @Test
    void startConsoleAndExecuteCommands() {
        assertEquals(List.of("groovy"), console.getConsoleTypes(GetConsoleTypesRequest.getDefaultInstance())
                .getConsoleTypesList());
        Ticket id = start(console, "groovy");
        ExecuteCommandResponse made = run(console, id, "ct_t = " + TABLE + "; ct_n = 2 + 3");
        assertEquals("", made.getErrorMessage());
        assertEquals(Map.of("s/ct_t", "Table", "s/ct_n", "Integer"),
                fields(made.getChanges().getCreatedList()));
        // Reassigning ct_n to a string is reported as an update with the new type String. Removing
        // ct_t from the binding is reported as a removal still typed Table.
        ExecuteCommandResponse changed = run(console, id, "ct_n = 'six'; binding.variables.remove('ct_t')");
        assertEquals(Map.of("s/ct_n", "String"), fields(changed.getChanges().getUpdatedList()));
        assertEquals(Map.of("s/ct_t", "Table"), fields(changed.getChanges().getRemovedList()));
        assertEquals("", run(console, id, "assert init_greeting == 'hello'").getErrorMessage());
        ExecuteCommandResponse failed = run(console, id, "ct_m = 1; assert ct_m == 2 : 'ct broke'");
        // The error message is Groovy's power-assert text: the custom message, then the
        // expression, then the values of its variables.
        assertEquals("ct broke. Expression: (ct_m == 2). Values: ct_m = 1", failed.getErrorMessage());
    }

    @Test
    void bindTableToVariable() {
        Ticket id = start(console, "groovy");
        // The empty table is created through the table service as export e/2 of the same session,
        // and bind then refers to it by that ticket text.
        assertTrue(TableServiceGrpc.newBlockingStub(channel).withCallCredentials(session).batch(BatchTableRequest
                .newBuilder().addOps(BatchTableRequest.Operation.newBuilder().setEmptyTable(
                        EmptyTableRequest.newBuilder().setResultId(ticket("e/2")).setSize(5))).build()).next()
                .getSuccess());
        bind(console, id, "bt_bound", "e/2");
        assertEquals("", run(console, id, "assert bt_bound.size() == 5").getErrorMessage());
    }

    @Test
    void subscribeToLogsSendsBufferedThenNewLines() throws Exception {
        Ticket id = start(console, "groovy");
        // The line printed before subscribing must still arrive, so the subscription has to
        // deliver output buffered before it started as well as new lines.
        run(console, id, "println 'sl before'");
        BlockingQueue<String> lines = logs(channel, session);
        awaitLine(lines, "STDOUT sl before");
        run(console, id, "System.err.println('sl after')");
        awaitLine(lines, "STDERR sl after");
    }

    @Test
    void refusals() throws Exception {
        // An unknown console type and an unknown export are refused first. Then come a scope
        // ticket that is not a console, a binding from a non-table, and fetchObject of an Integer
        // with no type given, each with the code shown.
        assertCode(Status.Code.FAILED_PRECONDITION, () -> start(console, "python"));
        assertCode(Status.Code.NOT_FOUND, () -> run(console, ticket("e/99"), "1"));
        Ticket id = start(console, "groovy");
        run(console, id, "rf_number = 42; rf_table = " + TABLE);
        assertCode(Status.Code.INVALID_ARGUMENT, () -> run(console, ticket("s/rf_table"), "1"));
        assertCode(Status.Code.INVALID_ARGUMENT, () -> bind(console, id, "rf_bound", "s/rf_number"));
        assertCode(Status.Code.FAILED_PRECONDITION, () -> ObjectServiceGrpc.newBlockingStub(channel)
                .withCallCredentials(session).fetchObject(FetchObjectRequest.newBuilder()
                        .setSourceId(TypedTicket.newBuilder().setTicket(ticket("s/rf_number"))).build()));
        // Stubs without session credentials are refused. For the streaming listFields call, the
        // refusal surfaces only when hasNext reads the iterator.
        assertCode(Status.Code.UNAUTHENTICATED, () -> ConsoleServiceGrpc.newBlockingStub(channel)
                .getConsoleTypes(GetConsoleTypesRequest.getDefaultInstance()));
        assertCode(Status.Code.UNAUTHENTICATED, () -> ApplicationServiceGrpc.newBlockingStub(channel)
                .listFields(ListFieldsRequest.getDefaultInstance()).hasNext());
    }

    static void assertCode(Status.Code code, Executable call) {
        assertEquals(code, assertThrows(StatusRuntimeException.class, call).getStatus().getCode());
    }
}
