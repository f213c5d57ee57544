package io.selnerex.server.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blue.strategic.parquet.ParquetWriter;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.selnerex.proto.backplane.grpc.ConsoleServiceGrpc.ConsoleServiceBlockingStub;
import io.selnerex.proto.backplane.grpc.ConsoleServiceGrpc;
import io.selnerex.proto.backplane.grpc.Ticket;
import io.selnerex.server.runner.SelnerexApiServer;
import org.apache.parquet.schema.LogicalTypeAnnotation;
import org.apache.parquet.schema.MessageType;
import org.apache.parquet.schema.PrimitiveType.PrimitiveTypeName;
import org.apache.parquet.schema.Types;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** ResolveTools.resolve from Groovy scripts of the started server; remote tables from a second server. */
class UriResolverTest {
    /**
     * Fully qualified, so scripts call it without an import; the tests append ('uri') to it.
     */
    private static final String RESOLVE = "io.selnerex.uri.resolver.ResolveTools.resolve";
    @TempDir
    static Path dir;
    /**
     * Every channel that console() opens, including the one to the remote server, so stop() can
     * shut them all.
     */
    private static final List<ManagedChannel> CHANNELS = new ArrayList<>();
    private static SelnerexApiServer remote;
    private static ConsoleServiceBlockingStub console;
    private static Ticket consoleId;

    @BeforeAll
    static void start() throws Exception {
        console = console(TestServer.get().getPort());
        consoleId = ConsoleTest.start(console, "groovy");
        // With http.port already 0, this second server also binds a free port instead of clashing
        // with the first.
        remote = NettyMain.start(NettyConfig.fromSystemProperties(), System.out, System.err);
    }

    @AfterAll
    static void stop() {
        // Only the remote server is stopped; the shared TestServer stays up for any later test
        // class in the same JVM.
        CHANNELS.forEach(ManagedChannel::shutdownNow);
        remote.stop();
    }

    private static ConsoleServiceBlockingStub console(int port) {
        // Each console gets its own channel and a fresh anonymous session, whose Bearer token
        // authenticates every call on the stub.
        ManagedChannel channel = ManagedChannelBuilder.forAddress("localhost", port).usePlaintext().build();
        CHANNELS.add(channel);
        return ConsoleServiceGrpc.newBlockingStub(channel).withCallCredentials(TestServer.newSession(channel));
    }

    /** Runs the Groovy code on the started server's console and answers its error message ("" for none). */
    private static String run(String code) {
        return ConsoleTest.run(console, consoleId, code).getErrorMessage();
    }

    @Test
    void scopeAndApplicationUrisResolveToWhatTheyName() {
        assertEquals("", run("ur_list = [1, 2]\nassert " + RESOLVE + "('scope:///ur_list').is(ur_list)\n"
                + "assert " + RESOLVE + "('app:///testapp/field/rows').size() == 7"));
    }

    @Test
    void csvFileResolvesToTableWithInferredTypes() throws Exception {
        Path csv = dir.resolve("trades.csv");
        // The inferred types follow from the cells: Qty is empty in row B, so it is long with a
        // null there. Px holds 2.5 and 3, so it is double. Buy holds true and FALSE, so it is
        // boolean whatever the case. Note holds x and 7, so it stays String.
        Files.writeString(csv, "Sym,Qty,Px,Buy,When,Note\nA,1,2.5,true,2024-01-02T03:04:05Z,x\n"
                + "B,,3,FALSE,2024-01-02T03:04:06Z,7\n");
        assertEquals("", run("import java.time.Instant\ndef t = " + RESOLVE + "('" + csv.toUri() + "')\n"
                + "assert t.size() == 2\n"
                + "assert t.columnNames.collect { t.getColumnType(it) } == [String, long, double, boolean, Instant, String]\n"
                + "assert ['Qty', 'Px', 'Buy', 'When', 'Note'].collect { t.getValue(it, 1) }"
                + " == [null, 3d, false, Instant.parse('2024-01-02T03:04:06Z'), '7'] && t.getValue('Qty', 0) == 1L"));
    }

    @Test
    void parquetFileResolvesToTable() throws Exception {
        // Id is required while Px and Sym are optional, so the second row may leave Px unset.
        MessageType schema = Types.buildMessage()
                .required(PrimitiveTypeName.INT64).named("Id")
                .optional(PrimitiveTypeName.DOUBLE).named("Px")
                .optional(PrimitiveTypeName.BINARY).as(LogicalTypeAnnotation.stringType()).named("Sym")
                .named("trades");
        Path file = dir.resolve("trades.parquet");
        String[] names = {"Id", "Px", "Sym"};
        // Null cells are skipped rather than written, which leaves the optional Px of row 8 unset
        // so that it reads back as null.
        try (ParquetWriter<Object[]> writer = ParquetWriter.writeFile(schema, file.toFile(), (row, out) -> {
            for (int c = 0; c < names.length; c++) {
                if (row[c] != null) {
                    out.write(names[c], row[c]);
                }
            }
        })) {
            writer.write(new Object[] {7L, 1.5, "A"});
            writer.write(new Object[] {8L, null, "B"});
        }
        assertEquals("", run("def t = " + RESOLVE + "('" + file.toUri() + "')\n"
                + "assert t.columnNames == ['Id', 'Px', 'Sym'] && t.getColumnType('Id') == long\n"
                + "assert (0..1).collect { r -> t.columnNames.collect { t.getValue(it, r) } }"
                + " == [[7L, 1.5d, 'A'], [8L, null, 'B']]"));
    }

    @Test
    void remoteTableIsSubscribedAndTicksWithItsSource() {
        ConsoleServiceBlockingStub remoteConsole = console(remote.getPort());
        // The remote ticking table adds a row every 200_000_000 ns, which is 200 ms.
        assertEquals("", ConsoleTest.run(remoteConsole, ConsoleTest.start(remoteConsole, "groovy"),
                "import io.selnerex.engine.table.impl.TimeTable\n"
                + "ur_ticks = new TimeTable(io.selnerex.engine.updategraph.UpdateGraphProcessor.DEFAULT, "
                + "TimeTable.nowNanos(), 200_000_000L)").getErrorMessage());
        // A refreshing result shows the table is subscribed rather than copied; ur_first records
        // its size at this moment.
        assertEquals("", run("ur_remote = " + RESOLVE + "('slx://localhost:" + remote.getPort() + "/scope/ur_ticks')\n"
                + "assert ur_remote.refreshing && ur_remote.getColumnType('Timestamp') == java.time.Instant\n"
                + "ur_first = ur_remote.size()"));
        // Polls for up to 10 seconds until two more rows arrive, then checks that consecutive
        // Timestamps are 200 ms apart, matching the source's period.
        assertEquals("", run("int first = ur_first\n"
                + "def deadline = System.currentTimeMillis() + 10_000\n"
                + "while (ur_remote.size() < first + 2 && System.currentTimeMillis() < deadline) { Thread.sleep(100) }\n"
                + "assert ur_remote.size() >= first + 2\n"
                + "assert ur_remote.getValue('Timestamp', first + 1)"
                + " == ur_remote.getValue('Timestamp', first).plusMillis(200)"));
    }

    @Test
    void uriNamingNothingOrOfNoResolverIsRefused() {
        // Each URI fails for a different reason: unknown scheme, missing scope variable, unknown
        // application, missing file and missing remote variable. Each error must quote its URI.
        for (String uri : List.of("nosuch:///x", "scope:///ur_none", "app:///noSuchApp/field/x",
                dir.resolve("missing.csv").toUri().toString(),
                "slx://localhost:" + remote.getPort() + "/scope/ur_none")) {
            String error = run(RESOLVE + "('" + uri + "')");
            assertTrue(error.contains(uri), error);
        }
    }
}
