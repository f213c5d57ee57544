package io.selnerex.server.table.ops;

import com.google.protobuf.Message;
import io.grpc.StatusRuntimeException;
import io.selnerex.auth.AuthContext;
import io.selnerex.engine.table.Table;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.TableReference;
import io.selnerex.proto.backplane.grpc.Ticket;

import java.util.List;
import java.util.function.Function;

/**
 * One kind of batch table operation: where its request, result ticket and sources are, its permission
 * check, and how it makes its table.
 */
public abstract class GrpcTableOperation<T extends Message> {
    /** Refuses a request by throwing, or lets it through. */
    @FunctionalInterface
    public interface PermissionFunction<T> {
        void check(AuthContext authContext, T request, List<Table> sourceTables);
    }

    private final PermissionFunction<T> permission;
    private final Function<BatchTableRequest.Operation, T> getRequest;
    private final Function<T, Ticket> getTicket;
    private final Function<T, List<TableReference>> getDependencies;

    protected GrpcTableOperation(PermissionFunction<? super T> permission,
            Function<BatchTableRequest.Operation, T> getRequest, Function<T, Ticket> getTicket,
            Function<T, List<TableReference>> getDependencies) {
        this.permission = permission::check;
        this.getRequest = getRequest;
        this.getTicket = getTicket;
        this.getDependencies = getDependencies;
    }

    public T getRequestFromOperation(BatchTableRequest.Operation operation) {
        return getRequest.apply(operation);
    }

    public Ticket getResultTicket(T request) {
        return getTicket.apply(request);
    }

    public List<TableReference> getTableReferences(T request) {
        return getDependencies.apply(request);
    }

    /** Refuses a malformed request with INVALID_ARGUMENT before any source is resolved. */
    public void validateRequest(T request) throws StatusRuntimeException {
        // most operations are checked by the engine as their table is made
    }

    public void checkPermission(AuthContext authContext, T request, List<Table> sourceTables) {
        permission.check(authContext, request, sourceTables);
    }

    /** Makes the operation's table from its resolved sources, in the calling session's context. */
    public abstract Table create(T request, List<Table> sourceTables);
}
