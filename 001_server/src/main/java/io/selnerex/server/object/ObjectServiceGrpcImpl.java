package io.selnerex.server.object;

import io.selnerex.proto.backplane.grpc.ObjectServiceGrpc;
import io.selnerex.server.plugin.type.ObjectTypes;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.TicketRouter;

/**
 * The ObjectService: fetches an exported object of a registered type.
 */
public class ObjectServiceGrpcImpl extends ObjectServiceGrpc.ObjectServiceImplBase {
    private final SessionService sessionService;
    private final TicketRouter ticketRouter;
    private final ObjectTypes objectTypes;
    private final TypeLookup typeLookup;

    public ObjectServiceGrpcImpl(SessionService sessionService, TicketRouter ticketRouter, ObjectTypes objectTypes,
            TypeLookup typeLookup) {
        this.sessionService = sessionService;
        this.ticketRouter = ticketRouter;
        this.objectTypes = objectTypes;
        this.typeLookup = typeLookup;
    }
}
