package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.UpdateByRequest;

import java.util.List;

/**
 * The UpdateBy batch operation.
 */
public class UpdateByGrpcImpl extends GrpcTableOperation<UpdateByRequest> {
    public UpdateByGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getUpdateBy, UpdateByRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(UpdateByRequest request, List<Table> sourceTables) {
        throw Status.UNIMPLEMENTED.withDescription("UpdateByGrpcImpl").asRuntimeException();
    }
}
