/*
 * Serves ungroup requests from a table batch: each request names one source table, and the result
 * ungroups the request's listed columns of that source, passing the request's null-fill flag
 * through.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.AggregationOps;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.UngroupRequest;

import java.util.List;

/**
 * The Ungroup batch operation.
 */
public class UngroupGrpcImpl extends GrpcTableOperation<UngroupRequest> {
    private final UpdateGraphProcessor updateGraph;

    public UngroupGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
        // Each request depends on exactly one table, its source id, so create only ever reads
        // index 0 of the source list.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getUngroup, UngroupRequest::getResultId, request -> List.of(request.getSourceId()));
        this.updateGraph = updateGraph;
    }

    @Override
    public Table create(UngroupRequest request, List<Table> sourceTables) {
        // The ungroup is wrapped in a supplier handed to QueryTable along with the sources, so
        // create itself does not run it; the lambda holds on to request and sourceTables until
        // QueryTable calls it.
        return new QueryTable(sourceTables, () -> AggregationOps.ungroup(TableOps.dataOf(sourceTables.get(0)),
                request.getColumnsToUngroupList(), request.getNullFill()));
    }
}
