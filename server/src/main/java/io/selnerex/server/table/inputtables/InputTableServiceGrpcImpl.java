/*
 * Handles add and delete calls on input tables through one shared path. Both RPCs pass change
 * their two tickets, the InputTable method to apply and an empty response. change resolves both
 * tickets in the current session, checks their types and the caller's permission, and applies the
 * change. It answers the observer only when the returned future completes.
 */
package io.selnerex.server.table.inputtables;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import io.selnerex.auth.codegen.impl.InputTableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.InputTable;
import io.selnerex.proto.backplane.grpc.AddTableRequest;
import io.selnerex.proto.backplane.grpc.AddTableResponse;
import io.selnerex.proto.backplane.grpc.DeleteTableRequest;
import io.selnerex.proto.backplane.grpc.DeleteTableResponse;
import io.selnerex.proto.backplane.grpc.InputTableServiceGrpc;
import io.selnerex.proto.backplane.grpc.Ticket;
import io.selnerex.server.session.GrpcUtil;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.TicketRouter;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

/**
 * The InputTableService: adds rows to and deletes rows from input tables. A call answers once the
 * update graph cycle has applied its change.
 */
public class InputTableServiceGrpcImpl extends InputTableServiceGrpc.InputTableServiceImplBase {
    private final InputTableServiceContextualAuthWiring authWiring;
    private final TicketRouter ticketRouter;
    private final SessionService sessionService;

    public InputTableServiceGrpcImpl(InputTableServiceContextualAuthWiring authWiring, TicketRouter ticketRouter,
            SessionService sessionService) {
        this.authWiring = authWiring;
        this.ticketRouter = ticketRouter;
        this.sessionService = sessionService;
    }

    @Override
    public void addTableToInputTable(AddTableRequest request, StreamObserver<AddTableResponse> observer) {
        change(request, request.getInputTable(), request.getTableToAdd(), InputTable::add,
                AddTableResponse.getDefaultInstance(), observer);
    }

    @Override
    public void deleteTableFromInputTable(DeleteTableRequest request, StreamObserver<DeleteTableResponse> observer) {
        change(request, request.getInputTable(), request.getTableToRemove(), InputTable::delete,
                DeleteTableResponse.getDefaultInstance(), observer);
    }

    /**
     * Any failure before the change starts is sent with onError right away, and the method
     * returns. After that, the future alone decides the answer.
     */
    private <T> void change(com.google.protobuf.Message request, Ticket inputTicket, Ticket rowsTicket,
            BiFunction<InputTable, Table, CompletableFuture<Void>> change, T response, StreamObserver<T> observer) {
        CompletableFuture<Void> done;
        try {
            SessionState session = sessionService.getCurrentSession();
            // The request message's type name, such as AddTableRequest, labels errors from the
            // ticket lookups.
            String logId = request.getDescriptorForType().getName();
            // get() takes the exported value. The instanceof check after it turns a wrong kind of
            // export into INVALID_ARGUMENT instead of a ClassCastException.
            Object input = ticketRouter.resolve(session, inputTicket, logId).get();
            if (!(input instanceof InputTable)) {
                throw Status.INVALID_ARGUMENT.withDescription(logId + ": input_table is not an input table")
                        .asRuntimeException();
            }
            Object rows = ticketRouter.resolve(session, rowsTicket, logId).get();
            if (!(rows instanceof Table)) {
                throw Status.INVALID_ARGUMENT.withDescription(logId + ": the rows ticket is not a table")
                        .asRuntimeException();
            }
            // The permission check sees both the input table and the rows table. It runs only
            // after both have been resolved and type-checked, so no change starts without it.
            authWiring.checkPermission(session.getAuthContext(), request, List.of((Table) input, (Table) rows));
            done = change.apply((InputTable) input, (Table) rows);
        } catch (RuntimeException e) {
            observer.onError(GrpcUtil.toStatus(e));
            return;
        }
        // Exactly one outcome follows: either onError, or onNext then onCompleted. It is sent on
        // whatever thread completes the future.
        done.whenComplete((ignored, error) -> {
            if (error != null) {
                observer.onError(GrpcUtil.toStatus(error));
            } else {
                observer.onNext(response);
                observer.onCompleted();
            }
        });
    }
}
