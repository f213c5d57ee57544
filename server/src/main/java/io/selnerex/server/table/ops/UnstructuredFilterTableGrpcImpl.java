/*
 * Serves unstructured filter requests: a request with no filter strings is rejected, and otherwise
 * the single source table is filtered by the request's filter list.
 */
package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.UnstructuredFilterTableRequest;

import java.util.List;

/**
 * The UnstructuredFilter batch operation.
 */
public class UnstructuredFilterTableGrpcImpl extends GrpcTableOperation<UnstructuredFilterTableRequest> {
    public UnstructuredFilterTableGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getUnstructuredFilter, UnstructuredFilterTableRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public void validateRequest(UnstructuredFilterTableRequest request) {
        // An empty filter list is refused up front with INVALID_ARGUMENT, thrown as a gRPC
        // StatusRuntimeException.
        if (request.getFiltersCount() == 0) {
            throw Status.INVALID_ARGUMENT.withDescription("unstructured filter needs filters").asRuntimeException();
        }
    }

    @Override
    public Table create(UnstructuredFilterTableRequest request, List<Table> sourceTables) {
        // Unlike ungroup and update-by, the filter is applied directly in create rather than
        // deferred in a supplier; index 0 is the only source the constructor's id list names.
        return TableOps.where(sourceTables.get(0), request.getFiltersList());
    }
}
