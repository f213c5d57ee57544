/*
 * Implements three partitioned-table calls over the caller's session exports. Each call first
 * converts its result ticket to an export id. It then resolves its input tickets through the
 * ticket router with a class check and asks the auth wiring for permission. Only after that does
 * it do table work, inside QueryTable.readLocked on the update graph. partitionBy exports the
 * PartitionedTable itself and answers with an empty response. merge and getTable export a Table
 * through the shared export helper, which also reports its schema, size and whether it is static.
 */
package io.selnerex.server.partitionedtable;

import com.google.protobuf.ByteString;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import io.selnerex.auth.codegen.impl.PartitionedTableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.PartitionedTable;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.ExportedTableCreationResponse;
import io.selnerex.proto.backplane.grpc.GetTableRequest;
import io.selnerex.proto.backplane.grpc.MergeRequest;
import io.selnerex.proto.backplane.grpc.PartitionByRequest;
import io.selnerex.proto.backplane.grpc.PartitionByResponse;
import io.selnerex.proto.backplane.grpc.PartitionedTableServiceGrpc;
import io.selnerex.proto.backplane.grpc.TableReference;
import io.selnerex.proto.backplane.grpc.Ticket;
import io.selnerex.extensions.barrage.ArrowTables;
import io.selnerex.server.session.GrpcUtil;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.TicketRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The PartitionedTableService: partition by keys, merge, and get one constituent.
 */
public class PartitionedTableServiceGrpcImpl extends PartitionedTableServiceGrpc.PartitionedTableServiceImplBase {
    private final TicketRouter ticketRouter;
    private final SessionService sessionService;
    private final UpdateGraphProcessor updateGraph;
    /**
     * Permission checks for each call, given the session's auth context, the request and the
     * resolved input tables.
     */
    private final PartitionedTableServiceContextualAuthWiring authWiring;

    public PartitionedTableServiceGrpcImpl(TicketRouter ticketRouter, SessionService sessionService,
            UpdateGraphProcessor updateGraph, PartitionedTableServiceContextualAuthWiring authWiring) {
        this.ticketRouter = ticketRouter;
        this.sessionService = sessionService;
        this.updateGraph = updateGraph;
        this.authWiring = authWiring;
    }

    @Override
    public void partitionBy(PartitionByRequest request, StreamObserver<PartitionByResponse> observer) {
        GrpcUtil.unary(observer, () -> {
            SessionState session = sessionService.getCurrentSession();
            // Because the result ticket is converted first, any failure there comes before inputs
            // are resolved or permissions checked.
            int resultId = TicketRouter.ticketToExportId(request.getResultId(), "PartitionBy");
            Table table = resolve(session, request.getTableId(), Table.class, "PartitionBy");
            // The source table is the only input passed to the check, and the check runs before
            // the partition is built.
            authWiring.checkPermission(session.getAuthContext(), request, List.of(table));
            // The PartitionedTable is constructed inside readLocked, with the key column names and
            // the dropKeys flag taken as the request gives them.
            PartitionedTable result = QueryTable.readLocked(updateGraph,
                    () -> new PartitionedTable(table, request.getKeyColumnNamesList(), request.getDropKeys()));
            // The PartitionedTable object itself is exported, so merge and getTable can later
            // resolve it with the PartitionedTable class check.
            session.export(resultId, () -> result);
            return PartitionByResponse.getDefaultInstance();
        });
    }

    @Override
    public void merge(MergeRequest request, StreamObserver<ExportedTableCreationResponse> observer) {
        GrpcUtil.unary(observer, () -> {
            SessionState session = sessionService.getCurrentSession();
            int resultId = TicketRouter.ticketToExportId(request.getResultId(), "Merge");
            // A ticket that resolves to a plain Table rather than a PartitionedTable fails here
            // with INVALID_ARGUMENT.
            PartitionedTable partitioned = resolve(session, request.getPartitionedTable(), PartitionedTable.class, "Merge");
            authWiring.checkPermission(session.getAuthContext(), request, List.of());
            // The merge runs inside readLocked, and its resulting Table is then exported and
            // described by the export helper.
            return export(session, resultId, request.getResultId(), QueryTable.readLocked(updateGraph, partitioned::merge));
        });
    }

    @Override
    public void getTable(GetTableRequest request, StreamObserver<ExportedTableCreationResponse> observer) {
        GrpcUtil.unary(observer, () -> {
            SessionState session = sessionService.getCurrentSession();
            int resultId = TicketRouter.ticketToExportId(request.getResultId(), "GetTable");
            PartitionedTable partitioned =
                    resolve(session, request.getPartitionedTable(), PartitionedTable.class, "GetTable");
            Table keyTable = resolve(session, request.getKeyTableTicket(), Table.class, "GetTable");
            authWiring.checkPermission(session.getAuthContext(), request, List.of(keyTable));
            // The key is read from row 0 of the key table, one value per key column, in the
            // partitioned table's key column order. Extra columns are ignored and later rows are
            // never read. For example, key columns [Sym, Date] with a first row Date=d, Sym=s,
            // Px=1 give the key [s, d].
            Table constituent = QueryTable.readLocked(updateGraph, () -> {
                // An empty key table has no row 0, so it is rejected before any key is built.
                if (keyTable.size() == 0) {
                    throw Status.INVALID_ARGUMENT.withDescription("GetTable: the key table has no rows")
                            .asRuntimeException();
                }
                List<Object> key = new ArrayList<>();
                for (String name : partitioned.getKeyColumns()) {
                    // Fails on the first missing key column in key order and names it.
                    if (!keyTable.getColumnNames().contains(name)) {
                        throw Status.INVALID_ARGUMENT.withDescription("GetTable: the key table has no key column "
                                + name).asRuntimeException();
                    }
                    key.add(keyTable.getValue(name, 0));
                }
                // A null result means no constituent matches; it is reported as NOT_FOUND together
                // with the key list.
                Table found = partitioned.constituentFor(key);
                if (found == null) {
                    throw Status.NOT_FOUND.withDescription("GetTable: no constituent for key " + key)
                            .asRuntimeException();
                }
                return found;
            });
            // The constituent is exported after readLocked returns, outside the lambda.
            return export(session, resultId, request.getResultId(), constituent);
        });
    }

    /**
     * Resolves a ticket in the session and casts it to the expected class. A wrong kind of export
     * becomes INVALID_ARGUMENT naming that class: a Table ticket passed to merge reports "Merge:
     * ticket is not a PartitionedTable". A null value fails as well, because isInstance is false
     * for null.
     */
    private <T> T resolve(SessionState session, Ticket ticket, Class<T> type, String logId) {
        Object value = ticketRouter.resolve(session, ticket, logId).get();
        if (!type.isInstance(value)) {
            throw Status.INVALID_ARGUMENT.withDescription(logId + ": ticket is not a " + type.getSimpleName())
                    .asRuntimeException();
        }
        return type.cast(value);
    }

    /**
     * Exports the table under resultId, then builds the creation response. The response carries
     * the caller's result ticket, success set to true, an Arrow IPC schema over every column name,
     * isStatic as the negation of isRefreshing, and the row count at this moment.
     */
    private ExportedTableCreationResponse export(SessionState session, int resultId, Ticket resultTicket, Table table) {
        session.export(resultId, () -> table);
        return ExportedTableCreationResponse.newBuilder()
                .setResultId(TableReference.newBuilder().setTicket(resultTicket))
                .setSuccess(true)
                .setSchemaHeader(ByteString.copyFrom(ArrowTables.ipcSchema(ArrowTables.schema(table, table.getColumnNames()))))
                .setIsStatic(!table.isRefreshing())
                .setSize(table.size())
                .build();
    }
}
