/*
 * Batch operations for five join kinds, each turning one request type into a table built from
 * exactly two sources. Each nested class gives the base class four things: a permission check
 * taken from the auth wiring, an extractor that picks its request out of a
 * BatchTableRequest.Operation, the result id getter, and a function that lists the left id and
 * then the right id. The create methods read source index 0 as the left table and index 1 as the
 * right, matching that order. Cross, exact, left and natural joins differ only in the kind they
 * pass to the shared join helper. The as-of join also carries a match rule, so it builds its own
 * QueryTable.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.JoinOps;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.AsOfJoinTablesRequest;
import io.selnerex.proto.backplane.grpc.CrossJoinTablesRequest;
import io.selnerex.proto.backplane.grpc.ExactJoinTablesRequest;
import io.selnerex.proto.backplane.grpc.LeftJoinTablesRequest;
import io.selnerex.proto.backplane.grpc.NaturalJoinTablesRequest;

import java.util.List;

/**
 * The join batch operations.
 */
public abstract class JoinTablesGrpcImpl {
    /** A table joining the left and right sources, recomputed when either ticks. */
    static Table join(JoinOps.Kind kind, List<Table> sources, List<String> match, List<String> add) {
        // The supplier captures the list and calls TableOps.dataOf on each source only when it
        // runs, so the join reads the sources' data at that time rather than here. A list with
        // fewer than two tables makes the supplier throw IndexOutOfBoundsException when it runs.
        return new QueryTable(sources,
                () -> JoinOps.join(kind, TableOps.dataOf(sources.get(0)), TableOps.dataOf(sources.get(1)), match, add));
    }

    /**
     * Handles the as-of join request, the only join kind here that also carries a match rule.
     */
    public static class AsOfJoinTablesGrpcImpl extends GrpcTableOperation<AsOfJoinTablesRequest> {
        private final UpdateGraphProcessor updateGraph;

        public AsOfJoinTablesGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
            // The source function returns the left id followed by the right id, which fixes the
            // index order that create depends on.
            super(authWiring::checkPermission, BatchTableRequest.Operation::getAsOfJoin, AsOfJoinTablesRequest::getResultId, request -> List.of(request.getLeftId(), request.getRightId()));
            this.updateGraph = updateGraph;
        }

        @Override
        public Table create(AsOfJoinTablesRequest request, List<Table> sourceTables) {
            // The proto match rule is mapped to JoinOps.AsOfRule by enum constant name, so every
            // rule a client sends must have a same-named AsOfRule constant. A name with no match
            // makes valueOf throw IllegalArgumentException, and because the call sits inside the
            // supplier, this happens when the supplier runs, not here.
            return new QueryTable(sourceTables, () -> JoinOps.asOfJoin(
                    TableOps.dataOf(sourceTables.get(0)), TableOps.dataOf(sourceTables.get(1)),
                    request.getColumnsToMatchList(), request.getColumnsToAddList(),
                    JoinOps.AsOfRule.valueOf(request.getAsOfMatchRule().name())));
        }
    }

    /**
     * Handles the cross join request by passing its match and add column lists unchanged to the
     * join helper with kind CROSS.
     */
    public static class CrossJoinTablesGrpcImpl extends GrpcTableOperation<CrossJoinTablesRequest> {
        private final UpdateGraphProcessor updateGraph;

        public CrossJoinTablesGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
            // Sources are the left id and then the right id, so sourceTables index 0 is left and
            // index 1 is right.
            super(authWiring::checkPermission, BatchTableRequest.Operation::getCrossJoin, CrossJoinTablesRequest::getResultId, request -> List.of(request.getLeftId(), request.getRightId()));
            this.updateGraph = updateGraph;
        }

        @Override
        public Table create(CrossJoinTablesRequest request, List<Table> sourceTables) {
            return join(JoinOps.Kind.CROSS, sourceTables, request.getColumnsToMatchList(), request.getColumnsToAddList());
        }
    }

    /**
     * Handles the exact join request; it is the same as the cross join except that the helper
     * receives kind EXACT.
     */
    public static class ExactJoinTablesGrpcImpl extends GrpcTableOperation<ExactJoinTablesRequest> {
        private final UpdateGraphProcessor updateGraph;

        public ExactJoinTablesGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getExactJoin, ExactJoinTablesRequest::getResultId, request -> List.of(request.getLeftId(), request.getRightId()));
            this.updateGraph = updateGraph;
        }

        @Override
        public Table create(ExactJoinTablesRequest request, List<Table> sourceTables) {
            // Match and add column lists go to the helper as the request holds them, in their
            // original order.
            return join(JoinOps.Kind.EXACT, sourceTables, request.getColumnsToMatchList(), request.getColumnsToAddList());
        }
    }

    /**
     * Handles the left join request; the kind passed to the helper is LEFT.
     */
    public static class LeftJoinTablesGrpcImpl extends GrpcTableOperation<LeftJoinTablesRequest> {
        private final UpdateGraphProcessor updateGraph;

        public LeftJoinTablesGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getLeftJoin, LeftJoinTablesRequest::getResultId, request -> List.of(request.getLeftId(), request.getRightId()));
            this.updateGraph = updateGraph;
        }

        @Override
        public Table create(LeftJoinTablesRequest request, List<Table> sourceTables) {
            // The left table is index 0 because the source function lists the left id first.
            return join(JoinOps.Kind.LEFT, sourceTables, request.getColumnsToMatchList(), request.getColumnsToAddList());
        }
    }

    /**
     * Handles the natural join request; the kind passed to the helper is NATURAL.
     */
    public static class NaturalJoinTablesGrpcImpl extends GrpcTableOperation<NaturalJoinTablesRequest> {
        private final UpdateGraphProcessor updateGraph;

        public NaturalJoinTablesGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getNaturalJoin, NaturalJoinTablesRequest::getResultId, request -> List.of(request.getLeftId(), request.getRightId()));
            this.updateGraph = updateGraph;
        }

        @Override
        public Table create(NaturalJoinTablesRequest request, List<Table> sourceTables) {
            // Uses the same helper as the other kinds, so data is read only when the QueryTable
            // supplier runs.
            return join(JoinOps.Kind.NATURAL, sourceTables, request.getColumnsToMatchList(), request.getColumnsToAddList());
        }
    }
}
