/*
 * Returns an existing source table unchanged under the request's result ticket.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.FetchTableRequest;

import java.util.List;

/**
 * The FetchTable batch operation.
 */
public class FetchTableGrpcImpl extends GrpcTableOperation<FetchTableRequest> {
    public FetchTableGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        // The single dependency is the source id, so the resolved list has one table.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getFetchTable, FetchTableRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(FetchTableRequest request, List<Table> sourceTables) {
        // No new table is built; the result is the same table object that was resolved as the
        // source.
        return sourceTables.get(0);
    }
}
