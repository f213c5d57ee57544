/*
 * Sends batches of table operations over one session and checks each result from its response
 * alone: the size, the static flag, the Arrow schema header, or the size after a follow-up filter.
 * Inside a batch, an op names an earlier op's result by its batch offset. Each result is also
 * exported as e/<n>, with n taken from a counter shared by all tests, so no two results reuse an
 * export id. count re-filters a result with formulas and requires all of them to give the same row
 * count, which is how values are checked without reading rows. The last test checks that a failing
 * op fails only the ops built on it, and that malformed batches are refused as a whole.
 */
package io.selnerex.server.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.BatchTableRequest.Operation;
import io.selnerex.proto.backplane.grpc.CompareCondition;
import io.selnerex.proto.backplane.grpc.Condition;
import io.selnerex.proto.backplane.grpc.ContainsCondition;
import io.selnerex.proto.backplane.grpc.DropColumnsRequest;
import io.selnerex.proto.backplane.grpc.EmptyTableRequest;
import io.selnerex.proto.backplane.grpc.ExportedTableCreationResponse;
import io.selnerex.proto.backplane.grpc.FetchTableRequest;
import io.selnerex.proto.backplane.grpc.FilterTableRequest;
import io.selnerex.proto.backplane.grpc.HeadOrTailRequest;
import io.selnerex.proto.backplane.grpc.InCondition;
import io.selnerex.proto.backplane.grpc.IsNullCondition;
import io.selnerex.proto.backplane.grpc.Literal;
import io.selnerex.proto.backplane.grpc.MatchesCondition;
import io.selnerex.proto.backplane.grpc.MergeTablesRequest;
import io.selnerex.proto.backplane.grpc.NotCondition;
import io.selnerex.proto.backplane.grpc.OrCondition;
import io.selnerex.proto.backplane.grpc.Reference;
import io.selnerex.proto.backplane.grpc.SelectDistinctRequest;
import io.selnerex.proto.backplane.grpc.SelectOrUpdateRequest;
import io.selnerex.proto.backplane.grpc.SortDescriptor;
import io.selnerex.proto.backplane.grpc.SortTableRequest;
import io.selnerex.proto.backplane.grpc.TableReference;
import io.selnerex.proto.backplane.grpc.TableServiceGrpc;
import io.selnerex.proto.backplane.grpc.Ticket;
import io.selnerex.proto.backplane.grpc.TimeTableRequest;
import io.selnerex.proto.backplane.grpc.UnstructuredFilterTableRequest;
import io.selnerex.proto.backplane.grpc.Value;
import io.selnerex.proto.backplane.grpc.WhereInRequest;
import io.selnerex.proto.backplane.grpc.AndCondition;
import io.selnerex.proto.backplane.grpc.ApplyPreviewColumnsRequest;
import io.selnerex.proto.backplane.grpc.FlattenRequest;
import io.selnerex.proto.backplane.grpc.SnapshotTableRequest;
import org.apache.arrow.vector.ipc.ReadChannel;
import org.apache.arrow.vector.ipc.message.MessageSerializer;
import org.apache.arrow.vector.types.pojo.Schema;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Batch table operations without input tables: values read back through a filter and its size.
 */
class TableOperationsTest {
    private static ManagedChannel channel;
    private static TableServiceGrpc.TableServiceBlockingStub tables;
    /**
     * Every result ticket takes the next value, so export ids stay distinct within the session
     * whichever order the tests run in.
     */
    private static int nextId = 1;

    @BeforeAll
    static void open() throws Exception {
        channel = TestServer.channel();
        tables = TableServiceGrpc.newBlockingStub(channel).withCallCredentials(TestServer.newSession(channel));
    }

    @AfterAll
    static void close() {
        channel.shutdownNow();
    }

    @Test
    void createsEmptyTimeAndMergedTables() throws Exception {
        // Ops by offset: 0 and 2 are empty tables of 3 and 2 rows, 1 and 3 add X and Sym to them,
        // and 4 merges 1 and 3 into five rows. Op 5 is a time table ticking every 200_000_000 ns,
        // that is 0.2 s, and op 6 copies its Timestamp into T.
        List<ExportedTableCreationResponse> r = batch(
                empty(3), update(0, "X = i * 10", "Sym = i % 2 == 0 ? `A` : `B`"),
                empty(2), update(2, "X = i + 1", "Sym = `C`"),
                Operation.newBuilder().setMerge(MergeTablesRequest.newBuilder().setResultId(ticket(nextId++))
                        .addSourceIds(ref(1)).addSourceIds(ref(3)).setKeyColumn("X")).build(),
                timeTable(200_000_000L), update(5, "T = Timestamp"));
        // An empty table has rows but no columns.
        assertEquals(List.of(), columns(r.get(0)));
        assertEquals(3, r.get(0).getSize());
        assertEquals(5, r.get(4).getSize());
        // Both counts hold when the merged rows are ordered by the key column X, giving 0, 1, 2,
        // 10, 20. Row 1 is then X=1 from the second source with Sym C, and row 4 is X=20.
        assertEquals(1, count(r.get(4), "i == 1 && X == 1 && Sym == 'C'", "i == 4 && X == 20"));
        // A time table keeps refreshing, so it is not static and its size at creation is only a
        // starting point.
        assertFalse(r.get(5).getIsStatic());
        assertEquals(List.of("Timestamp"), columns(r.get(5)));
        long deadline = System.currentTimeMillis() + 30_000;
        // Polls every 200 ms, for up to 30 seconds, until a fresh fetch shows at least five more
        // rows than at creation and T matches Timestamp on five more rows than op 6 first
        // reported.
        while (fetch(r.get(5)).getSize() < r.get(5).getSize() + 5 || count(r.get(6), "T == Timestamp") < r.get(6).getSize() + 5) {
            assertTrue(System.currentTimeMillis() < deadline, "the time table or its update did not tick");
            Thread.sleep(200);
        }
    }

    @Test
    void formulaColumnOps() {
        // Ops by offset: 1 adds X, Y and S to four rows, 2 lazily adds Z, 3 is a view of X and W,
        // 4 rewrites X in that view, and 5 selects only New from op 1.
        List<ExportedTableCreationResponse> r = batch(empty(4),
                update(0, "X = i", "Y = X * 2.5", "S = `s` + i"),
                select(1, Operation.Builder::setLazyUpdate, "Z = X + Y"),
                select(2, Operation.Builder::setView, "X", "W = X * 2"),
                select(3, Operation.Builder::setUpdateView, "X = X + 1"),
                select(1, Operation.Builder::setSelect, "New = S"));
        // X comes from the row index as a 32-bit int, Y is a double because of the 2.5, and S is
        // text.
        assertEquals("[X: Int(32, true), Y: FloatingPoint(DOUBLE), S: Utf8]", schema(r.get(1)).getFields().toString());
        // Z = X + 2.5X = 3.5X, and S is 's' followed by the row number, which equals X, so all
        // four rows match.
        assertEquals(4, count(r.get(2), "Z == X * 3.5 && S == 's' + X"));
        assertEquals(List.of("X", "W"), columns(r.get(3)));
        // Op 4 changed X to X + 1 while W keeps the old X * 2; at row 2, for example, X is 3 and W
        // is 4.
        assertEquals(4, count(r.get(4), "X == i + 1 && W == i * 2"));
        // select keeps only the listed columns, so op 5 holds just New, and row 3 holds 's3'.
        assertEquals(List.of("New"), columns(r.get(5)));
        assertEquals(1, count(r.get(5), "New == 's3'"));
    }

    @Test
    void structuredAndFormulaFilters() {
        // Over six rows, X is the row number, Sym is A for rows 0 to 2 and b for rows 3 to 5, and
        // N is null only in row 5.
        List<ExportedTableCreationResponse> r = batch(empty(6),
                update(0, "X = i", "Sym = i < 3 ? `A` : `b`", "N = i == 5 ? null : i"),
                Operation.newBuilder().setUnstructuredFilter(UnstructuredFilterTableRequest.newBuilder()
                        .setResultId(ticket(nextId++)).setSourceId(ref(1)).addFilters("X > 1").addFilters("Sym == 'A'")).build(),
                filter(1, Condition.newBuilder().setAnd(AndCondition.newBuilder()
                        .addFilters(compare(CompareCondition.CompareOperation.GREATER_THAN_OR_EQUAL, "X", 2))
                        .addFilters(Condition.newBuilder().setIn(InCondition.newBuilder().setTarget(column("Sym"))
                                .addCandidates(literal(Literal.newBuilder().setStringValue("B")))))).build()),
                filter(1, Condition.newBuilder().setOr(OrCondition.newBuilder()
                        .addFilters(Condition.newBuilder().setIsNull(IsNullCondition.newBuilder()
                                .setReference(Reference.newBuilder().setColumnName("N"))))
                        .addFilters(compare(CompareCondition.CompareOperation.EQUALS, "X", 0))).build()),
                filter(1, Condition.newBuilder().setNot(NotCondition.newBuilder().setFilter(Condition.newBuilder()
                        .setContains(ContainsCondition.newBuilder().setSearchString("a")
                                .setReference(Reference.newBuilder().setColumnName("Sym"))))).build()),
                filter(1, Condition.newBuilder().setMatches(MatchesCondition.newBuilder().setRegex("[A-Z]")
                        .setCaseSensitive(true).setReference(Reference.newBuilder().setColumnName("Sym"))).build()));
        // The two unstructured filters must both hold: only X=2 is above 1 with Sym A.
        assertEquals(1, r.get(2).getSize());
        assertEquals(1, count(r.get(2), "X == 2"));
        // Sizes of ops 3 to 6. In with candidate B passes the three b rows, so it ignores case.
        // Null N or X of 0 gives rows 0 and 5. Not containing a gives 3, so contains ignores case
        // too. A case-kept [A-Z] match passes the three A rows.
        assertEquals(List.of(3L, 2L, 3L, 3L), r.subList(3, 7).stream().map(ExportedTableCreationResponse::getSize).toList());
        assertEquals(3, count(r.get(3), "X >= 3 && Sym == 'b'"));
        assertEquals(2, count(r.get(4), "N == null || X == 0"));
    }

    @Test
    void sortHeadTailDropFlatten() {
        // X runs -2 to 2 and Y 0 to 4. Op 2 sorts op 1 by absolute X, op 3 by Y descending, op 4
        // is the head of 3 and op 5 the tail of 1. Op 6 drops Y from 1 and op 7 flattens 3.
        List<ExportedTableCreationResponse> r = batch(empty(5), update(0, "X = i - 2", "Y = i"),
                sort(1, SortDescriptor.newBuilder().setColumnName("X").setIsAbsolute(true)
                        .setDirection(SortDescriptor.SortDirection.ASCENDING)),
                sort(1, SortDescriptor.newBuilder().setColumnName("Y").setDirection(SortDescriptor.SortDirection.DESCENDING)),
                Operation.newBuilder().setHead(HeadOrTailRequest.newBuilder().setResultId(ticket(nextId++))
                        .setSourceId(ref(3)).setNumRows(2)).build(),
                Operation.newBuilder().setTail(HeadOrTailRequest.newBuilder().setResultId(ticket(nextId++))
                        .setSourceId(ref(1)).setNumRows(1)).build(),
                Operation.newBuilder().setDropColumns(DropColumnsRequest.newBuilder().setResultId(ticket(nextId++))
                        .setSourceId(ref(1)).addColumnNames("Y")).build(),
                Operation.newBuilder().setFlatten(FlattenRequest.newBuilder().setResultId(ticket(nextId++))
                        .setSourceId(ref(3))).build());
        // By absolute value, X runs 0, ±1, ±1, ±2, ±2. Row 0 must be X=0 and row 4 one of ±2, and
        // the order between equal values is left open.
        assertEquals(1, count(r.get(2), "i == 0 && X == 0", "i == 4 && Math.abs(X) == 2"));
        // The head of the descending sort keeps Y values 4 and 3 at rows 0 and 1, both fitting Y
        // == 4 - i.
        assertEquals(2, count(r.get(4), "Y == 4 - i"));
        // A one-row tail of op 1 is its last row, with Y 4.
        assertEquals(1, count(r.get(5), "Y == 4"));
        assertEquals(List.of("X"), columns(r.get(6)));
        // The flattened table keeps op 3's descending order on all five rows.
        assertEquals(5, count(r.get(7), "Y == 4 - i"));
    }

    @Test
    void distinctWhereInSnapshotFetchAndPreview() {
        // Ops by offset: K is row mod 3 (0,1,2,0,1,2), V is the row number and A a two-int array.
        // Op 2 takes the distinct K, op 4 gives R the values 1 and 2, ops 5 and 6 are plain and
        // inverted where-in of K against R, op 7 is a snapshot, op 8 applies preview columns, and
        // op 9 makes L from ii.
        List<ExportedTableCreationResponse> r = batch(empty(6), update(0, "K = i % 3", "V = i", "A = [i, i + 1] as int[]"),
                Operation.newBuilder().setSelectDistinct(SelectDistinctRequest.newBuilder().setResultId(ticket(nextId++))
                        .setSourceId(ref(1)).addColumnNames("K")).build(),
                empty(2), update(3, "R = i + 1"),
                whereIn(1, 4, false), whereIn(1, 4, true),
                Operation.newBuilder().setSnapshot(SnapshotTableRequest.newBuilder().setResultId(ticket(nextId++))
                        .setSourceId(ref(1))).build(),
                Operation.newBuilder().setApplyPreviewColumns(ApplyPreviewColumnsRequest.newBuilder()
                        .setResultId(ticket(nextId++)).setSourceId(ref(1))).build(),
                update(3, "L = ii"), Operation.newBuilder().setWhereIn(WhereInRequest.newBuilder()
                        .setResultId(ticket(nextId++)).setLeftId(ref(1)).setRightId(ref(9)).addColumnsToMatch("K=L")).build());
        assertEquals(List.of("K"), columns(r.get(2)));
        // The three distinct keys come out as 0, 1, 2 in row order, so K equals the row index.
        assertEquals(3, count(r.get(2), "K == i"));
        // The where-in keeps the four rows whose K is 1 or 2; the inverted one keeps the two rows
        // with K of 0.
        assertEquals(4, count(r.get(5), "K != 0"));
        assertEquals(2, count(r.get(6), "K == 0"));
        // A snapshot is static, and a fetch of it holds all six rows of op 1.
        assertTrue(r.get(7).getIsStatic());
        assertEquals(6, fetch(r.get(7)).getSize());
        // The int array is an Arrow list; after preview columns it becomes text, so row 5's array
        // reads as the string '[5, 6]'.
        assertEquals("A: List<item: Int(32, true)>", schema(r.get(1)).getFields().get(2).toString());
        assertEquals("A: Utf8", schema(r.get(8)).getFields().get(2).toString());
        assertEquals(1, count(r.get(8), "A == '[5, 6]' && V == 5"));
        // L comes from ii, a long, while K is an int, so matching K=L fails with a type error in
        // op 10's own response.
        assertTrue(r.get(10).getErrorInfo().contains("K=L differ in type: int and long"), r.get(10).getErrorInfo());
    }

    @Test
    void failingOpsFailTheirDependentsOnly() {
        // Op 2 names an unknown column and op 3 builds on op 2. Op 4 has a broken formula, op 5
        // drops a column that does not exist and op 6 fetches an absent export. Op 7 takes the
        // head of op 1 with no result ticket.
        List<ExportedTableCreationResponse> r = batch(empty(3), update(0, "X = i"),
                update(1, "Y = Nope * 2"), update(2, "Z = Y"),
                update(1, "Z = X +"),
                Operation.newBuilder().setDropColumns(DropColumnsRequest.newBuilder().setResultId(ticket(nextId++))
                        .setSourceId(ref(1)).addColumnNames("Missing")).build(),
                Operation.newBuilder().setFetchTable(FetchTableRequest.newBuilder().setResultId(ticket(nextId++))
                        .setSourceId(TableReference.newBuilder().setTicket(ticket(99999)))).build(),
                Operation.newBuilder().setHead(HeadOrTailRequest.newBuilder().setSourceId(ref(1)).setNumRows(2)).build());
        assertTrue(r.get(1).getSuccess());
        assertTrue(r.get(2).getErrorInfo().contains("Nope"), r.get(2).getErrorInfo());
        // Op 3 fails because its source op failed, and its message carries op 2's cause.
        assertTrue(r.get(3).getErrorInfo().contains("source op 2 failed") && r.get(3).getErrorInfo().contains("Nope"));
        assertTrue(r.get(4).getErrorInfo().contains("bad formula 'X +'"), r.get(4).getErrorInfo());
        assertTrue(r.get(5).getErrorInfo().contains("no column Missing"), r.get(5).getErrorInfo());
        assertTrue(r.get(6).getErrorInfo().contains("no export 99999"), r.get(6).getErrorInfo());
        assertFalse(r.get(6).getSuccess());
        assertTrue(r.get(7).getSuccess());
        // With no result ticket, op 7's result is named by batch offset 7; it still succeeds, with
        // 2 of the 3 rows.
        assertEquals(7, r.get(7).getResultId().getBatchOffset());
        assertEquals(2, r.get(7).getSize());
        // Fetching op 2's export later reports that it failed rather than that it is absent.
        assertTrue(fetchTicket(r.get(2).getResultId()).getErrorInfo().contains("FAILED"));

        // Each batch is refused as a whole: one with no ops, an op with no kind, a flatten with no
        // source, and an update at offset 0 whose source offset 0 is itself.
        for (BatchTableRequest bad : List.of(BatchTableRequest.getDefaultInstance(),
                BatchTableRequest.newBuilder().addOps(Operation.getDefaultInstance()).build(),
                BatchTableRequest.newBuilder().addOps(Operation.newBuilder().setFlatten(FlattenRequest.getDefaultInstance())).build(),
                BatchTableRequest.newBuilder().addOps(update(0, "X = 1")).build())) {
            // A blocking stream only raises its error while being iterated, so the responses are
            // drained inside assertThrows.
            StatusRuntimeException e = assertThrows(StatusRuntimeException.class, () -> tables.batch(bad).forEachRemaining(x -> { }));
            assertEquals(Status.Code.INVALID_ARGUMENT, e.getStatus().getCode());
        }
    }

    /**
     * Collects the streamed responses in order, so response i belongs to op i; a count that
     * differs from the number of ops fails the test.
     */
    private static List<ExportedTableCreationResponse> batch(Operation... ops) {
        List<ExportedTableCreationResponse> result = new ArrayList<>();
        tables.batch(BatchTableRequest.newBuilder().addAllOps(List.of(ops)).build()).forEachRemaining(result::add);
        assertEquals(ops.length, result.size());
        return result;
    }

    /** The size of the response's table filtered by the formulas, each alone; all must agree. */
    private static long count(ExportedTableCreationResponse table, String... filters) {
        // The source must have succeeded; otherwise every filter would only report that failure.
        assertTrue(table.getSuccess(), table.getErrorInfo());
        List<Long> sizes = new ArrayList<>();
        for (String filter : filters) {
            // Each formula runs as its own one-op batch on the result's reference, so formulas are
            // never combined.
            ExportedTableCreationResponse r = batch(Operation.newBuilder().setUnstructuredFilter(
                    UnstructuredFilterTableRequest.newBuilder().setSourceId(table.getResultId()).addFilters(filter)).build()).get(0);
            assertTrue(r.getSuccess(), r.getErrorInfo());
            sizes.add(r.getSize());
        }
        // All sizes must agree: [1, 1] passes and returns 1, while [1, 2] fails.
        assertEquals(1, sizes.stream().distinct().count(), "sizes " + sizes);
        return sizes.get(0);
    }

    private static ExportedTableCreationResponse fetch(ExportedTableCreationResponse table) {
        assertTrue(table.getSuccess(), table.getErrorInfo());
        return fetchTicket(table.getResultId());
    }

    private static ExportedTableCreationResponse fetchTicket(TableReference source) {
        return batch(Operation.newBuilder().setFetchTable(FetchTableRequest.newBuilder().setSourceId(source)).build()).get(0);
    }

    /**
     * The schema header is an Arrow IPC message; any read failure becomes an AssertionError, so
     * callers need no checked exceptions.
     */
    private static Schema schema(ExportedTableCreationResponse table) {
        try {
            return MessageSerializer.deserializeSchema(new ReadChannel(Channels.newChannel(
                    new ByteArrayInputStream(table.getSchemaHeader().toByteArray()))));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> columns(ExportedTableCreationResponse table) {
        return schema(table).getFields().stream().map(f -> f.getName()).collect(Collectors.toList());
    }

    /**
     * Result tickets are e/<id> encoded as UTF-8.
     */
    private static Ticket ticket(int id) {
        return Ticket.newBuilder().setTicket(ByteString.copyFromUtf8("e/" + id)).build();
    }

    /**
     * Points at the result of the op at that position in the same batch.
     */
    private static TableReference ref(int offset) {
        return TableReference.newBuilder().setBatchOffset(offset).build();
    }

    private static Operation empty(long size) {
        return Operation.newBuilder().setEmptyTable(EmptyTableRequest.newBuilder().setResultId(ticket(nextId++)).setSize(size)).build();
    }

    private static Operation timeTable(long periodNanos) {
        return Operation.newBuilder().setTimeTable(TimeTableRequest.newBuilder().setResultId(ticket(nextId++))
                .setPeriodNanos(periodNanos)).build();
    }

    private static Operation update(int source, String... specs) {
        return select(source, Operation.Builder::setUpdate, specs);
    }

    /**
     * kind picks the operation field that carries the request, such as setView or setLazyUpdate;
     * each call takes a fresh export id.
     */
    private static Operation select(int source,
            java.util.function.BiFunction<Operation.Builder, SelectOrUpdateRequest, Operation.Builder> kind, String... specs) {
        return kind.apply(Operation.newBuilder(), SelectOrUpdateRequest.newBuilder().setResultId(ticket(nextId++))
                .setSourceId(ref(source)).addAllColumnSpecs(List.of(specs)).build()).build();
    }

    private static Operation filter(int source, Condition condition) {
        return Operation.newBuilder().setFilter(FilterTableRequest.newBuilder().setResultId(ticket(nextId++))
                .setSourceId(ref(source)).addFilters(condition)).build();
    }

    private static Operation sort(int source, SortDescriptor.Builder sort) {
        return Operation.newBuilder().setSort(SortTableRequest.newBuilder().setResultId(ticket(nextId++))
                .setSourceId(ref(source)).addSorts(sort)).build();
    }

    /**
     * Matches K on the left against R on the right; with inverted set, the left rows without a
     * match are kept.
     */
    private static Operation whereIn(int left, int right, boolean inverted) {
        return Operation.newBuilder().setWhereIn(WhereInRequest.newBuilder().setResultId(ticket(nextId++))
                .setLeftId(ref(left)).setRightId(ref(right)).addColumnsToMatch("K=R").setInverted(inverted)).build();
    }

    /**
     * Compares a column on the left with a long literal on the right.
     */
    private static Condition compare(CompareCondition.CompareOperation operation, String column, long value) {
        return Condition.newBuilder().setCompare(CompareCondition.newBuilder().setOperation(operation)
                .setLhs(column(column)).setRhs(literal(Literal.newBuilder().setLongValue(value)))).build();
    }

    private static Value column(String name) {
        return Value.newBuilder().setReference(Reference.newBuilder().setColumnName(name)).build();
    }

    private static Value literal(Literal.Builder literal) {
        return Value.newBuilder().setLiteral(literal).build();
    }
}
