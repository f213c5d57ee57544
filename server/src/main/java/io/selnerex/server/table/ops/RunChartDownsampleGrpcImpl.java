/*
 * Chart downsampling operation over a single source table. create reads the zoom range once and
 * turns each unset bound into null, so the downsampler can tell a missing bound from a bound of
 * zero. It then returns a QueryTable whose supplier downsamples the source's current data to the
 * requested pixel count, using the x column and the listed y columns.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.AggregationOps;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.RunChartDownsampleRequest;

import java.util.List;

/**
 * The RunChartDownsample batch operation.
 */
public class RunChartDownsampleGrpcImpl extends GrpcTableOperation<RunChartDownsampleRequest> {
    public RunChartDownsampleGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        // The only source is the request's source id, so sourceTables index 0 is that table.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getRunChartDownsample, RunChartDownsampleRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(RunChartDownsampleRequest request, List<Table> sourceTables) {
        RunChartDownsampleRequest.ZoomRange zoom = request.getZoomRange();
        // hasMinDateNanos separates an unset bound, which becomes null, from an explicit bound of
        // 0, which stays 0L.
        Long min = zoom.hasMinDateNanos() ? zoom.getMinDateNanos() : null;
        Long max = zoom.hasMaxDateNanos() ? zoom.getMaxDateNanos() : null;
        // The bounds are fixed here, while dataOf and the downsampling run only when the supplier
        // runs.
        return new QueryTable(sourceTables, () -> AggregationOps.downsample(TableOps.dataOf(sourceTables.get(0)),
                request.getPixelCount(), min, max, request.getXColumnName(), request.getYColumnNamesList()));
    }
}
