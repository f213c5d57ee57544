package io.selnerex.server.table.inputtables;

import io.selnerex.auth.codegen.impl.InputTableServiceContextualAuthWiring;
import io.selnerex.proto.backplane.grpc.InputTableServiceGrpc;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.TicketRouter;

/**
 * The InputTableService: adds rows to and deletes rows from input tables.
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
}
