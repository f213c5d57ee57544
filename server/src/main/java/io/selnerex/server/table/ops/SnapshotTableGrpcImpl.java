/*
 * Snapshot operation over one source table; create returns TableOps.snapshot of that table. The
 * constructor takes the update graph processor as well as the auth wiring and keeps it in a field.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.SnapshotTableRequest;

import java.util.List;

/**
 * The Snapshot batch operation.
 */
public class SnapshotTableGrpcImpl extends GrpcTableOperation<SnapshotTableRequest> {
    private final UpdateGraphProcessor updateGraph;

    public SnapshotTableGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
        // The source function lists only the request's source id, so the snapshot always has
        // exactly one input.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getSnapshot, SnapshotTableRequest::getResultId, request -> List.of(request.getSourceId()));
        this.updateGraph = updateGraph;
    }

    @Override
    public Table create(SnapshotTableRequest request, List<Table> sourceTables) {
        // The snapshot is built directly from the source table, not through a QueryTable supplier
        // as in the join and downsample operations.
        return TableOps.snapshot(sourceTables.get(0));
    }
}
