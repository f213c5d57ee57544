package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.CreateInputTableRequest;

import java.util.List;

/**
 * The CreateInputTable batch operation.
 */
public class CreateInputTableGrpcImpl extends GrpcTableOperation<CreateInputTableRequest> {
    public CreateInputTableGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getCreateInputTable, CreateInputTableRequest::getResultId, request -> request.hasSourceTableId() ? List.of(request.getSourceTableId()) : List.of());
    }

    @Override
    public Table create(CreateInputTableRequest request, List<Table> sourceTables) {
        throw Status.UNIMPLEMENTED.withDescription("CreateInputTableGrpcImpl").asRuntimeException();
    }
}
