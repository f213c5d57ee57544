/*
 * Merge operation that combines the tables named by the request's source id list into one table
 * through TableOps.merge. The sources are taken in the order the request lists them.
 * validateRequest rejects a request with no source ids, and create passes the tables and the key
 * column on as given.
 */
package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.MergeTablesRequest;

import java.util.List;

/**
 * The Merge batch operation.
 */
public class MergeTablesGrpcImpl extends GrpcTableOperation<MergeTablesRequest> {
    private final UpdateGraphProcessor updateGraph;

    public MergeTablesGrpcImpl(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
        // Unlike the single-source operations, the source function returns the request's whole id
        // list, so sourceTables can hold any number of tables.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getMerge, MergeTablesRequest::getResultId, MergeTablesRequest::getSourceIdsList);
        this.updateGraph = updateGraph;
    }

    @Override
    public void validateRequest(MergeTablesRequest request) {
        // An empty list leaves nothing to merge, so the request fails with INVALID_ARGUMENT;
        // repeated ids are not checked here.
        if (request.getSourceIdsCount() == 0) {
            throw Status.INVALID_ARGUMENT.withDescription("merge needs source_ids").asRuntimeException();
        }
    }

    @Override
    public Table create(MergeTablesRequest request, List<Table> sourceTables) {
        // Passes the key column through unchanged; this class does not check it.
        return TableOps.merge(sourceTables, request.getKeyColumn());
    }
}
