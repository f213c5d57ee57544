package io.selnerex.server.table;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.TableServiceGrpc;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.TicketRouter;
import io.selnerex.server.table.ops.GrpcTableOperation;

import java.util.Map;

/**
 * The TableService: batches of table operations.
 */
public class TableServiceGrpcImpl extends TableServiceGrpc.TableServiceImplBase {
    private final TicketRouter ticketRouter;
    private final SessionService sessionService;
    private final TableServiceContextualAuthWiring authWiring;
    private final Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>> operationMap;

    public TableServiceGrpcImpl(TicketRouter ticketRouter, SessionService sessionService,
            TableServiceContextualAuthWiring authWiring,
            Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>> operationMap) {
        this.ticketRouter = ticketRouter;
        this.sessionService = sessionService;
        this.authWiring = authWiring;
        this.operationMap = operationMap;
    }
}
