/*
 * Groups five batch operations that all take a SelectOrUpdateRequest, each bound to a different
 * slot of the batch operation. All five share one validation that refuses a request without column
 * specs, and all build their result with a direct TableOps.select over the single source and the
 * request's column specs. They differ only in the slot they read and in the boolean passed to
 * select. The outer class is abstract and holds only static members.
 */
package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.SelectOrUpdateRequest;

import java.util.List;

/**
 * The UpdateOrSelectGrpcImpl batch operations.
 */
public abstract class UpdateOrSelectGrpcImpl {
    /**
     * Every nested validateRequest calls this, so the empty-spec rule and its message stay
     * identical across all five; a zero count throws INVALID_ARGUMENT.
     */
    private static void requireSpecs(SelectOrUpdateRequest request) {
        if (request.getColumnSpecsCount() == 0) {
            throw Status.INVALID_ARGUMENT.withDescription("column_specs are missing").asRuntimeException();
        }
    }

    public static class UpdateGrpcImpl extends GrpcTableOperation<SelectOrUpdateRequest> {
        public UpdateGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            // Reads the update slot; the other four constructors differ only in this getter.
            super(authWiring::checkPermission, BatchTableRequest.Operation::getUpdate, SelectOrUpdateRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public void validateRequest(SelectOrUpdateRequest request) {
            requireSpecs(request);
        }

        @Override
        public Table create(SelectOrUpdateRequest request, List<Table> sourceTables) {
            // Passes true as the third argument; if this changes, update no longer matches lazy
            // update and update view, which pass the same value.
            return TableOps.select(sourceTables.get(0), request.getColumnSpecsList(), true);
        }
    }

    public static class LazyUpdateGrpcImpl extends GrpcTableOperation<SelectOrUpdateRequest> {
        public LazyUpdateGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getLazyUpdate, SelectOrUpdateRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public void validateRequest(SelectOrUpdateRequest request) {
            requireSpecs(request);
        }

        @Override
        public Table create(SelectOrUpdateRequest request, List<Table> sourceTables) {
            // This is the same call and flag as update, so lazy update builds its result exactly
            // as update does; only the batch slot read in the constructor differs.
            return TableOps.select(sourceTables.get(0), request.getColumnSpecsList(), true);
        }
    }

    public static class ViewGrpcImpl extends GrpcTableOperation<SelectOrUpdateRequest> {
        public ViewGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getView, SelectOrUpdateRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public void validateRequest(SelectOrUpdateRequest request) {
            requireSpecs(request);
        }

        @Override
        public Table create(SelectOrUpdateRequest request, List<Table> sourceTables) {
            // Passes false, matching select; view and select differ only in which batch slot they
            // answer.
            return TableOps.select(sourceTables.get(0), request.getColumnSpecsList(), false);
        }
    }

    public static class UpdateViewGrpcImpl extends GrpcTableOperation<SelectOrUpdateRequest> {
        public UpdateViewGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getUpdateView, SelectOrUpdateRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public void validateRequest(SelectOrUpdateRequest request) {
            requireSpecs(request);
        }

        @Override
        public Table create(SelectOrUpdateRequest request, List<Table> sourceTables) {
            // Passes true, like update and lazy update.
            return TableOps.select(sourceTables.get(0), request.getColumnSpecsList(), true);
        }
    }

    public static class SelectGrpcImpl extends GrpcTableOperation<SelectOrUpdateRequest> {
        public SelectGrpcImpl(TableServiceContextualAuthWiring authWiring) {
            super(authWiring::checkPermission, BatchTableRequest.Operation::getSelect, SelectOrUpdateRequest::getResultId, request -> List.of(request.getSourceId()));
        }

        @Override
        public void validateRequest(SelectOrUpdateRequest request) {
            requireSpecs(request);
        }

        @Override
        public Table create(SelectOrUpdateRequest request, List<Table> sourceTables) {
            // Passes false, like view.
            return TableOps.select(sourceTables.get(0), request.getColumnSpecsList(), false);
        }
    }
}
