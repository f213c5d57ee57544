/*
 * Makes a table of the requested size with no source tables, through TableOps.emptyTable.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.EmptyTableRequest;

import java.util.List;

/**
 * The EmptyTable batch operation.
 */
public class EmptyTableGrpcImpl extends GrpcTableOperation<EmptyTableRequest> {
    public EmptyTableGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        // No dependencies are listed, so sourceTables arrives empty and the permission check sees
        // no tables.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getEmptyTable, EmptyTableRequest::getResultId, request -> List.of());
    }

    @Override
    public Table create(EmptyTableRequest request, List<Table> sourceTables) {
        // The row count is taken straight from the request's size field.
        return TableOps.emptyTable(request.getSize());
    }
}
