/*
 * Distinct operation over one source table: create hands that table and the request's column name
 * list directly to TableOps.selectDistinct. The base class receives the permission check, the
 * request extractor, the result id getter and a one-element source list.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.SelectDistinctRequest;

import java.util.List;

/**
 * The SelectDistinct batch operation.
 */
public class SelectDistinctGrpcImpl extends GrpcTableOperation<SelectDistinctRequest> {
    public SelectDistinctGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getSelectDistinct, SelectDistinctRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(SelectDistinctRequest request, List<Table> sourceTables) {
        // Index 0 is the only table, because the source function lists just the request's source
        // id.
        return TableOps.selectDistinct(sourceTables.get(0), request.getColumnNamesList());
    }
}
