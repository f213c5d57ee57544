/*
 * Keeps the first or last rows of each group of a source table, for the head-by and tail-by
 * operations. Both nested operations route create through headOrTailBy and differ only in the head
 * flag and in which operation field their request comes from.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.AggregationOps;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.HeadOrTailByRequest;

import java.util.List;

/**
 * The HeadOrTailByGrpcImpl batch operations.
 */
public abstract class HeadOrTailByGrpcImpl {
    static Table headOrTailBy(HeadOrTailByRequest request, List<Table> sourceTables, boolean head) {
        // The QueryTable is given the source list together with a supplier. The supplier runs
        // AggregationOps.headOrTailBy on the first source's data, with the row count and group-by
        // columns from the request.
        return new QueryTable(sourceTables, () -> AggregationOps.headOrTailBy(TableOps.dataOf(sourceTables.get(0)),
                request.getNumRows(), request.getGroupByColumnSpecsList(), head));
    }

    public static class HeadByGrpcImpl extends GrpcTableOperation<HeadOrTailByRequest> {
        private final UpdateGraphProcessor updateGraph;

        /**
         * Reads its request from the operation's head-by field and depends on the one source id.
         */
        public HeadByGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getHeadBy, HeadOrTailByRequest::getResultId, request -> List.of(request.getSourceId()));
            this.updateGraph = updateGraph;
        }

        @Override
        public Table create(HeadOrTailByRequest request, List<Table> sourceTables) {
            // Passing true selects the first rows of each group.
            return headOrTailBy(request, sourceTables, true);
        }
    }

    public static class TailByGrpcImpl extends GrpcTableOperation<HeadOrTailByRequest> {
        private final UpdateGraphProcessor updateGraph;

        /**
         * Reads its request from the operation's tail-by field and depends on the one source id.
         */
        public TailByGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getTailBy, HeadOrTailByRequest::getResultId, request -> List.of(request.getSourceId()));
            this.updateGraph = updateGraph;
        }

        @Override
        public Table create(HeadOrTailByRequest request, List<Table> sourceTables) {
            // Passing false selects the last rows of each group.
            return headOrTailBy(request, sourceTables, false);
        }
    }
}
