/*
 * Keeps the first or last rows of a whole source table through TableOps.headOrTail, with no
 * grouping. The head and tail operations differ only in the operation field they read and the flag
 * they pass.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.HeadOrTailRequest;

import java.util.List;

/**
 * The HeadOrTailGrpcImpl batch operations.
 */
public abstract class HeadOrTailGrpcImpl {
    public static class HeadGrpcImpl extends GrpcTableOperation<HeadOrTailRequest> {
        /**
         * Reads its request from the operation's head field, with the one source id as its
         * dependency.
         */
        public HeadGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getHead, HeadOrTailRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public Table create(HeadOrTailRequest request, List<Table> sourceTables) {
            // Passing true keeps the first numRows rows of the source.
            return TableOps.headOrTail(sourceTables.get(0), request.getNumRows(), true);
        }
    }

    public static class TailGrpcImpl extends GrpcTableOperation<HeadOrTailRequest> {
        /**
         * Reads its request from the operation's tail field, with the one source id as its
         * dependency.
         */
        public TailGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getTail, HeadOrTailRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public Table create(HeadOrTailRequest request, List<Table> sourceTables) {
            // Passing false keeps the last numRows rows of the source.
            return TableOps.headOrTail(sourceTables.get(0), request.getNumRows(), false);
        }
    }
}
