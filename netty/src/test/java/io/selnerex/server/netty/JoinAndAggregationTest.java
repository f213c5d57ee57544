/*
 * Each test builds one list of batch operations, sends it through TableService.Batch and checks
 * only row counts. Every checked result is paired with a filter op whose condition restates the
 * expected values, so a wrong value shows up as a filter smaller than its source. op appends an
 * operation and returns its position, which later ops use as a batch offset. check records the
 * expected count for both the result and its filter, and run submits the whole list once and
 * compares. The channel and stub are shared by all tests; ops and expected belong to the instance,
 * which JUnit creates anew for each test by default.
 */
package io.selnerex.server.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.selnerex.proto.backplane.grpc.AsOfJoinTablesRequest;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.BatchTableRequest.Operation;
import io.selnerex.proto.backplane.grpc.ComboAggregateRequest;
import io.selnerex.proto.backplane.grpc.ComboAggregateRequest.AggType;
import io.selnerex.proto.backplane.grpc.CrossJoinTablesRequest;
import io.selnerex.proto.backplane.grpc.EmptyTableRequest;
import io.selnerex.proto.backplane.grpc.ExactJoinTablesRequest;
import io.selnerex.proto.backplane.grpc.ExportedTableCreationResponse;
import io.selnerex.proto.backplane.grpc.HeadOrTailByRequest;
import io.selnerex.proto.backplane.grpc.LeftJoinTablesRequest;
import io.selnerex.proto.backplane.grpc.NaturalJoinTablesRequest;
import io.selnerex.proto.backplane.grpc.RunChartDownsampleRequest;
import io.selnerex.proto.backplane.grpc.SelectOrUpdateRequest;
import io.selnerex.proto.backplane.grpc.TableReference;
import io.selnerex.proto.backplane.grpc.TableServiceGrpc;
import io.selnerex.proto.backplane.grpc.Ticket;
import io.selnerex.proto.backplane.grpc.TimeTableRequest;
import io.selnerex.proto.backplane.grpc.UngroupRequest;
import io.selnerex.proto.backplane.grpc.UnstructuredFilterTableRequest;
import io.selnerex.proto.backplane.grpc.UpdateByOperation;
import io.selnerex.proto.backplane.grpc.UpdateByRequest;
import io.selnerex.proto.backplane.grpc.UpdateBySpec;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Joins, aggregations and group operations through TableService.Batch, values checked by a where per result. */
class JoinAndAggregationTest {
    private static ManagedChannel channel;
    private static TableServiceGrpc.TableServiceBlockingStub tables;

    /**
     * Operations of the batch under construction; an index into this list is also that op's batch
     * offset.
     */
    private final List<Operation> ops = new ArrayList<>();
    /**
     * Expected row count per batch offset, filled by check and compared by run.
     */
    private final Map<Integer, Long> expected = new HashMap<>();

    @BeforeAll
    static void open() throws Exception {
        channel = TestServer.channel();
        // One session for the whole class; its credentials go with every batch call.
        tables = TableServiceGrpc.newBlockingStub(channel).withCallCredentials(TestServer.newSession(channel));
    }

    @AfterAll
    static void close() {
        channel.shutdownNow();
    }

    @Test
    void joinsReadBack() {
        // left: K 0,1,2,0 with T 0,10,20,30. right: K 0,1,0 with T 5,15,25 and V 0, null, 3.0.
        // unique: K 0,1 with V 2.5, null.
        int left = table(4, "K = i % 3", "T = i * 10");
        int right = table(3, "K = i % 2", "T = i * 10 + 5", "V = i == 1 ? null : i * 1.5");
        int unique = table(2, "K = i", "V = i == 1 ? null : 2.5");
        // Natural join on K: left keys 0,1,2,0 find V 2.5, then null, then no row (null), then
        // 2.5.
        check(op(Operation.newBuilder().setNaturalJoin(NaturalJoinTablesRequest.newBuilder().setLeftId(ref(left))
                .setRightId(ref(unique)).addColumnsToMatch("K").addColumnsToAdd("V"))), 4, "V == [2.5, null, null, 2.5][i]");
        // exactLeft has J 1,0,1; matching J against unique's K gives V null, 2.5, null.
        int exactLeft = table(3, "J = (i + 1) % 2");
        check(op(Operation.newBuilder().setExactJoin(ExactJoinTablesRequest.newBuilder().setLeftId(ref(exactLeft))
                .setRightId(ref(unique)).addColumnsToMatch("J=K"))), 3, "V == [null, 2.5, null][i]");
        // Left join collects all right matches per left row into lists: K 0 matches right rows 0
        // and 2 (V 0,3; T 5,25), K 1 matches row 1, and K 2 matches none, giving empty lists.
        check(op(Operation.newBuilder().setLeftJoin(LeftJoinTablesRequest.newBuilder().setLeftId(ref(left))
                .setRightId(ref(right)).addColumnsToMatch("K").addColumnsToAdd("V").addColumnsToAdd("RT=T"))), 4,
                "V.toList() == [[0, 3], [null], [], [0, 3]][i] && RT.toList() == [[5, 25], [15], [], [5, 25]][i]");
        // Cross join on K emits one row per matching pair: 2 + 1 + 0 + 2 = 5 rows, so the K 2 row
        // disappears.
        check(op(Operation.newBuilder().setCrossJoin(CrossJoinTablesRequest.newBuilder().setLeftId(ref(left))
                .setRightId(ref(right)).addColumnsToMatch("K").addColumnsToAdd("RT=T"))), 5,
                "T == [0, 0, 10, 30, 30][i] && RT == [5, 25, 15, 5, 25][i]");
        // With no match columns every pair is kept: 2 × 3 = 6 rows, pairing left row i / 3 with
        // right row i % 3.
        check(op(Operation.newBuilder().setCrossJoin(CrossJoinTablesRequest.newBuilder().setLeftId(ref(unique))
                .setRightId(ref(exactLeft)))), 6, "K == (int) (i / 3) && J == [1, 0, 1][i % 3]");
        // LESS_THAN takes the right row with the largest T strictly below: T 0 finds none, 10→5,
        // 20→15, 30→25.
        check(asOf(left, right, AsOfJoinTablesRequest.MatchType.LESS_THAN, "T"), 4, "RT == [null, 5, 15, 25][i]");
        // Within an equal K, GREATER_THAN_EQUAL takes the smallest right T at or above: (0,0)→5
        // and (1,10)→15. K 2 has no right rows, and (0,30) finds nothing at or above 30 among 5
        // and 25.
        check(asOf(left, right, AsOfJoinTablesRequest.MatchType.GREATER_THAN_EQUAL, "K", "T"), 4, "RT == [5, 15, null, null][i]");
        run();
    }

    @Test
    void comboAggregateReadBack() {
        int source = groups();
        // Group a has X -2,0,2 with W 1,3,5; group b has X -1,null,3 with W 2,4,6.
        ComboAggregateRequest.Builder request = ComboAggregateRequest.newBuilder().setSourceId(ref(source)).addGroupByColumns("G");
        for (AggType type : List.of(AggType.SUM, AggType.ABS_SUM, AggType.GROUP, AggType.AVG, AggType.FIRST, AggType.LAST,
                AggType.MIN, AggType.MAX, AggType.MEDIAN, AggType.STD, AggType.VAR)) {
            request.addAggregates(agg(type, type.name() + "=X"));
        }
        request.addAggregates(agg(AggType.COUNT).setColumnName("N"))
                .addAggregates(agg(AggType.PERCENTILE, "P=X").setPercentile(0.75))
                .addAggregates(agg(AggType.WEIGHTED_AVG, "WA=X").setColumnName("W"));
        // In b the null is skipped, so AVG and MEDIAN of -1,3 are 1 while COUNT still sees 3 rows.
        // VAR is the sample variance: a gives (4+0+4)/2 = 4, b gives (4+4)/1 = 8. WA weights X by
        // W: a gives (-2 + 0 + 10)/9 = 8/9, and b drops its null row, giving (-2 + 18)/8 = 2.
        check(op(Operation.newBuilder().setComboAggregate(request)), 2, "G == ['a', 'b'][i] && SUM == [0, 2][i]"
                + " && ABS_SUM == 4 && GROUP.toList() == [[-2, 0, 2], [-1, null, 3]][i] && AVG == i && FIRST == [-2, -1][i]"
                + " && LAST == [2, 3][i] && MIN == [-2, -1][i] && MAX == [2, 3][i] && MEDIAN == i && N == 3"
                + " && P == [2, 3][i] && VAR == [4, 8][i] && Math.abs(STD - Math.sqrt(VAR)) < 1e-9"
                + " && Math.abs(WA - [8 / 9d, 2d][i]) < 1e-9");
        // Without group columns one row covers the table: 6 rows counted, and W summed over 1..6
        // is 21.
        check(op(Operation.newBuilder().setComboAggregate(ComboAggregateRequest.newBuilder().setSourceId(ref(source))
                .addAggregates(agg(AggType.COUNT).setColumnName("N")).addAggregates(agg(AggType.SUM, "W")))), 1, "N == 6 && W == 21");
        run();
    }

    @Test
    void headByTailByAndUngroupReadBack() {
        int source = groups();
        // HeadBy 2 keeps rows grouped: a's first two (X -2,0) come before b's (X -1,null).
        check(byGroup(source, 2, true), 4, "X == [-2, 0, -1, null][i]");
        check(byGroup(source, 1, false), 2, "X == [2, 3][i] && W == [5, 6][i]");
        // xs holds each group's X as a three-element list and ws each group's first two W values,
        // so the joined row carries lists of lengths 3 and 2.
        int xs = op(Operation.newBuilder().setComboAggregate(ComboAggregateRequest.newBuilder().setSourceId(ref(source))
                .addGroupByColumns("G").addAggregates(agg(AggType.GROUP, "X"))));
        int ws = op(Operation.newBuilder().setComboAggregate(ComboAggregateRequest.newBuilder().setSourceId(ref(byGroup(source, 2, true)))
                .addGroupByColumns("G").addAggregates(agg(AggType.GROUP, "W"))));
        int both = op(Operation.newBuilder().setNaturalJoin(NaturalJoinTablesRequest.newBuilder().setLeftId(ref(xs))
                .setRightId(ref(ws)).addColumnsToMatch("G")));
        // With null fill the shorter W list is padded with null, giving 3 rows per group.
        check(op(Operation.newBuilder().setUngroup(UngroupRequest.newBuilder().setSourceId(ref(both)).setNullFill(true))), 6,
                "G == ['a', 'a', 'a', 'b', 'b', 'b'][i] && X == [-2, 0, 2, -1, null, 3][i] && W == [1, 3, null, 2, 4, null][i]");
        run();
    }

    @Test
    void updateByReadBack() {
        // UpdateBy works within G in row order: a is rows 0,2,4 and b is rows 1,3,5, so each
        // expected list interleaves the two groups.
        UpdateByRequest.Builder request = UpdateByRequest.newBuilder().setSourceId(ref(groups())).addGroupByColumns("G");
        update(request, UpdateBySpec.newBuilder().setSum(UpdateBySpec.CumSum.getDefaultInstance()), "CS=X");
        update(request, UpdateBySpec.newBuilder().setMin(UpdateBySpec.CumMin.getDefaultInstance()), "CMin=X");
        update(request, UpdateBySpec.newBuilder().setMax(UpdateBySpec.CumMax.getDefaultInstance()), "CMax=X");
        update(request, UpdateBySpec.newBuilder().setProduct(UpdateBySpec.CumProd.getDefaultInstance()), "CP=W");
        update(request, UpdateBySpec.newBuilder().setFill(UpdateBySpec.Fill.getDefaultInstance()), "F=X");
        update(request, UpdateBySpec.newBuilder().setDelta(UpdateBySpec.Delta.getDefaultInstance()), "D=X");
        update(request, UpdateBySpec.newBuilder().setRollingSum(UpdateBySpec.RollingSum.newBuilder().setRevTicks(1)), "RS=X");
        update(request, UpdateBySpec.newBuilder().setRollingAvg(UpdateBySpec.RollingAvg.newBuilder().setRevTicks(1).setFwdTicks(1)), "RA=W");
        update(request, UpdateBySpec.newBuilder().setEma(UpdateBySpec.Ema.newBuilder().setDecayTicks(2)), "E=W");
        // CS for b is -1, -1 (null skipped), 2. D for b is null at the null row and at the row
        // after it. RS with one tick back sums the row and its predecessor (a: -2, -2, 2). RA
        // averages W one back and one ahead (a: 2, 3, 4). E is a·prev + (1−a)·W with a = exp(−1/2)
        // ≈ 0.60653, so a's second value is 0.60653 + 0.39347·3 ≈ 1.78694.
        check(op(Operation.newBuilder().setUpdateBy(request)), 6, "CS == [-2, -1, -2, -1, 0, 2][i]"
                + " && CMin == [-2, -1, -2, -1, -2, -1][i] && CMax == [-2, -1, 0, -1, 2, 3][i] && CP == [1, 2, 3, 8, 15, 48][i]"
                + " && F == [-2, -1, 0, -1, 2, 3][i] && D == [null, null, 2, null, 2, null][i] && RS == [-2, -1, -2, -1, 2, 3][i]"
                + " && RA == [2, 3, 3, 4, 4, 5][i] && Math.abs(E - [1, 2, 1.78694, 2.78694, 3.05118, 4.05118][i]) < 1e-5");
        run();
    }

    @Test
    void runChartDownsampleReadBack() {
        // Two pixels split X 0..9 into 0–4 and 5–9. Each bin keeps its first and last rows plus
        // the rows with the lowest and highest Y: 0,1,2,4 and then 5,6,7,9, giving 8 rows.
        int source = table(10, "X = i", "Y = [5, 1, 7, 3, 3, 3, 9, 0, 2, 2][i] * 1.0");
        RunChartDownsampleRequest.Builder request = RunChartDownsampleRequest.newBuilder().setSourceId(ref(source))
                .setXColumnName("X").addYColumnNames("Y").setPixelCount(2);
        check(op(Operation.newBuilder().setRunChartDownsample(request)), 8, "X == [0, 1, 2, 4, 5, 6, 7, 9][i]");
        // This reuses the same builder, but op stored a built copy, so the earlier op keeps 2
        // pixels. The zoom keeps X 2..5: first 2, last 5, max Y 7 at 2, and min Y 3 at 3.
        check(op(Operation.newBuilder().setRunChartDownsample(request.setPixelCount(1).setZoomRange(
                RunChartDownsampleRequest.ZoomRange.newBuilder().setMinDateNanos(2).setMaxDateNanos(5)))), 3, "X == [2, 3, 5][i]");
        run();
    }

    @Test
    void tickingSourceGivesTickingAggregate() throws Exception {
        // The time table's period is 100 ms in nanoseconds. Its count is exported to ticket e/7001
        // so that a second batch can read it.
        int time = op(Operation.newBuilder().setTimeTable(TimeTableRequest.newBuilder().setPeriodNanos(100_000_000)));
        Ticket counted = Ticket.newBuilder().setTicket(ByteString.copyFromUtf8("e/7001")).build();
        ops.add(Operation.newBuilder().setComboAggregate(ComboAggregateRequest.newBuilder().setResultId(counted)
                .setSourceId(ref(time)).addAggregates(agg(AggType.COUNT).setColumnName("N"))).build());
        // The aggregate's result id is a ticket rather than a batch offset, so responses keys it
        // by its stream position, 1.
        assertTrue(responses().get(1).getSuccess());
        ops.clear();
        // The second batch starts over: offset 0 is this update reading e/7001, and offset 1 is
        // the N > 5 filter that check adds.
        int again = op(Operation.newBuilder().setUpdate(SelectOrUpdateRequest.newBuilder()
                .setSourceId(TableReference.newBuilder().setTicket(counted)).addColumnSpecs("M = N")));
        check(again, 1, "N > 5");
        long deadline = System.currentTimeMillis() + 30_000;
        // Each call resubmits the batch; the loop polls every 200 ms until the filter result is
        // non-empty, with 30 s as the limit.
        while (responses().get(1).getSize() == 0) {
            assertTrue(System.currentTimeMillis() < deadline, "the count did not tick past 5");
            Thread.sleep(200);
        }
        run();
    }

    @Test
    void errorRules() {
        // left has K 0,1; twice has K 0,0, so both of its rows share one key.
        int left = table(2, "K = i");
        int twice = table(2, "K = 0", "V = i");
        String duplicate = error(Operation.newBuilder().setNaturalJoin(NaturalJoinTablesRequest.newBuilder()
                .setLeftId(ref(left)).setRightId(ref(twice)).addColumnsToMatch("K")));
        assertTrue(duplicate.contains("natural join found 2 right rows"), duplicate);
        String missing = error(Operation.newBuilder().setComboAggregate(ComboAggregateRequest.newBuilder()
                .setSourceId(ref(twice)).addGroupByColumns("Nope").addAggregates(agg(AggType.SUM, "V"))));
        assertTrue(missing.contains("no column Nope"), missing);
        int text = table(2, "K = 'k' + i", "S = 'x'");
        String sumOfText = error(Operation.newBuilder().setComboAggregate(ComboAggregateRequest.newBuilder()
                .setSourceId(ref(text)).addAggregates(agg(AggType.SUM, "S"))));
        assertTrue(sumOfText.contains("SUM needs a numeric column"), sumOfText);
        // left.K is an integer and text.K is a string.
        String keyTypes = error(Operation.newBuilder().setExactJoin(ExactJoinTablesRequest.newBuilder()
                .setLeftId(ref(left)).setRightId(ref(text)).addColumnsToMatch("K")));
        assertTrue(keyTypes.contains("differ in type"), keyTypes);
        // xs is one row where V and W are both the list [0, 1]; w is the first row of twice.
        int xs = op(Operation.newBuilder().setComboAggregate(ComboAggregateRequest.newBuilder().setSourceId(ref(twice))
                .addAggregates(agg(AggType.GROUP, "V")).addAggregates(agg(AggType.GROUP, "W=V"))));
        int w = op(Operation.newBuilder().setHeadBy(HeadOrTailByRequest.newBuilder().setSourceId(ref(twice)).setNumRows(1)));
        // A left join with no match columns gives U = [0], a list of length 1 beside the length-2
        // lists, which ungroup without null fill refuses.
        String unequal = error(Operation.newBuilder().setUngroup(UngroupRequest.newBuilder().setSourceId(ref(op(Operation.newBuilder()
                .setLeftJoin(LeftJoinTablesRequest.newBuilder().setLeftId(ref(xs)).setRightId(ref(w)).addColumnsToAdd("U=V")))))));
        assertTrue(unequal.contains("unequal lengths"), unequal);
    }

    /** Six rows in two groups: G a,b,a,b,a,b; X -2,-1,0,null,2,3; W 1..6. */
    private int groups() {
        return table(6, "G = i % 2 == 0 ? 'a' : 'b'", "X = i == 3 ? null : i - 2", "W = i + 1");
    }

    /**
     * Appends an empty table of size rows plus an update computing the formulas from the row index
     * i, and returns the update's offset; both ops stay in the batch.
     */
    private int table(long size, String... formulas) {
        int empty = op(Operation.newBuilder().setEmptyTable(EmptyTableRequest.newBuilder().setSize(size)));
        return op(Operation.newBuilder().setUpdate(SelectOrUpdateRequest.newBuilder().setSourceId(ref(empty))
                .addAllColumnSpecs(List.of(formulas))));
    }

    /**
     * The last match column is compared by rule and any earlier ones must be equal, as the traces
     * show; right T is added as RT.
     */
    private int asOf(int left, int right, AsOfJoinTablesRequest.MatchType rule, String... match) {
        return op(Operation.newBuilder().setAsOfJoin(AsOfJoinTablesRequest.newBuilder().setLeftId(ref(left)).setRightId(ref(right))
                .addAllColumnsToMatch(List.of(match)).addColumnsToAdd("RT=T").setAsOfMatchRule(rule)));
    }

    private int byGroup(int source, long rows, boolean head) {
        HeadOrTailByRequest.Builder request = HeadOrTailByRequest.newBuilder().setSourceId(ref(source)).setNumRows(rows).addGroupByColumnSpecs("G");
        return op(head ? Operation.newBuilder().setHeadBy(request) : Operation.newBuilder().setTailBy(request));
    }

    private static ComboAggregateRequest.Aggregate.Builder agg(AggType type, String... pairs) {
        return ComboAggregateRequest.Aggregate.newBuilder().setType(type).addAllMatchPairs(List.of(pairs));
    }

    private static void update(UpdateByRequest.Builder request, UpdateBySpec.Builder spec, String pair) {
        request.addOperations(UpdateByOperation.newBuilder().setColumn(UpdateByOperation.UpdateByColumn.newBuilder()
                .setSpec(spec).addMatchPairs(pair)));
    }

    /**
     * build takes a snapshot, so later changes to the builder leave this op unchanged.
     */
    private int op(Operation.Builder operation) {
        ops.add(operation.build());
        return ops.size() - 1;
    }

    private static TableReference ref(int offset) {
        return TableReference.newBuilder().setBatchOffset(offset).build();
    }

    /** Expects the table at the offset to have the rows, all of them passing the filter. */
    private void check(int table, long rows, String filter) {
        // The filter gets its own offset after the table; both expect the same count, so a row
        // failing the condition shrinks the filter and run fails.
        int where = op(Operation.newBuilder().setUnstructuredFilter(UnstructuredFilterTableRequest.newBuilder()
                .setSourceId(ref(table)).addFilters(filter)));
        expected.put(table, rows);
        expected.put(where, rows);
    }

    /** Runs the batch: every op succeeds, checked sizes as expected. */
    private void run() {
        Map<Integer, ExportedTableCreationResponse> byOffset = responses();
        byOffset.values().forEach(response -> assertTrue(response.getSuccess(), response.getErrorInfo()));
        // The failure message names the offset and prints the op.
        expected.forEach((offset, rows) -> assertEquals(rows, byOffset.get(offset).getSize(), "rows of op " + offset + ": " + ops.get(offset)));
    }

    private Map<Integer, ExportedTableCreationResponse> responses() {
        Map<Integer, ExportedTableCreationResponse> byOffset = new HashMap<>();
        List<ExportedTableCreationResponse> all = new ArrayList<>();
        tables.batch(BatchTableRequest.newBuilder().addAllOps(ops).build()).forEachRemaining(all::add);
        // Keyed by the batch offset in the result id when there is one; otherwise, as for an op
        // exported to a ticket, by stream position.
        for (int i = 0; i < all.size(); i++) {
            byOffset.put(all.get(i).getResultId().hasBatchOffset() ? all.get(i).getResultId().getBatchOffset() : i, all.get(i));
        }
        return byOffset;
    }

    /** Runs the batch ending in the op, answers the error it reports. */
    private String error(Operation.Builder failing) {
        op(failing);
        try {
            // A batch rejected as a whole throws INVALID_ARGUMENT instead, and its description is
            // returned.
            return responses().values().stream().filter(response -> !response.getSuccess())
                    .map(ExportedTableCreationResponse::getErrorInfo).findFirst().orElse("no error");
        } catch (StatusRuntimeException e) {
            assertEquals(Status.Code.INVALID_ARGUMENT, e.getStatus().getCode());
            return e.getStatus().getDescription();
        } finally {
            // Removing the failing op keeps it out of later batches, so each call sees only its
            // own failure; ops built by nested op calls remain.
            ops.remove(ops.size() - 1);
        }
    }
}
