package io.selnerex.server.partitionedtable;

import io.selnerex.auth.codegen.impl.PartitionedTableServiceContextualAuthWiring;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.proto.backplane.grpc.PartitionedTableServiceGrpc;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.TicketRouter;

/**
 * The PartitionedTableService: partition by keys, merge, and get one constituent.
 */
public class PartitionedTableServiceGrpcImpl extends PartitionedTableServiceGrpc.PartitionedTableServiceImplBase {
    private final TicketRouter ticketRouter;
    private final SessionService sessionService;
    private final UpdateGraphProcessor updateGraph;
    private final PartitionedTableServiceContextualAuthWiring authWiring;

    public PartitionedTableServiceGrpcImpl(TicketRouter ticketRouter, SessionService sessionService,
            UpdateGraphProcessor updateGraph, PartitionedTableServiceContextualAuthWiring authWiring) {
        this.ticketRouter = ticketRouter;
        this.sessionService = sessionService;
        this.updateGraph = updateGraph;
        this.authWiring = authWiring;
    }
}
