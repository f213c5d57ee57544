/*
 * Drops the listed columns from a single source table through TableOps.dropColumns.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.DropColumnsRequest;

import java.util.List;

/**
 * The DropColumns batch operation.
 */
public class DropColumnsGrpcImpl extends GrpcTableOperation<DropColumnsRequest> {
    public DropColumnsGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        // The sole dependency is the source id, so create receives a one-element source list.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getDropColumns, DropColumnsRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(DropColumnsRequest request, List<Table> sourceTables) {
        // No validateRequest override exists, so an empty or unknown column list reaches
        // TableOps.dropColumns unchecked here.
        return TableOps.dropColumns(sourceTables.get(0), request.getColumnNamesList());
    }
}
