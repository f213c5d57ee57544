package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.WhereInRequest;

import java.util.List;

/**
 * The WhereIn batch operation.
 */
public class WhereInGrpcImpl extends GrpcTableOperation<WhereInRequest> {
    private final UpdateGraphProcessor updateGraph;

    public WhereInGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getWhereIn, WhereInRequest::getResultId, request -> List.of(request.getLeftId(), request.getRightId()));
        this.updateGraph = updateGraph;
    }

    @Override
    public Table create(WhereInRequest request, List<Table> sourceTables) {
        throw Status.UNIMPLEMENTED.withDescription("WhereInGrpcImpl").asRuntimeException();
    }
}
