/*
 * Runs a BatchTableRequest for the current session in two passes. batch first checks every op with
 * validate, so a malformed batch fails as a whole with one gRPC error before anything runs. run
 * then executes the ops in order, each under the update graph's shared lock, and sends one
 * ExportedTableCreationResponse per op. The results list is shared across the ops of one call: run
 * appends one entry per op, and resolve reads that list to feed batch-offset references.
 */
package io.selnerex.server.table;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.updategraph.UpdateGraph;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.ExportedTableCreationResponse;
import io.selnerex.proto.backplane.grpc.TableReference;
import io.selnerex.proto.backplane.grpc.TableServiceGrpc;
import io.selnerex.proto.backplane.grpc.Ticket;
import io.selnerex.extensions.barrage.ArrowTables;
import io.selnerex.server.session.GrpcUtil;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.TicketRouter;
import io.selnerex.server.table.ops.GrpcTableOperation;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The TableService: batches of table operations. Each op takes its sources from tickets or from earlier
 * ops of the batch, is exported in the calling session, and is answered on its own; an op whose source
 * failed fails too.
 */
public class TableServiceGrpcImpl extends TableServiceGrpc.TableServiceImplBase {
    private final TicketRouter ticketRouter;
    private final SessionService sessionService;
    private final TableServiceContextualAuthWiring authWiring;
    /**
     * Looks up the handler for each op kind. validate rejects any kind missing here, so batch and
     * run can use the map's result without a null check.
     */
    private final Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>> operationMap;

    public TableServiceGrpcImpl(TicketRouter ticketRouter, SessionService sessionService,
            TableServiceContextualAuthWiring authWiring,
            Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>> operationMap) {
        this.ticketRouter = ticketRouter;
        this.sessionService = sessionService;
        this.authWiring = authWiring;
        this.operationMap = operationMap;
    }

    @Override
    public void batch(BatchTableRequest request, StreamObserver<ExportedTableCreationResponse> responseObserver) {
        SessionState session;
        try {
            session = sessionService.getCurrentSession();
            // Any exception in this try, including the one for an empty batch, ends the call with
            // onError before any op is exported.
            if (request.getOpsCount() == 0) {
                throw invalid("batch has no ops");
            }
            for (int i = 0; i < request.getOpsCount(); i++) {
                validate(request.getOps(i), i);
            }
        } catch (Exception e) {
            responseObserver.onError(GrpcUtil.toStatus(e));
            return;
        }
        // Entry i belongs to op i because run appends exactly one entry per op, so a batch offset
        // can index the list directly. A null entry marks an op that threw.
        List<SessionState.ExportObject<Table>> results = new ArrayList<>();
        for (BatchTableRequest.Operation op : request.getOpsList()) {
            // Ops run strictly in request order. An op whose sources failed still gets a response,
            // carrying error info instead of success.
            responseObserver.onNext(run(session, operationMap.get(op.getOpCase()), op, results));
        }
        responseObserver.onCompleted();
    }

    /** Refuses an op that has nothing set, an unknown kind, a bad result ticket or a bad source reference. */
    private <T extends Message> void validate(BatchTableRequest.Operation op, int index) {
        String where = "op " + index + " (" + op.getOpCase() + ")";
        if (op.getOpCase() == BatchTableRequest.Operation.OpCase.OP_NOT_SET) {
            throw invalid("op " + index + " has no operation set");
        }
        // This unchecked cast relies on the map holding, under each OpCase, the operation whose
        // request type matches that case.
        @SuppressWarnings("unchecked")
        GrpcTableOperation<T> operation = (GrpcTableOperation<T>) operationMap.get(op.getOpCase());
        if (operation == null) {
            throw Status.UNIMPLEMENTED.withDescription(where + " has no handler").asRuntimeException();
        }
        T request = operation.getRequestFromOperation(op);
        Ticket result = operation.getResultTicket(request);
        // An empty result ticket is allowed and means the op is addressed only by its batch
        // offset. A non-empty ticket must parse as e/<n> with n above zero, or ticketToExportId
        // throws INVALID_ARGUMENT.
        if (!result.getTicket().isEmpty()) {
            TicketRouter.ticketToExportId(result, where);
        }
        // Only structure is checked here. Ticket sources are resolved later in run, so a missing
        // ticket fails just that op rather than the whole batch.
        for (TableReference ref : operation.getTableReferences(request)) {
            if (ref.getRefCase() == TableReference.RefCase.REF_NOT_SET) {
                throw invalid(where + " is missing a source table reference");
            }
            // An offset must name an earlier op. At index 2, offsets 0 and 1 pass, while 2 (the op
            // itself) and 3 are refused, which also rules out cycles.
            if (ref.getRefCase() == TableReference.RefCase.BATCH_OFFSET
                    && (ref.getBatchOffset() < 0 || ref.getBatchOffset() >= index)) {
                throw invalid(where + ": batch offset " + ref.getBatchOffset() + " names no earlier op");
            }
        }
        operation.validateRequest(request);
    }

    /** Runs one op in the session under the update graph's lock and answers its response. */
    private <T extends Message> ExportedTableCreationResponse run(SessionState session,
            GrpcTableOperation<T> operation, BatchTableRequest.Operation op,
            List<SessionState.ExportObject<Table>> results) {
        T request = operation.getRequestFromOperation(op);
        Ticket resultTicket = operation.getResultTicket(request);
        // Zero stands for no ticket, and e/5 gives 5. validate has already parsed this same ticket
        // successfully.
        int exportId = resultTicket.getTicket().isEmpty() ? 0 : TicketRouter.ticketToExportId(resultTicket, "batch");
        UpdateGraph updateGraph = session.getExecutionContext().getUpdateGraph();
        // Without a ticket, the response names the op by its batch offset. That offset is
        // results.size(), the op's own index, so the third op gets offset 2.
        ExportedTableCreationResponse.Builder response = ExportedTableCreationResponse.newBuilder()
                .setResultId(exportId == 0
                        ? TableReference.newBuilder().setBatchOffset(results.size()).build()
                        : TableReference.newBuilder().setTicket(resultTicket).build());
        SessionState.ExportObject<Table> export;
        // The shared lock is held while sources are resolved, the table is built and its size and
        // schema are read. It is released in finally on every path.
        updateGraph.sharedLock().lock();
        try {
            List<Table> sources = new ArrayList<>();
            String failure = null;
            for (TableReference ref : operation.getTableReferences(request)) {
                // Stops at the first source that can't be had. Its message becomes the export's
                // failure, and the operation itself is never invoked.
                failure = resolve(session, ref, results, sources);
                if (failure != null) {
                    break;
                }
            }
            if (failure != null) {
                export = session.exportFailure(exportId, failure);
            } else {
                // Permission is checked inside the export supplier, against the resolved sources,
                // before create builds the table.
                export = session.export(exportId, () -> {
                    operation.checkPermission(session.getAuthContext(), request, sources);
                    return operation.create(request, sources);
                });
            }
            // Success is reported only when the export is in EXPORTED state at this point. Any
            // other state answers with the export's error text.
            if (export.getState() == SessionState.ExportState.EXPORTED) {
                Table table = export.get();
                response.setSuccess(true).setIsStatic(!table.isRefreshing()).setSize(table.size())
                        .setSchemaHeader(ByteString.copyFrom(ArrowTables.ipcSchema(ArrowTables.schema(table, table.getColumnNames()))));
            } else {
                response.setErrorInfo(export.getError());
            }
        } catch (RuntimeException e) {
            // A thrown exception leaves no export, so a null still goes into results to keep
            // indexes aligned. Later ops that reference this one report it failed without detail.
            export = null;
            response.setErrorInfo(GrpcUtil.toStatus(e).getStatus().getDescription());
        } finally {
            updateGraph.sharedLock().unlock();
        }
        results.add(export);
        return response.build();
    }

    /** Adds the referenced table to the sources, or answers why it can't be had. */
    private String resolve(SessionState session, TableReference ref, List<SessionState.ExportObject<Table>> results,
            List<Table> sources) {
        if (ref.getRefCase() == TableReference.RefCase.BATCH_OFFSET) {
            // validate has checked the offset against the op's index, so this get stays in range.
            SessionState.ExportObject<Table> source = results.get(ref.getBatchOffset());
            if (source == null || source.getState() != SessionState.ExportState.EXPORTED) {
                return "source op " + ref.getBatchOffset() + " failed"
                        + (source == null || source.getError() == null ? "" : ": " + source.getError());
            }
            sources.add(source.get());
            return null;
        }
        String ticket = ref.getTicket().getTicket().toString(StandardCharsets.UTF_8);
        try {
            Object value = ticketRouter.resolve(session, ref.getTicket(), "batch").get();
            if (!(value instanceof Table)) {
                return "source " + ticket + " is not a table";
            }
            sources.add((Table) value);
            return null;
        } catch (RuntimeException e) {
            return "source " + ticket + ": " + GrpcUtil.toStatus(e).getStatus().getDescription();
        }
    }

    private static RuntimeException invalid(String message) {
        return Status.INVALID_ARGUMENT.withDescription(message).asRuntimeException();
    }
}
