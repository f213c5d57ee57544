/*
 * Starts its own server, set up through system properties for a Python console, the GC application
 * and an application directory taken from the test resources. All tests share one plaintext gRPC
 * channel to that server. Each test opens its own session on the channel and starts a Python
 * console, then checks one of three things: what scripts create, print or fail with; what a plugin
 * makes of a variable; or which application fields the server lists. The server and the channel
 * are built once before all tests and shut down once after them.
 */
package io.selnerex.server.netty;

import static io.selnerex.server.netty.ConsoleTest.awaitLine;
import static io.selnerex.server.netty.ConsoleTest.fields;
import static io.selnerex.server.netty.ConsoleTest.run;
import static io.selnerex.server.netty.ConsoleTest.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.grpc.CallCredentials;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.selnerex.proto.backplane.grpc.ConsoleServiceGrpc;
import io.selnerex.integrations.python.PythonEvaluatorJpy;
import io.selnerex.proto.backplane.grpc.ExecuteCommandResponse;
import io.selnerex.proto.backplane.grpc.FetchObjectRequest;
import io.selnerex.proto.backplane.grpc.FetchObjectResponse;
import io.selnerex.proto.backplane.grpc.GetConsoleTypesRequest;
import io.selnerex.proto.backplane.grpc.ObjectServiceGrpc;
import io.selnerex.proto.backplane.grpc.Ticket;
import io.selnerex.proto.backplane.grpc.TypedTicket;
import io.selnerex.server.runner.SelnerexApiServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.jpy.PyModule;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A second instance of the program with the Python console, the GC application, the test
 * resources' {@code apps} directory and, on Python's path, their {@code python} package with a plugin.
 */
class PythonConsoleTest {
    /**
     * These startup properties are cleared in the finally below once start returns or throws;
     * http.port is not in the list and stays set.
     */
    private static final List<String> PROPERTIES =
            List.of("selnerex.console.type", "selnerex.application.gc", "selnerex.application.dir");
    private static SelnerexApiServer server;
    private static ManagedChannel channel;

    @BeforeAll
    static void startPythonServer() throws Exception {
        PythonEvaluatorJpy.withGlobalCopy();
        // Python's module path is extended before the server starts, so the path is already in
        // place for anything the server imports from it.
        PyModule.extendSysPath(resource("/python"), true);
        // Port 0 lets the server choose a port, which is why the channel below reads it back from
        // server.getPort().
        System.setProperty("http.port", "0");
        System.setProperty("selnerex.console.type", "python");
        System.setProperty("selnerex.application.gc", "true");
        System.setProperty("selnerex.application.dir", resource("/apps"));
        try {
            // The config is read from the properties at this point, so they must all be set above;
            // the finally clears them even if start throws.
            server = NettyMain.start(NettyConfig.fromSystemProperties(), System.out, System.err);
        } finally {
            PROPERTIES.forEach(System::clearProperty);
        }
        // The channel has no TLS. Every test shares it, and each test attaches its own session as
        // per-call credentials.
        channel = ManagedChannelBuilder.forAddress("localhost", server.getPort()).usePlaintext().build();
    }

    /**
     * Turns a classpath resource into a file-system path string; a resource that is not found
     * makes getResource return null, and toURI then throws.
     */
    private static String resource(String name) throws Exception {
        return Path.of(PythonConsoleTest.class.getResource(name).toURI()).toString();
    }

    @AfterAll
    static void stop() {
        // shutdownNow cancels any calls still open on the channel before the server itself is
        // stopped.
        channel.shutdownNow();
        server.stop();
    }

    @Test
    void pythonScriptBuildsTableAndPrints() throws Exception {
        CallCredentials session = TestServer.newSession(channel);
        ConsoleServiceGrpc.ConsoleServiceBlockingStub console =
                ConsoleServiceGrpc.newBlockingStub(channel).withCallCredentials(session);
        // This server offers python as its only console type, as the property set at startup asks.
        assertEquals(List.of("python"), console.getConsoleTypes(GetConsoleTypesRequest.getDefaultInstance())
                .getConsoleTypesList());
        Ticket id = start(console, "python");
        // The script reaches engine classes through jpy; the $ selects the nested Data class. It
        // builds a four-row table, keeps it in the variable py_table and prints its size.
        ExecuteCommandResponse made = run(console, id, String.join("\n",
                "import jpy",
                "Data = jpy.get_type('io.selnerex.engine.table.impl.QueryTable$Data')",
                "py_table = jpy.get_type('io.selnerex.engine.table.impl.QueryTable')(Data.empty(4))",
                "print('py size', py_table.size())"));
        assertEquals("", made.getErrorMessage());
        // The created changes are read as a map from ticket to type; the variable shows up under
        // s/py_table with type Table.
        assertEquals("Table", fields(made.getChanges().getCreatedList()).get("s/py_table"));
        // Printed output arrives on the log stream separately from the command's response, so the
        // test waits for the line instead of checking once.
        awaitLine(ConsoleTest.logs(channel, session), "STDOUT py size 4");
        // A Python NameError comes back as the error message; the line starting with "Value: " is
        // picked and its first seven characters dropped to leave the bare message.
        assertEquals("name 'py_missing' is not defined",
                run(console, id, "py_missing").getErrorMessage().lines().filter(l -> l.startsWith("Value: "))
                        .findFirst().orElseThrow().substring(7));
    }

    @Test
    void pythonPluginWritesObject() throws Exception {
        CallCredentials session = TestServer.newSession(channel);
        ConsoleServiceGrpc.ConsoleServiceBlockingStub console =
                ConsoleServiceGrpc.newBlockingStub(channel).withCallCredentials(session);
        Ticket id = start(console, "python");
        // Assigning the plain string 'box:abc' is reported as a field of type PyBox rather than as
        // a string.
        assertEquals("PyBox", fields(run(console, id, "pp_box = 'box:abc'").getChanges().getCreatedList())
                .get("s/pp_box"));
        // Fetching the variable by its s/ ticket returns a type name and payload bytes; here they
        // join to "PyBox abc".
        FetchObjectResponse object = ObjectServiceGrpc.newBlockingStub(channel).withCallCredentials(session)
                .fetchObject(FetchObjectRequest.newBuilder().setSourceId(TypedTicket.newBuilder()
                        .setTicket(ConsoleTest.ticket("s/pp_box"))).build());
        assertEquals("PyBox abc", object.getType() + " " + object.getData().toStringUtf8());
    }

    @Test
    void appDirectoryAndGcApplication() throws Exception {
        CallCredentials session = TestServer.newSession(channel);
        // Waits up to ten seconds for the first listing of application fields; each field is named
        // a/<app>/f/<field>.
        Map<String, String> current = fields(ApplicationsTest.listFields(channel, session)
                .poll(10, TimeUnit.SECONDS).getCreatedList());
        assertEquals("Table", current.get("a/pydemo/f/app_rows"));
        assertEquals("Table", current.get("a/gc/f/garbageCollections"));
        ConsoleServiceGrpc.ConsoleServiceBlockingStub console =
                ConsoleServiceGrpc.newBlockingStub(channel).withCallCredentials(session);
        Ticket id = start(console, "python");
        ConsoleTest.bind(console, id, "gc_rows", "a/gc/f/garbageCollections");
        ConsoleTest.bind(console, id, "demo_rows", "a/pydemo/f/app_rows");
        // An empty error message means the Python assert held: the demo application's table has
        // exactly two rows.
        assertEquals("", run(console, id, "assert demo_rows.size() == 2").getErrorMessage());
        // Only asks the JVM for a collection, which may come later or not at all, so the loop
        // below polls for the recorded row.
        System.gc();
        // Retries the Python assert every 100 ms until the bound table has a row; once 30 seconds
        // have passed, the next failed try fails the test.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!run(console, id, "assert gc_rows.size() > 0").getErrorMessage().isEmpty()) {
            assertTrue(System.nanoTime() < deadline, "no garbage collection row");
            Thread.sleep(100);
        }
    }
}
