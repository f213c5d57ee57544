/*
 * Flattens one source table through TableOps.flatten.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.FlattenRequest;

import java.util.List;

/**
 * The Flatten batch operation.
 */
public class FlattenTableGrpcImpl extends GrpcTableOperation<FlattenRequest> {
    public FlattenTableGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        // The single dependency is the source id, so create receives one table.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getFlatten, FlattenRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(FlattenRequest request, List<Table> sourceTables) {
        // No request fields besides the source are read; the result depends only on that table.
        return TableOps.flatten(sourceTables.get(0));
    }
}
