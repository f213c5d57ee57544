/*
 * Batch operation that aggregates its single source table by the request's group-by columns. The
 * constructor hands the base class the permission check, the request extractor, the result ticket
 * and one source reference. create converts each requested aggregate into an AggregationOps.Agg
 * and returns a QueryTable over the source whose contents come from AggregationOps.aggBy.
 */
package io.selnerex.server.table.ops;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.AggregationOps;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.ComboAggregateRequest;

import java.util.List;

/**
 * The ComboAggregate batch operation.
 */
public class ComboAggregateGrpcImpl extends GrpcTableOperation<ComboAggregateRequest> {
    public ComboAggregateGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getComboAggregate, ComboAggregateRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(ComboAggregateRequest request, List<Table> sourceTables) {
        // Each proto aggregate type is looked up in AggKind by its exact constant name. valueOf
        // throws IllegalArgumentException when no AggKind constant has that name.
        List<AggregationOps.Agg> aggs = request.getAggregatesList().stream()
                .map(agg -> new AggregationOps.Agg(AggregationOps.AggKind.valueOf(agg.getType().name()),
                        agg.getMatchPairsList(), agg.getColumnName(), agg.getPercentile()))
                .toList();
        return new QueryTable(sourceTables, () -> AggregationOps.aggBy(TableOps.dataOf(sourceTables.get(0)),
                request.getGroupByColumnsList(), aggs));
    }
}
