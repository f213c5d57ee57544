/*
 * Serves where-in requests: each request depends on two tables, left and right, and is refused
 * when it lists no columns to match. The result comes from TableOps.whereIn over both tables, the
 * match columns and the request's inverted flag.
 */
package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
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
        // The id order here, left then right, is the order create relies on when it reads
        // sourceTables index 0 and 1; swapping either side breaks that pairing.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getWhereIn, WhereInRequest::getResultId, request -> List.of(request.getLeftId(), request.getRightId()));
        this.updateGraph = updateGraph;
    }

    @Override
    public void validateRequest(WhereInRequest request) {
        // An empty match list is refused with INVALID_ARGUMENT.
        if (request.getColumnsToMatchCount() == 0) {
            throw Status.INVALID_ARGUMENT.withDescription("where in needs columns_to_match").asRuntimeException();
        }
    }

    @Override
    public Table create(WhereInRequest request, List<Table> sourceTables) {
        return TableOps.whereIn(sourceTables.get(0), sourceTables.get(1), request.getColumnsToMatchList(), request.getInverted());
    }
}
