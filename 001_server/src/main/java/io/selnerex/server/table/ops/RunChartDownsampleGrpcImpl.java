package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.RunChartDownsampleRequest;

import java.util.List;

/**
 * The RunChartDownsample batch operation.
 */
public class RunChartDownsampleGrpcImpl extends GrpcTableOperation<RunChartDownsampleRequest> {
    public RunChartDownsampleGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getRunChartDownsample, RunChartDownsampleRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(RunChartDownsampleRequest request, List<Table> sourceTables) {
        throw Status.UNIMPLEMENTED.withDescription("RunChartDownsampleGrpcImpl").asRuntimeException();
    }
}
