package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.SortTableRequest;

import java.util.List;

/**
 * The Sort batch operation.
 */
public class SortTableGrpcImpl extends GrpcTableOperation<SortTableRequest> {
    public SortTableGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getSort, SortTableRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(SortTableRequest request, List<Table> sourceTables) {
        throw Status.UNIMPLEMENTED.withDescription("SortTableGrpcImpl").asRuntimeException();
    }
}
