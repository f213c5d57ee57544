package io.selnerex.server.arrow;

import io.selnerex.auth.AuthenticationRequestHandler;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.TicketRouter;
import org.apache.arrow.flight.impl.FlightServiceGrpc;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Arrow's Flight service over the server's tickets: handshake, reads, puts and barrage exchanges.
 */
public class FlightServiceGrpcImpl extends FlightServiceGrpc.FlightServiceImplBase {
    private final ScheduledExecutorService executorService;
    private final SessionService sessionService;
    private final TicketRouter ticketRouter;
    private final ArrowFlightUtil.DoExchangeMarshaller.Factory doExchangeFactory;
    private final Map<String, AuthenticationRequestHandler> authRequestHandlers;

    public FlightServiceGrpcImpl(ScheduledExecutorService executorService, SessionService sessionService,
            TicketRouter ticketRouter, ArrowFlightUtil.DoExchangeMarshaller.Factory doExchangeFactory,
            Map<String, AuthenticationRequestHandler> authRequestHandlers) {
        this.executorService = executorService;
        this.sessionService = sessionService;
        this.ticketRouter = ticketRouter;
        this.doExchangeFactory = doExchangeFactory;
        this.authRequestHandlers = authRequestHandlers;
    }
}
