package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.SelectOrUpdateRequest;

import java.util.List;

/**
 * The UpdateOrSelectGrpcImpl batch operations.
 */
public abstract class UpdateOrSelectGrpcImpl {
    public static class UpdateGrpcImpl extends GrpcTableOperation<SelectOrUpdateRequest> {
        public UpdateGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getUpdate, SelectOrUpdateRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public Table create(SelectOrUpdateRequest request, List<Table> sourceTables) {
            throw Status.UNIMPLEMENTED.withDescription("UpdateGrpcImpl").asRuntimeException();
        }
    }

    public static class LazyUpdateGrpcImpl extends GrpcTableOperation<SelectOrUpdateRequest> {
        public LazyUpdateGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getLazyUpdate, SelectOrUpdateRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public Table create(SelectOrUpdateRequest request, List<Table> sourceTables) {
            throw Status.UNIMPLEMENTED.withDescription("LazyUpdateGrpcImpl").asRuntimeException();
        }
    }

    public static class ViewGrpcImpl extends GrpcTableOperation<SelectOrUpdateRequest> {
        public ViewGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getView, SelectOrUpdateRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public Table create(SelectOrUpdateRequest request, List<Table> sourceTables) {
            throw Status.UNIMPLEMENTED.withDescription("ViewGrpcImpl").asRuntimeException();
        }
    }

    public static class UpdateViewGrpcImpl extends GrpcTableOperation<SelectOrUpdateRequest> {
        public UpdateViewGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getUpdateView, SelectOrUpdateRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public Table create(SelectOrUpdateRequest request, List<Table> sourceTables) {
            throw Status.UNIMPLEMENTED.withDescription("UpdateViewGrpcImpl").asRuntimeException();
        }
    }

    public static class SelectGrpcImpl extends GrpcTableOperation<SelectOrUpdateRequest> {
        public SelectGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getSelect, SelectOrUpdateRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public Table create(SelectOrUpdateRequest request, List<Table> sourceTables) {
            throw Status.UNIMPLEMENTED.withDescription("SelectGrpcImpl").asRuntimeException();
        }
    }
}
