package io.selnerex.server.console;

import io.selnerex.engine.util.ScriptSession;
import io.selnerex.io.logger.LogBuffer;
import io.selnerex.proto.backplane.grpc.ConsoleServiceGrpc;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.TicketRouter;

/**
 * The ConsoleService: console types, consoles, commands, variable binding and logs.
 */
public class ConsoleServiceGrpcImpl extends ConsoleServiceGrpc.ConsoleServiceImplBase {
    private final TicketRouter ticketRouter;
    private final SessionService sessionService;
    private final LogBuffer logBuffer;
    private final ScriptSession scriptSession;

    public ConsoleServiceGrpcImpl(TicketRouter ticketRouter, SessionService sessionService, LogBuffer logBuffer,
            ScriptSession scriptSession) {
        this.ticketRouter = ticketRouter;
        this.sessionService = sessionService;
        this.logBuffer = logBuffer;
        this.scriptSession = scriptSession;
    }
}
