/*
 * Batch operation that wraps its single source table with TableOps.applyPreviewColumns. The
 * constructor gives the base class the permission check, the request extractor, the result ticket
 * and the one source reference. create receives the resolved source as element 0.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.ApplyPreviewColumnsRequest;

import java.util.List;

/**
 * The ApplyPreviewColumns batch operation.
 */
public class ApplyPreviewColumnsGrpcImpl extends GrpcTableOperation<ApplyPreviewColumnsRequest> {
    public ApplyPreviewColumnsGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getApplyPreviewColumns, ApplyPreviewColumnsRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(ApplyPreviewColumnsRequest request, List<Table> sourceTables) {
        return TableOps.applyPreviewColumns(sourceTables.get(0));
    }
}
