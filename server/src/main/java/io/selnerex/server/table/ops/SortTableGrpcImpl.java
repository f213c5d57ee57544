/*
 * Sort operation over a single source table. validateRequest requires at least one sort descriptor
 * and a known direction on each. create maps every descriptor, in request order, to a
 * TableOps.SortColumn and passes the list to TableOps.sort.
 */
package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.SortDescriptor;
import io.selnerex.proto.backplane.grpc.SortTableRequest;

import java.util.List;

/**
 * The Sort batch operation.
 */
public class SortTableGrpcImpl extends GrpcTableOperation<SortTableRequest> {
    public SortTableGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getSort, SortTableRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public void validateRequest(SortTableRequest request) {
        // A request with no descriptors fails with INVALID_ARGUMENT instead of being returned
        // unsorted.
        if (request.getSortsCount() == 0) {
            throw Status.INVALID_ARGUMENT.withDescription("sort needs sorts").asRuntimeException();
        }
        for (SortDescriptor sort : request.getSortsList()) {
            // UNKNOWN and UNRECOGNIZED carry no usable direction, so they are rejected here; this
            // leaves create to handle only REVERSE, DESCENDING and the remaining directions.
            if (sort.getDirection() == SortDescriptor.SortDirection.UNKNOWN
                    || sort.getDirection() == SortDescriptor.SortDirection.UNRECOGNIZED) {
                throw Status.INVALID_ARGUMENT.withDescription("sort of " + sort.getColumnName() + " has no direction")
                        .asRuntimeException();
            }
        }
    }

    /** REVERSE turns the row order around; the others sort by their column. */
    @Override
    public Table create(SortTableRequest request, List<Table> sourceTables) {
        // REVERSE becomes a SortColumn with a null column and both flags false. Any other
        // direction keeps its column name, sets descending only when the direction is DESCENDING,
        // and takes the absolute flag from the request. For example, sorts [A ascending absolute,
        // B descending] give SortColumn("A", false, true) and then SortColumn("B", true, false).
        return TableOps.sort(sourceTables.get(0), request.getSortsList().stream()
                .map(sort -> sort.getDirection() == SortDescriptor.SortDirection.REVERSE
                        ? new TableOps.SortColumn(null, false, false)
                        : new TableOps.SortColumn(sort.getColumnName(),
                                sort.getDirection() == SortDescriptor.SortDirection.DESCENDING, sort.getIsAbsolute()))
                .toList());
    }
}
