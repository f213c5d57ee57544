package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.HeadOrTailByRequest;

import java.util.List;

/**
 * The HeadOrTailByGrpcImpl batch operations.
 */
public abstract class HeadOrTailByGrpcImpl {
    public static class HeadByGrpcImpl extends GrpcTableOperation<HeadOrTailByRequest> {
        private final UpdateGraphProcessor updateGraph;

        public HeadByGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getHeadBy, HeadOrTailByRequest::getResultId, request -> List.of(request.getSourceId()));
            this.updateGraph = updateGraph;
        }

        @Override
        public Table create(HeadOrTailByRequest request, List<Table> sourceTables) {
            throw Status.UNIMPLEMENTED.withDescription("HeadByGrpcImpl").asRuntimeException();
        }
    }

    public static class TailByGrpcImpl extends GrpcTableOperation<HeadOrTailByRequest> {
        private final UpdateGraphProcessor updateGraph;

        public TailByGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getTailBy, HeadOrTailByRequest::getResultId, request -> List.of(request.getSourceId()));
            this.updateGraph = updateGraph;
        }

        @Override
        public Table create(HeadOrTailByRequest request, List<Table> sourceTables) {
            throw Status.UNIMPLEMENTED.withDescription("TailByGrpcImpl").asRuntimeException();
        }
    }
}
