/*
 * Exercises the Arrow Flight side of the shared test server. It covers Flight puts, gets, info,
 * schema and listing, Barrage snapshot and subscription requests sent as exchange metadata, the
 * browser binding's stream-id protocol, and refused calls. signIn defines an eleven-column,
 * two-row sample table, opens a channel and a Flight client, and handshakes once as Anonymous.
 * Every test shares the resulting bearer session and the server, so each test writes to export ids
 * of its own, 101 to 107.
 */
package io.selnerex.server.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;
import io.selnerex.barrage.flatbuf.BarrageMessageWrapper;
import io.selnerex.barrage.flatbuf.BarrageSnapshotRequest;
import io.selnerex.barrage.flatbuf.BarrageSubscriptionRequest;
import io.selnerex.barrage.flatbuf.BarrageUpdateMetadata;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.extensions.barrage.ArrowTables;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.BrowserFlightServiceGrpc;
import io.selnerex.proto.backplane.grpc.ConsoleServiceGrpc;
import io.selnerex.proto.backplane.grpc.HandshakeRequest;
import io.selnerex.proto.backplane.grpc.HeadOrTailRequest;
import io.selnerex.proto.backplane.grpc.SessionServiceGrpc;
import io.selnerex.proto.backplane.grpc.TableReference;
import io.selnerex.proto.backplane.grpc.TableServiceGrpc;
import io.selnerex.proto.backplane.grpc.TimeTableRequest;
import io.selnerex.server.arrow.BrowserFlightServiceGrpcBinding;
import io.selnerex.server.session.TicketRouter;
import org.apache.arrow.flight.CallHeaders;
import org.apache.arrow.flight.CallOption;
import org.apache.arrow.flight.CallStatus;
import org.apache.arrow.flight.Criteria;
import org.apache.arrow.flight.FlightCallHeaders;
import org.apache.arrow.flight.FlightClient;
import org.apache.arrow.flight.FlightDescriptor;
import org.apache.arrow.flight.FlightInfo;
import org.apache.arrow.flight.FlightRuntimeException;
import org.apache.arrow.flight.FlightStream;
import org.apache.arrow.flight.HeaderCallOption;
import org.apache.arrow.flight.Location;
import org.apache.arrow.flight.SyncPutListener;
import org.apache.arrow.flight.Ticket;
import org.apache.arrow.flight.auth2.ClientBearerHeaderHandler;
import org.apache.arrow.flight.auth2.ClientIncomingAuthHeaderMiddleware;
import org.apache.arrow.flight.impl.Flight;
import org.apache.arrow.memory.ArrowBuf;
import org.apache.arrow.vector.VectorSchemaRoot;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class FlightTest {
    /**
     * Both maps keep insertion order, which fixes the column order of testRoot, of the schemas
     * compared against it, and of TYPES.keySet() in assertRows. VALUES holds row 0 and row 1 of
     * each column.
     */
    private static final Map<String, Class<?>> TYPES = new LinkedHashMap<>();
    private static final Map<String, List<Object>> VALUES = new LinkedHashMap<>();
    private static ManagedChannel channel;
    private static FlightClient client;
    private static CallOption bearer;

    @BeforeAll
    static void signIn() throws Exception {
        // The columns are indexed B 0, S 1, I 2, L 3, F 4, D 5, Z 6, C 7, Str 8, T 9 and A 10, and
        // the column bit sets in the snapshot tests depend on this order. Several columns hold
        // null in row 1.
        column("B", byte.class, (byte) 1, null);
        column("S", short.class, (short) 2, (short) -2);
        column("I", int.class, 3, null);
        column("L", long.class, 4L, Long.MAX_VALUE);
        column("F", float.class, 5.5f, null);
        column("D", double.class, 6.25, -1.0);
        column("Z", boolean.class, true, false);
        column("C", char.class, 'c', null);
        column("Str", String.class, "x", null);
        column("T", Instant.class, Instant.parse("2024-01-02T03:04:05.123456789Z"), null);
        column("A", int[].class, new int[] {1, 2}, null);
        channel = TestServer.channel();
        ClientIncomingAuthHeaderMiddleware.Factory auth = new ClientIncomingAuthHeaderMiddleware.Factory(new ClientBearerHeaderHandler());
        client = FlightClient.builder(ArrowTables.ALLOCATOR, Location.forGrpcInsecure("localhost", TestServer.get().getPort()))
                .intercept(auth).build();
        // The middleware reads the bearer token from the handshake response. The handshake must
        // therefore come before getCredentialCallOption, which then attaches that token to later
        // calls.
        client.handshake(header("Anonymous"));
        bearer = auth.getCredentialCallOption();
    }

    @AfterAll
    static void close() throws Exception {
        client.close();
        channel.shutdownNow();
    }

    /**
     * The varargs become the column's values in row order.
     */
    private static void column(String name, Class<?> type, Object... values) {
        TYPES.put(name, type);
        VALUES.put(name, Arrays.asList(values));
    }

    /**
     * The header value is sent verbatim: either Anonymous for a handshake or a session token from
     * newToken.
     */
    private static HeaderCallOption header(String authorization) {
        CallHeaders headers = new FlightCallHeaders();
        headers.insert("authorization", authorization);
        return new HeaderCallOption(headers);
    }

    /**
     * Builds an Arrow root over every column of a QueryTable made from the two maps, holding both
     * sample rows, as the get tests read them back. Callers close the root.
     */
    private static VectorSchemaRoot testRoot() {
        return ArrowTables.toRoot(new QueryTable(QueryTable.data(TYPES, VALUES)), new ArrayList<>(TYPES.keySet()), List.of(0, 1));
    }

    /**
     * Uploads one batch to the descriptor path e/exportId. getResult blocks until the server
     * answers and rethrows its error, which is how the refusal test sees an invalid or repeated
     * export id.
     */
    private static void put(int exportId, CallOption... options) throws Exception {
        try (VectorSchemaRoot root = testRoot()) {
            FlightClient.ClientStreamListener put = client.startPut(FlightDescriptor.path("e", "" + exportId), root,
                    new SyncPutListener(), options);
            put.putNext();
            put.completed();
            put.getResult();
        }
    }

    /**
     * Row i of the root is compared with sample row rows[i], so a one-row result that should match
     * row 1 passes 1 as its only row. deepEquals makes the int[] column A compare by content.
     */
    private static void assertRows(VectorSchemaRoot root, List<String> columns, int... rows) {
        assertEquals(rows.length, root.getRowCount());
        for (String column : columns) {
            for (int i = 0; i < rows.length; i++) {
                Object expected = VALUES.get(column).get(rows[i]);
                Object actual = ArrowTables.valueOf(root.getVector(column), i);
                assertTrue(Objects.deepEquals(expected, actual), column + "[" + rows[i] + "]: " + actual);
            }
        }
    }

    /**
     * Opens a doExchange with an empty command descriptor and sends no record batch, only the
     * wrapped Barrage request as metadata. The caller closes the returned exchange.
     */
    private static FlightClient.ExchangeReaderWriter exchange(byte msgType, byte[] request, CallOption option) {
        FlightClient.ExchangeReaderWriter exchange = client.doExchange(FlightDescriptor.command(new byte[0]), option);
        byte[] bytes = BarrageMessageWrapper.wrap(msgType, request);
        ArrowBuf buffer = ArrowTables.ALLOCATOR.buffer(bytes.length);
        buffer.writeBytes(bytes);
        exchange.getWriter().putMetadata(buffer);
        return exchange;
    }

    private static BarrageUpdateMetadata metadata(ByteBuffer appMetadata) {
        BarrageMessageWrapper wrapper = BarrageMessageWrapper.getRootAsBarrageMessageWrapper(appMetadata);
        assertEquals(BarrageMessageWrapper.UPDATE_METADATA, wrapper.msgType());
        return BarrageUpdateMetadata.getRootAsBarrageUpdateMetadata(ByteBuffer.wrap(wrapper.msgPayload()));
    }

    /**
     * Creates a session separate from the bearer one through the gRPC session service and returns
     * its token as text. The token works both as a gRPC credential and as a Flight authorization
     * header.
     */
    private static String newToken() {
        return SessionServiceGrpc.newBlockingStub(channel).withCallCredentials(TestServer.authorization("Anonymous"))
                .newSession(HandshakeRequest.getDefaultInstance()).getSessionToken().toStringUtf8();
    }

    /**
     * Every response in the batch must report success, with its error info used as the failure
     * message.
     */
    private static void batch(String token, BatchTableRequest.Operation.Builder op) {
        TableServiceGrpc.newBlockingStub(channel).withCallCredentials(TestServer.authorization(token))
                .batch(BatchTableRequest.newBuilder().addOps(op).build())
                .forEachRemaining(response -> assertTrue(response.getSuccess(), response.getErrorInfo()));
    }

    @Test
    void putThenGetEveryTypeAndDescribe() throws Exception {
        // Export 101 is written under the handshake session and export 106 under a fresh one. A
        // one-row head of 106 is then placed at 107 in that same fresh session.
        put(101, bearer);
        String token = newToken();
        put(106, header(token));
        batch(token, BatchTableRequest.Operation.newBuilder().setHead(HeadOrTailRequest.newBuilder()
                .setResultId(TicketRouter.exportIdToTicket(107)).setNumRows(1)
                .setSourceId(TableReference.newBuilder().setTicket(TicketRouter.exportIdToTicket(106)))));
        try (FlightStream stream = client.getStream(new Ticket("e/107".getBytes()), header(token))) {
            assertTrue(stream.next());
            assertRows(stream.getRoot(), List.of("I", "Str"), 0);
        }
        try (FlightStream stream = client.getStream(new Ticket("e/101".getBytes()), bearer)) {
            assertTrue(stream.next());
            assertRows(stream.getRoot(), new ArrayList<>(TYPES.keySet()), 0, 1);
            assertEquals("x", stream.getRoot().getVector("Str").getObject(0).toString());
            assertFalse(stream.next());
        }
        FlightDescriptor path = FlightDescriptor.path("e", "101");
        FlightInfo info = client.getInfo(path, bearer);
        // getInfo reports the two sample rows, and both getInfo and getSchema must describe the
        // schema of a fresh testRoot.
        assertEquals(2, info.getRecords());
        try (VectorSchemaRoot root = testRoot()) {
            assertEquals(root.getSchema(), info.getSchema());
            assertEquals(root.getSchema(), client.getSchema(path, bearer).getSchema());
        }
        ConsoleServiceGrpc.ConsoleServiceBlockingStub console =
                ConsoleServiceGrpc.newBlockingStub(channel).withCallCredentials(TestServer.authorization(token));
        // A variable created in the token session's Groovy console is read back through the s path
        // using the bearer session; it holds the three rows of ConsoleTest.TABLE.
        ConsoleTest.run(console, ConsoleTest.start(console, "groovy"), "ft_scope = " + ConsoleTest.TABLE);
        assertEquals(3, client.getInfo(FlightDescriptor.path("s", "ft_scope"), bearer).getRecords());
        List<List<String>> listed = new ArrayList<>();
        client.listFlights(Criteria.ALL, bearer).forEach(flight -> listed.add(flight.getDescriptor().getPath()));
        // Other tests may add flights, so the listing only has to contain these two paths.
        assertTrue(listed.containsAll(List.of(List.of("e", "101"), List.of("s", "ft_scope"))), listed.toString());
    }

    @Test
    void snapshotOfColumnsAndViewport() throws Exception {
        put(102, bearer);
        // Bits 1 and 8 select columns S and Str. The viewport 1 to 5 is clipped to the two-row
        // table, so the snapshot holds only row 1 (S is -2, Str is null) and reports the viewport
        // back as 1 to 1.
        BitSet columns = new BitSet();
        columns.set(1);
        columns.set(8);
        try (FlightClient.ExchangeReaderWriter exchange = exchange(BarrageMessageWrapper.SNAPSHOT_REQUEST,
                BarrageSnapshotRequest.create("e/102".getBytes(), columns.toByteArray(), new long[] {1, 5}), bearer)) {
            FlightStream reader = exchange.getReader();
            assertTrue(reader.next());
            assertEquals(List.of("S", "Str"), reader.getRoot().getSchema().getFields().stream().map(f -> f.getName()).toList());
            assertRows(reader.getRoot(), List.of("S", "Str"), 1);
            BarrageUpdateMetadata metadata = metadata(reader.getLatestMetadata().nioBuffer());
            assertEquals(2, metadata.tableSize());
            assertTrue(Arrays.equals(new long[] {1, 1}, metadata.viewport()));
            assertFalse(reader.next());
        }
    }

    @Test
    void subscriptionToTimeTableReceivesUpdates() throws Exception {
        String token = newToken();
        // A time table that ticks every 200 ms (200_000_000 ns) is created as export 103 in a
        // fresh session, so it keeps growing while the test is subscribed.
        batch(token, BatchTableRequest.Operation.newBuilder().setTimeTable(TimeTableRequest.newBuilder()
                .setResultId(TicketRouter.exportIdToTicket(103)).setPeriodNanos(200_000_000L)));
        try (FlightClient.ExchangeReaderWriter exchange = exchange(BarrageMessageWrapper.SUBSCRIPTION_REQUEST,
                BarrageSubscriptionRequest.create("e/103".getBytes(), null, null, 0), header(token))) {
            FlightStream reader = exchange.getReader();
            long size = -1;
            // The first three messages must carry steps 0, 1 and 2 in order. Each must hold as
            // many rows as its reported table size, and each size must be larger than the one
            // before.
            for (int step = 0; step < 3; step++) {
                assertTrue(reader.next());
                BarrageUpdateMetadata metadata = metadata(reader.getLatestMetadata().nioBuffer());
                assertEquals(step, metadata.step());
                assertEquals(metadata.tableSize(), reader.getRoot().getRowCount());
                assertTrue(metadata.tableSize() > size);
                size = metadata.tableSize();
            }
            // Completing the writer ends the client's side of the subscription. Any messages the
            // server sent before it saw the end are then read off until the stream finishes.
            exchange.getWriter().completed();
            while (reader.next()) {
                // updates sent before the end was seen
            }
        }
    }

    @Test
    void browserHandshakePutAndSnapshot() throws Exception {
        // The browser binding carries one logical stream over separate calls keyed by the
        // stream-id header. HALF_CLOSE marks the call that sends the stream's last message, so a
        // one-message handshake sets both headers.
        Metadata headers = new Metadata();
        headers.put(BrowserFlightServiceGrpcBinding.STREAM_ID, "1");
        headers.put(BrowserFlightServiceGrpcBinding.HALF_CLOSE, "true");
        BrowserFlightServiceGrpc.BrowserFlightServiceBlockingStub browser = BrowserFlightServiceGrpc.newBlockingStub(channel);
        // The token comes back as the payload of the handshake reply and is then sent as the
        // session credential on later browser calls.
        String token = browser.withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers))
                .openHandshake(Flight.HandshakeRequest.newBuilder().setPayload(ByteString.copyFromUtf8("Anonymous")).build())
                .next().getPayload().toStringUtf8();
        Metadata open = new Metadata();
        open.put(BrowserFlightServiceGrpcBinding.STREAM_ID, "2");
        BrowserFlightServiceGrpc.BrowserFlightServiceBlockingStub session = browser.withCallCredentials(TestServer.authorization(token));
        List<Flight.FlightData> putMessages = new ArrayList<>();
        try (VectorSchemaRoot root = testRoot()) {
            // The schema message carries the target descriptor path e/104, and the batch message
            // follows it.
            putMessages.add(ArrowTables.schemaMessage(root.getSchema()).toBuilder().setFlightDescriptor(
                    Flight.FlightDescriptor.newBuilder().setType(Flight.FlightDescriptor.DescriptorType.PATH).addPath("e").addPath("104")).build());
            putMessages.add(ArrowTables.batchMessage(root, null));
        }
        Iterator<Flight.PutResult> putResults = session.withInterceptors(MetadataUtils.newAttachHeadersInterceptor(open))
                .openDoPut(putMessages.get(0));
        // The last message reuses stream id 2 by merging in the open headers, then adds
        // HALF_CLOSE. That ends the put, so exactly one PutResult arrives on the iterator of the
        // opening call.
        Metadata last = new Metadata();
        last.merge(open);
        last.put(BrowserFlightServiceGrpcBinding.HALF_CLOSE, "true");
        session.withInterceptors(MetadataUtils.newAttachHeadersInterceptor(last)).nextDoPut(putMessages.get(1));
        assertTrue(putResults.hasNext());
        putResults.next();
        assertFalse(putResults.hasNext());
        Metadata snapshot = new Metadata();
        snapshot.put(BrowserFlightServiceGrpcBinding.STREAM_ID, "3");
        snapshot.put(BrowserFlightServiceGrpcBinding.HALF_CLOSE, "true");
        // A snapshot with no column set and no viewport, sent on stream 3 as a single half-closed
        // message. The answers are a schema message, then one batch whose metadata gives the table
        // size.
        Iterator<Flight.FlightData> answers = session.withInterceptors(MetadataUtils.newAttachHeadersInterceptor(snapshot))
                .openDoExchange(Flight.FlightData.newBuilder().setAppMetadata(ByteString.copyFrom(BarrageMessageWrapper.wrap(
                        BarrageMessageWrapper.SNAPSHOT_REQUEST, BarrageSnapshotRequest.create("e/104".getBytes(), null, null)))).build());
        try (VectorSchemaRoot root = VectorSchemaRoot.create(ArrowTables.readSchema(answers.next()), ArrowTables.ALLOCATOR)) {
            Flight.FlightData batch = answers.next();
            ArrowTables.loadBatch(batch, root);
            assertRows(root, new ArrayList<>(TYPES.keySet()), 0, 1);
            assertEquals(2, metadata(batch.getAppMetadata().asReadOnlyByteBuffer()).tableSize());
        }
        assertFalse(answers.hasNext());
    }

    @Test
    void refusals() throws Exception {
        put(105, bearer);
        // A non-Anonymous Basic credential is refused, and so is a getInfo sent without any
        // credential.
        assertFlight(CallStatus.UNAUTHENTICATED, () -> client.handshake(header("Basic dXNlcjpwYXNz")));
        assertFlight(CallStatus.UNAUTHENTICATED, () -> client.getInfo(FlightDescriptor.path("e", "105")));
        assertFlight(CallStatus.NOT_FOUND, () -> client.getStream(new Ticket("e/999".getBytes()), bearer).next());
        assertFlight(CallStatus.NOT_FOUND, () -> client.getStream(new Ticket("x/1".getBytes()), bearer).next());
        // A one-byte command descriptor is invalid, and so is export id 0; a second put to 105
        // finds that id already taken.
        assertFlight(CallStatus.INVALID_ARGUMENT, () -> client.getInfo(FlightDescriptor.command(new byte[1]), bearer));
        assertFlight(CallStatus.INVALID_ARGUMENT, () -> put(0, bearer));
        assertFlight(CallStatus.ALREADY_EXISTS, () -> put(105, bearer));
        BitSet tooFar = new BitSet();
        tooFar.set(40);
        // Each malformed snapshot request is refused. Column bit 40 lies past the eleven columns,
        // the viewport 3 to 1 runs backwards, and three zero bytes do not form a valid request;
        // message type 9 is refused the same way.
        for (byte[] request : List.of(BarrageSnapshotRequest.create("e/105".getBytes(), tooFar.toByteArray(), null),
                BarrageSnapshotRequest.create("e/105".getBytes(), null, new long[] {3, 1}), new byte[3])) {
            assertFlight(CallStatus.INVALID_ARGUMENT,
                    () -> exchange(BarrageMessageWrapper.SNAPSHOT_REQUEST, request, bearer).getReader().next());
        }
        assertFlight(CallStatus.INVALID_ARGUMENT, () -> exchange((byte) 9, new byte[8], bearer).getReader().next());
        Metadata headers = new Metadata();
        // A stream id that is not a number is answered with NOT_FOUND as a plain gRPC status,
        // since this call goes through the gRPC stub rather than the Flight client.
        headers.put(BrowserFlightServiceGrpcBinding.STREAM_ID, "nope");
        StatusRuntimeException e = assertThrows(StatusRuntimeException.class, () -> BrowserFlightServiceGrpc.newBlockingStub(channel)
                .withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers))
                .nextDoExchange(Flight.FlightData.getDefaultInstance()));
        assertEquals(io.grpc.Status.Code.NOT_FOUND, e.getStatus().getCode());
    }

    /**
     * Compares only the status codes and uses the exception message as the failure text.
     */
    private static void assertFlight(CallStatus expected, Executable call) {
        FlightRuntimeException e = assertThrows(FlightRuntimeException.class, call);
        assertEquals(expected.code(), e.status().code(), e.getMessage());
    }
}
