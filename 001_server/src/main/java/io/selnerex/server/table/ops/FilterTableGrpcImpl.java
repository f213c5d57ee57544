package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.FilterTableRequest;

import java.util.List;

/**
 * The Filter batch operation.
 */
public class FilterTableGrpcImpl extends GrpcTableOperation<FilterTableRequest> {
    public FilterTableGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getFilter, FilterTableRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(FilterTableRequest request, List<Table> sourceTables) {
        throw Status.UNIMPLEMENTED.withDescription("FilterTableGrpcImpl").asRuntimeException();
    }
}
