/*
 * Exercises input tables and partitioned tables over gRPC and reads the results back through Arrow
 * Flight. Each test opens an anonymous session and builds its source tables in one TableService
 * batch, where later ops name earlier ones by batch offset. It then calls InputTableService or
 * PartitionedTableService with export tickets "e/<id>" and checks columns by fetching the same
 * tickets over Flight with the session token. Offsets and ticket ids are separate numbers:
 * offset(3) is the fourth op of a batch, while ticket(3) is export e/3. Refusals are checked as
 * thrown status errors, by code and by a fragment of the description.
 */
package io.selnerex.server.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import io.grpc.CallCredentials;
import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.selnerex.proto.backplane.grpc.AddTableRequest;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.CreateInputTableRequest;
import io.selnerex.proto.backplane.grpc.CreateInputTableRequest.InputTableKind;
import io.selnerex.proto.backplane.grpc.DeleteTableRequest;
import io.selnerex.proto.backplane.grpc.EmptyTableRequest;
import io.selnerex.proto.backplane.grpc.ExportedTableCreationResponse;
import io.selnerex.proto.backplane.grpc.GetTableRequest;
import io.selnerex.proto.backplane.grpc.HandshakeRequest;
import io.selnerex.proto.backplane.grpc.InputTableServiceGrpc;
import io.selnerex.proto.backplane.grpc.MergeRequest;
import io.selnerex.proto.backplane.grpc.PartitionByRequest;
import io.selnerex.proto.backplane.grpc.PartitionedTableServiceGrpc;
import io.selnerex.proto.backplane.grpc.SelectOrUpdateRequest;
import io.selnerex.proto.backplane.grpc.SessionServiceGrpc;
import io.selnerex.proto.backplane.grpc.TableReference;
import io.selnerex.proto.backplane.grpc.TableServiceGrpc;
import io.selnerex.proto.backplane.grpc.Ticket;
import org.apache.arrow.flight.FlightCallHeaders;
import org.apache.arrow.flight.FlightClient;
import org.apache.arrow.flight.FlightStream;
import org.apache.arrow.flight.HeaderCallOption;
import org.apache.arrow.flight.Location;
import org.apache.arrow.memory.RootAllocator;
import org.apache.arrow.vector.ipc.WriteChannel;
import org.apache.arrow.vector.ipc.message.MessageSerializer;
import org.apache.arrow.vector.types.pojo.ArrowType;
import org.apache.arrow.vector.types.pojo.Field;
import org.apache.arrow.vector.types.pojo.Schema;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import java.io.ByteArrayOutputStream;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class InputAndPartitionedTableTest {
    private ManagedChannel channel;
    /**
     * Session token from the anonymous handshake; it backs the stubs' call credentials and is also
     * sent as the Flight authorization header in column.
     */
    private String token;
    private TableServiceGrpc.TableServiceBlockingStub tables;
    private InputTableServiceGrpc.InputTableServiceBlockingStub inputs;
    private PartitionedTableServiceGrpc.PartitionedTableServiceBlockingStub partitioned;

    @BeforeEach
    void openSession() throws Exception {
        channel = TestServer.channel();
        // The handshake itself uses an "Anonymous" authorization; every stub built afterwards
        // carries the returned token instead.
        token = SessionServiceGrpc.newBlockingStub(channel)
                .withCallCredentials(TestServer.authorization("Anonymous"))
                .newSession(HandshakeRequest.getDefaultInstance()).getSessionToken().toStringUtf8();
        CallCredentials credentials = TestServer.authorization(token);
        tables = TableServiceGrpc.newBlockingStub(channel).withCallCredentials(credentials);
        inputs = InputTableServiceGrpc.newBlockingStub(channel).withCallCredentials(credentials);
        partitioned = PartitionedTableServiceGrpc.newBlockingStub(channel).withCallCredentials(credentials);
    }

    /**
     * Pairs with openSession, which runs before each test, so every test gets a new channel and
     * session.
     */
    @AfterEach
    void closeChannel() {
        channel.shutdownNow();
    }

    @Test
    void inputTablesTakeAndDeleteRowsAndDerivedTablesFollow() throws Exception {
        // Ops by offset: 0 is keyed input e/1 (key K, schema K text, V long); 1 is append-only
        // input e/2, taking its schema from op 0; 2 makes e/3 = e/1 plus W = V + 1; 3 and 4 make
        // e/5 with rows (k0,0), (k1,10), (k2,20); 5 and 6 make e/7 with the single row (k1,99).
        List<ExportedTableCreationResponse> created = batch(
                createInput(1, keyed("K")).setSchema(schemaKV()),
                createInput(2, InputTableKind.newBuilder().setInMemoryAppendOnly(
                        InputTableKind.InMemoryAppendOnly.getDefaultInstance())).setSourceTableId(offset(0)),
                update(3, offset(0), "W = V + 1"),
                empty(4, 3), update(5, offset(3), "K = 'k' + i", "V = ii * 10"),
                empty(6, 1), update(7, offset(5), "K = 'k1'", "V = 99L"));
        // The server's error text is the assertion message, so a failing op shows its reason.
        created.forEach(response -> assertTrue(response.getSuccess(), response.getErrorInfo()));
        assertFalse(created.get(0).getIsStatic());
        // Adding e/5 and then e/7 to both inputs: keyed e/1 replaces row k1, giving V 0,99,20 and
        // W 1,100,21 in the derived e/3. Append-only e/2 keeps all four rows, with k1 twice.
        for (int input : new int[] {1, 2}) {
            add(input, 5);
            add(input, 7);
        }
        assertEquals(List.of("k0", "k1", "k2"), column(1, "K"));
        assertEquals(List.of("0", "99", "20"), column(1, "V"));
        assertEquals(List.of("1", "100", "21"), column(3, "W"));
        assertEquals(List.of("k0", "k1", "k2", "k1"), column(2, "K"));

        // Removing by e/7 drops the row whose key is k1 from the keyed table, and derived e/3
        // follows with W 1,21.
        inputs.deleteTableFromInputTable(DeleteTableRequest.newBuilder().setInputTable(ticket(1))
                .setTableToRemove(ticket(7)).build());
        assertEquals(List.of("k0", "k2"), column(1, "K"));
        assertEquals(List.of("1", "21"), column(3, "W"));
    }

    @Test
    void partitionByMergeAndGetTable() throws Exception {
        // Ops 0 and 1 give e/2 with Sym A,B,A,B and X 0..3. Ops 2 and 3 give e/4, one row with Sym
        // B. Ops 2 and 4 give e/8, one row (C,4). Op 5 makes append-only e/9 with e/2's schema.
        // The merged size of 4 below shows that e/9 starts empty.
        batch(empty(1, 4), update(2, offset(0), "Sym = i % 2 == 0 ? 'A' : 'B'", "X = i"),
                empty(3, 1), update(4, offset(2), "Sym = 'B'"), update(8, offset(2), "Sym = 'C'", "X = 4"),
                createInput(9, InputTableKind.newBuilder().setInMemoryAppendOnly(
                        InputTableKind.InMemoryAppendOnly.getDefaultInstance())).setSourceTableId(offset(1)));
        add(9, 2);
        partitionBy(9, 5, "Sym");
        // The merged order X 0,2,1,3 follows partitions, not source rows: the A constituent (rows
        // 0 and 2) comes before B (rows 1 and 3).
        ExportedTableCreationResponse merged = partitioned.merge(MergeRequest.newBuilder()
                .setPartitionedTable(ticket(5)).setResultId(ticket(6)).build());
        assertEquals(4, merged.getSize());
        assertEquals(List.of("0", "2", "1", "3"), column(6, "X"));
        // The one-row key table e/4 (Sym B) selects the B constituent, exported as e/7 with X 1,3.
        ExportedTableCreationResponse constituent = getTable(5, 4, 7);
        assertEquals(2, constituent.getSize());
        assertEquals(List.of("1", "3"), column(7, "X"));
        // Adding row (C,4) ticks through: the merged export e/6 gains a fifth row from a new C
        // partition, and key table e/8 now finds that one-row constituent.
        add(9, 8);
        assertEquals(List.of("0", "2", "1", "3", "4"), column(6, "X"));
        assertEquals(1, getTable(5, 8, 10).getSize());
    }

    @Test
    void inputTableRefusals() throws Exception {
        // Ops: 0 is keyed e/1 and 1 is append-only e/2, both with schema K,V; 2 is keyed e/3 on
        // Nope, a column the schema lacks; 3 and 4 give e/5 with only K; 3 and 5 give e/6, where V
        // is text.
        List<ExportedTableCreationResponse> created = batch(
                createInput(1, keyed("K")).setSchema(schemaKV()),
                createInput(2, InputTableKind.newBuilder().setInMemoryAppendOnly(
                        InputTableKind.InMemoryAppendOnly.getDefaultInstance())).setSchema(schemaKV()),
                createInput(3, keyed("Nope")).setSchema(schemaKV()),
                empty(4, 1), update(5, offset(3), "K = 'x'"),
                update(6, offset(3), "K = 'x'", "V = 'text'"));
        // A bad create inside a batch is reported in its own response rather than thrown. The
        // later ops still run, as the adds of e/5 and e/6 below show.
        assertFalse(created.get(2).getSuccess());
        assertTrue(created.get(2).getErrorInfo().contains("Nope"), created.get(2).getErrorInfo());
        // Both refusals name V: e/5 lacks it, and e/6 holds text where the schema has a 64-bit
        // integer.
        assertRefused(Status.Code.INVALID_ARGUMENT, "V", () -> add(1, 5));
        assertRefused(Status.Code.INVALID_ARGUMENT, "V", () -> add(1, 6));
        // e/5 is an ordinary derived table, so using it as the input side is refused.
        assertRefused(Status.Code.INVALID_ARGUMENT, "not an input table", () -> add(5, 5));
        assertRefused(Status.Code.INVALID_ARGUMENT, "append-only", () -> inputs.deleteTableFromInputTable(
                DeleteTableRequest.newBuilder().setInputTable(ticket(2)).setTableToRemove(ticket(5)).build()));
        // e/99 was never created, so the error is NOT_FOUND and the description names the id.
        assertRefused(Status.Code.NOT_FOUND, "99", () -> add(99, 5));
        // A create with no kind fails the whole batch call with a thrown status instead of a
        // per-op response; it surfaces while batch drains the response stream.
        assertRefused(Status.Code.INVALID_ARGUMENT, "kind",
                () -> batch(CreateInputTableRequest.newBuilder().setResultId(ticket(8)).setSchema(schemaKV())));
    }

    @Test
    void partitionedTableRefusals() throws Exception {
        // Op 0 gives two rows; op 1 makes e/2 with Sym A on both; op 2 makes e/3 with Sym C on
        // both, a key absent from e/2.
        batch(empty(1, 2), update(2, offset(0), "Sym = 'A'"), update(3, offset(0), "Sym = 'C'"));
        partitionBy(2, 4, "Sym");
        // Key C has no constituent, so getTable reports NOT_FOUND with the key shown as [C].
        assertRefused(Status.Code.NOT_FOUND, "[C]", () -> getTable(4, 3, 5));
        assertRefused(Status.Code.INVALID_ARGUMENT, "Nope", () -> partitionBy(2, 6, "Nope"));
        // e/2 is a plain table, and merge accepts only a partitioned one.
        assertRefused(Status.Code.INVALID_ARGUMENT, "PartitionedTable", () -> partitioned.merge(
                MergeRequest.newBuilder().setPartitionedTable(ticket(2)).setResultId(ticket(7)).build()));
    }

    /**
     * Requires a thrown gRPC status error with the given code and with cause inside its
     * description; on failure the message or the description is shown.
     */
    private static void assertRefused(Status.Code code, String cause, Executable call) {
        StatusRuntimeException e = assertThrows(StatusRuntimeException.class, call);
        assertEquals(code, e.getStatus().getCode(), e.getMessage());
        assertTrue(e.getStatus().getDescription().contains(cause), e.getStatus().getDescription());
    }

    private void add(int inputId, int rowsId) {
        inputs.addTableToInputTable(AddTableRequest.newBuilder().setInputTable(ticket(inputId))
                .setTableToAdd(ticket(rowsId)).build());
    }

    private void partitionBy(int tableId, int resultId, String key) {
        partitioned.partitionBy(PartitionByRequest.newBuilder().setTableId(ticket(tableId))
                .setResultId(ticket(resultId)).addKeyColumnNames(key).build());
    }

    private ExportedTableCreationResponse getTable(int partitionedId, int keyId, int resultId) {
        return partitioned.getTable(GetTableRequest.newBuilder().setPartitionedTable(ticket(partitionedId))
                .setKeyTableTicket(ticket(keyId)).setResultId(ticket(resultId)).build());
    }

    /**
     * Each argument is either an operation builder or a bare CreateInputTableRequest builder,
     * which gets wrapped into an Operation; any other type fails the cast. Responses are kept in
     * the order the stream yields them, and the tests read index n as the response to op n.
     */
    private List<ExportedTableCreationResponse> batch(Object... ops) {
        BatchTableRequest.Builder request = BatchTableRequest.newBuilder();
        for (Object op : ops) {
            request.addOps(op instanceof CreateInputTableRequest.Builder
                    ? BatchTableRequest.Operation.newBuilder().setCreateInputTable((CreateInputTableRequest.Builder) op)
                    : (BatchTableRequest.Operation.Builder) op);
        }
        List<ExportedTableCreationResponse> responses = new ArrayList<>();
        tables.batch(request.build()).forEachRemaining(responses::add);
        return responses;
    }

    /** The column's values in the export, as text, read with Flight DoGet. */
    private List<String> column(int exportId, String name) throws Exception {
        // The session token goes in the authorization header. The Flight ticket is the same
        // "e/<id>" text as ticket(), so any export made earlier in the test can be read.
        FlightCallHeaders headers = new FlightCallHeaders();
        headers.insert("authorization", token);
        List<String> values = new ArrayList<>();
        try (RootAllocator allocator = new RootAllocator();
                FlightClient client = FlightClient.builder(allocator,
                        Location.forGrpcInsecure("localhost", TestServer.get().getPort())).build();
                FlightStream stream = client.getStream(new org.apache.arrow.flight.Ticket(
                        ("e/" + exportId).getBytes()), new HeaderCallOption(headers))) {
            // Walks every record batch and every row within it. String.valueOf turns a long into
            // decimal text and a null cell into "null", which is why expectations are strings like
            // "99".
            while (stream.next()) {
                for (int row = 0; row < stream.getRoot().getRowCount(); row++) {
                    values.add(String.valueOf(stream.getRoot().getVector(name).getObject(row)));
                }
            }
        }
        return values;
    }

    /**
     * Serializes an Arrow schema of nullable UTF-8 K and nullable signed 64-bit V as an IPC
     * message, the byte form the requests here put in their schema field.
     */
    private static ByteString schemaKV() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MessageSerializer.serialize(new WriteChannel(Channels.newChannel(out)), new Schema(List.of(
                Field.nullable("K", ArrowType.Utf8.INSTANCE), Field.nullable("V", new ArrowType.Int(64, true)))));
        return ByteString.copyFrom(out.toByteArray());
    }

    /**
     * Key-backed kind: a row whose key equals an existing one replaces it, as the k1 row in the
     * first test shows.
     */
    private static InputTableKind.Builder keyed(String... keys) {
        return InputTableKind.newBuilder().setInMemoryKeyBacked(
                InputTableKind.InMemoryKeyBacked.newBuilder().addAllKeyColumns(Arrays.asList(keys)));
    }

    private static CreateInputTableRequest.Builder createInput(int id, InputTableKind.Builder kind) {
        return CreateInputTableRequest.newBuilder().setResultId(ticket(id)).setKind(kind);
    }

    private static BatchTableRequest.Operation.Builder empty(int id, long size) {
        return BatchTableRequest.Operation.newBuilder()
                .setEmptyTable(EmptyTableRequest.newBuilder().setResultId(ticket(id)).setSize(size));
    }

    private static BatchTableRequest.Operation.Builder update(int id, TableReference source, String... specs) {
        return BatchTableRequest.Operation.newBuilder().setUpdate(SelectOrUpdateRequest.newBuilder()
                .setResultId(ticket(id)).setSourceId(source).addAllColumnSpecs(Arrays.asList(specs)));
    }

    /**
     * Refers to the op at this position in the same batch, counted from 0, not to an export
     * ticket.
     */
    private static TableReference offset(int offset) {
        return TableReference.newBuilder().setBatchOffset(offset).build();
    }

    /**
     * Export ticket e/<id>; column reads the same export over Flight by the same text.
     */
    private static Ticket ticket(int id) {
        return Ticket.newBuilder().setTicket(ByteString.copyFromUtf8("e/" + id)).build();
    }
}
