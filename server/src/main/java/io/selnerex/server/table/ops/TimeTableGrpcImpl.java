/*
 * Time table operation that has no source tables. validateRequest rejects a period of zero or
 * less. create starts the update graph, chooses a start time, and returns a TimeTable bound to
 * that graph with the requested period. The constructor also receives a scheduler and keeps it in
 * a field.
 */
package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TimeTable;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.TimeTableRequest;

import io.selnerex.server.util.Scheduler;

import java.util.List;

/**
 * The TimeTable batch operation.
 */
public class TimeTableGrpcImpl extends GrpcTableOperation<TimeTableRequest> {
    private final Scheduler scheduler;
    private final UpdateGraphProcessor updateGraph;

    public TimeTableGrpcImpl(TableServiceContextualAuthWiring authWiring, Scheduler scheduler,
            UpdateGraphProcessor updateGraph) {
        // The source function returns an empty list, so sourceTables passed to create is empty.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getTimeTable, TimeTableRequest::getResultId,
                request -> List.of());
        this.scheduler = scheduler;
        this.updateGraph = updateGraph;
    }

    @Override
    public void validateRequest(TimeTableRequest request) {
        // A period of zero or a negative period fails with INVALID_ARGUMENT, so create only sees
        // period_nanos of at least 1.
        if (request.getPeriodNanos() <= 0) {
            throw Status.INVALID_ARGUMENT.withDescription("time table needs a positive period_nanos").asRuntimeException();
        }
    }

    @Override
    public Table create(TimeTableRequest request, List<Table> sourceTables) {
        // start is called on every create, so several time tables call it several times on the
        // same processor.
        updateGraph.start();
        // A start time of 0 is treated as unset and replaced with TimeTable.nowNanos, so a request
        // cannot ask for a start of exactly 0. For example, start 0 with period 1000000000 begins
        // now and has a period of one second.
        long start = request.getStartTimeNanos() == 0 ? TimeTable.nowNanos() : request.getStartTimeNanos();
        return new TimeTable(updateGraph, start, request.getPeriodNanos());
    }
}
