/*
 * Serves update-by requests: each requested operation becomes an engine spec whose op is chosen
 * from the spec's type case and which carries its column match pairs and tick settings. The spec
 * list is built eagerly in create, while the update-by over the single source runs in a supplier
 * given to QueryTable, grouped by the request's group-by columns.
 */
package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.engine.table.impl.UpdateByOps;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.UpdateByRequest;
import io.selnerex.proto.backplane.grpc.UpdateBySpec;

import java.util.List;

/**
 * The UpdateBy batch operation.
 */
public class UpdateByGrpcImpl extends GrpcTableOperation<UpdateByRequest> {
    public UpdateByGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        super(authWiring::checkPermission, BatchTableRequest.Operation::getUpdateBy, UpdateByRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public Table create(UpdateByRequest request, List<Table> sourceTables) {
        List<UpdateByOps.Spec> specs = request.getOperationsList().stream().map(operation -> {
            UpdateBySpec spec = operation.getColumn().getSpec();
            // A type case outside the nine listed, including one with no type set, fails the whole
            // request with INVALID_ARGUMENT before any QueryTable is made.
            UpdateByOps.Op op = switch (spec.getTypeCase()) {
                case SUM -> UpdateByOps.Op.CUM_SUM;
                case MIN -> UpdateByOps.Op.CUM_MIN;
                case MAX -> UpdateByOps.Op.CUM_MAX;
                case PRODUCT -> UpdateByOps.Op.CUM_PROD;
                case FILL -> UpdateByOps.Op.FILL;
                case DELTA -> UpdateByOps.Op.DELTA;
                case ROLLING_SUM -> UpdateByOps.Op.ROLLING_SUM;
                case ROLLING_AVG -> UpdateByOps.Op.ROLLING_AVG;
                case EMA -> UpdateByOps.Op.EMA;
                default -> throw Status.INVALID_ARGUMENT.withDescription("update by operation has no spec").asRuntimeException();
            };
            // Ticks come from the rolling-sum message when present and otherwise from the
            // rolling-average message, so every op, rolling or not, gets a rev and fwd pair; decay
            // ticks are likewise read from the EMA message for every op.
            int rev = spec.hasRollingSum() ? spec.getRollingSum().getRevTicks() : spec.getRollingAvg().getRevTicks();
            int fwd = spec.hasRollingSum() ? spec.getRollingSum().getFwdTicks() : spec.getRollingAvg().getFwdTicks();
            return new UpdateByOps.Spec(op, operation.getColumn().getMatchPairsList(), rev, fwd, spec.getEma().getDecayTicks());
        }).toList();
        // An empty operations list yields an empty spec list and is not rejected here.
        return new QueryTable(sourceTables, () -> UpdateByOps.updateBy(TableOps.dataOf(sourceTables.get(0)),
                specs, request.getGroupByColumnsList()));
    }
}
