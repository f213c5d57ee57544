/*
 * Serves the console RPCs against one script session. Unary calls run through GrpcUtil.unary and
 * first take the caller's session from the session service. startConsole exports the script
 * session under a ticket the client picks, and executeCommand and bindTableToVariable later
 * resolve that ticket through the ticket router back to a script session. subscribeToLogs instead
 * registers a listener on the log buffer and streams records until the call is cancelled or the
 * session closes; either event unsubscribes the listener.
 */
package io.selnerex.server.console;

import io.grpc.Status;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.io.logger.LogBuffer;
import io.selnerex.io.logger.LogBufferRecord;
import io.selnerex.proto.backplane.grpc.BindTableToVariableRequest;
import io.selnerex.proto.backplane.grpc.BindTableToVariableResponse;
import io.selnerex.proto.backplane.grpc.ConsoleServiceGrpc;
import io.selnerex.proto.backplane.grpc.ExecuteCommandRequest;
import io.selnerex.proto.backplane.grpc.ExecuteCommandResponse;
import io.selnerex.proto.backplane.grpc.GetConsoleTypesRequest;
import io.selnerex.proto.backplane.grpc.GetConsoleTypesResponse;
import io.selnerex.proto.backplane.grpc.LogSubscriptionData;
import io.selnerex.proto.backplane.grpc.LogSubscriptionRequest;
import io.selnerex.proto.backplane.grpc.StartConsoleRequest;
import io.selnerex.proto.backplane.grpc.StartConsoleResponse;
import io.selnerex.proto.backplane.grpc.Ticket;
import io.selnerex.server.appmode.ApplicationServiceGrpcImpl;
import io.selnerex.server.object.TypeLookup;
import io.selnerex.server.session.GrpcUtil;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.TicketRouter;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * The ConsoleService: console types, consoles, commands, variable binding and logs. A console is an
 * export of the caller's session that holds the server's script session.
 */
public class ConsoleServiceGrpcImpl extends ConsoleServiceGrpc.ConsoleServiceImplBase {
    private final TicketRouter ticketRouter;
    private final SessionService sessionService;
    private final LogBuffer logBuffer;
    /**
     * Every console that startConsole makes exports this same object, so a variable set through
     * one such console is seen by the others.
     */
    private final ScriptSession scriptSession;

    public ConsoleServiceGrpcImpl(TicketRouter ticketRouter, SessionService sessionService, LogBuffer logBuffer,
            ScriptSession scriptSession) {
        this.ticketRouter = ticketRouter;
        this.sessionService = sessionService;
        this.logBuffer = logBuffer;
        this.scriptSession = scriptSession;
    }

    private String consoleType() {
        return scriptSession.scriptType().toLowerCase(Locale.ROOT);
    }

    @Override
    public void getConsoleTypes(GetConsoleTypesRequest request, StreamObserver<GetConsoleTypesResponse> observer) {
        GrpcUtil.unary(observer, () -> {
            // The result is unused; the call requires a current session before answering.
            sessionService.getCurrentSession();
            // Exactly one type is reported: that of the running script session.
            return GetConsoleTypesResponse.newBuilder().addConsoleTypes(consoleType()).build();
        });
    }

    @Override
    public void startConsole(StartConsoleRequest request, StreamObserver<StartConsoleResponse> observer) {
        GrpcUtil.unary(observer, () -> {
            SessionState session = sessionService.getCurrentSession();
            // The requested type must match exactly, case included, because consoleType is lower
            // case: asking for 'Groovy' fails when the server runs 'groovy'.
            if (!consoleType().equals(request.getSessionType())) {
                throw Status.FAILED_PRECONDITION.withDescription("console type '" + request.getSessionType()
                        + "' is not configured; this server runs " + consoleType()).asRuntimeException();
            }
            // The client chooses the result ticket, which is turned into an export id. The same
            // ticket is echoed back, and later calls pass it as consoleId.
            int exportId = TicketRouter.ticketToExportId(request.getResultId(), "StartConsole");
            // The export supplier returns the shared script session, so no interpreter state is
            // made per console.
            session.export(exportId, () -> scriptSession);
            return StartConsoleResponse.newBuilder().setResultId(request.getResultId()).build();
        });
    }

    /** The script session a console ticket of the caller's session names. */
    private ScriptSession console(SessionState session, Ticket consoleId, String logId) {
        // get on the resolved export yields its value. A ticket naming a table or any other object
        // that is not a ScriptSession is refused below with INVALID_ARGUMENT.
        Object value = ticketRouter.resolve(session, consoleId, logId).get();
        if (!(value instanceof ScriptSession)) {
            throw Status.INVALID_ARGUMENT.withDescription(logId + ": the console ticket names no console")
                    .asRuntimeException();
        }
        return (ScriptSession) value;
    }

    @Override
    public void executeCommand(ExecuteCommandRequest request, StreamObserver<ExecuteCommandResponse> observer) {
        GrpcUtil.unary(observer, () -> {
            ScriptSession console = console(sessionService.getCurrentSession(), request.getConsoleId(),
                    "ExecuteCommand");
            // The code runs in the resolved console's session.
            ScriptSession.Changes changes = console.evaluateScript(request.getCode());
            ExecuteCommandResponse.Builder response = ExecuteCommandResponse.newBuilder().setChanges(
                    ApplicationServiceGrpcImpl.toUpdate(new TypeLookup(console.getObjectTypeLookup()), console,
                            changes));
            // A script error carried in changes.error is returned as errorMessage while the
            // changes stay set, so the call itself still succeeds.
            if (changes.error != null) {
                response.setErrorMessage(changes.error);
            }
            return response.build();
        });
    }

    @Override
    public void bindTableToVariable(BindTableToVariableRequest request,
            StreamObserver<BindTableToVariableResponse> observer) {
        GrpcUtil.unary(observer, () -> {
            SessionState session = sessionService.getCurrentSession();
            // The console is resolved before the name is checked, so a bad console ticket fails
            // first even when the name is also empty.
            ScriptSession console = console(session, request.getConsoleId(), "BindTableToVariable");
            if (request.getVariableName().isEmpty()) {
                throw Status.INVALID_ARGUMENT.withDescription("BindTableToVariable: no variable name")
                        .asRuntimeException();
            }
            // The table ticket is resolved in the same session; a ticket naming a value that is
            // not a table, such as a console, is refused.
            Object table = ticketRouter.resolve(session, request.getTableId(), "BindTableToVariable").get();
            if (!(table instanceof Table)) {
                throw Status.INVALID_ARGUMENT.withDescription("BindTableToVariable: the ticket names no table")
                        .asRuntimeException();
            }
            // For a console from startConsole this binds into the shared script session, so the
            // name is visible through every such console.
            console.setVariable(request.getVariableName(), table);
            return BindTableToVariableResponse.getDefaultInstance();
        });
    }

    /**
     * Streams the log records after the last seen time, of the asked levels (all when none), the
     * buffered ones first, until the call or the session ends.
     */
    @Override
    public void subscribeToLogs(LogSubscriptionRequest request, StreamObserver<LogSubscriptionData> observer) {
        // A null session ends the call here, and this method sends nothing more.
        SessionState session = GrpcUtil.sessionOrError(sessionService, observer);
        if (session == null) {
            return;
        }
        // The cast relies on gRPC passing a ServerCallStreamObserver for server calls; that type
        // provides the cancellation check and the cancel handler used below.
        ServerCallStreamObserver<LogSubscriptionData> call = (ServerCallStreamObserver<LogSubscriptionData>) observer;
        // done records that onCompleted was sent, so no record follows it and completion happens
        // once.
        AtomicBoolean done = new AtomicBoolean();
        Consumer<LogBufferRecord> listener = new Consumer<>() {
            @Override
            public void accept(LogBufferRecord record) {
                // && binds tighter than ||. Records at or before the last seen timestamp are
                // skipped, so a client resending its last time gets no repeats. Example: with last
                // seen 1000, records at 1000 and 1001 give only 1001. An empty levels list lets
                // every level through.
                if (record.getTimestampMicros() <= request.getLastSeenLogTimestamp()
                        || request.getLevelsCount() > 0 && !request.getLevelsList().contains(record.getLevel())) {
                    return;
                }
                // Locking on call keeps onNext from log threads and onCompleted from the close
                // callback apart, because a gRPC stream observer must not be called concurrently.
                synchronized (call) {
                    // A listener that finds the stream ended removes itself. This covers records
                    // that arrive after cancel or close but before the unsubscribe there takes
                    // effect.
                    if (done.get() || call.isCancelled()) {
                        logBuffer.unsubscribe(this);
                        return;
                    }
                    call.onNext(LogSubscriptionData.newBuilder().setMicros(record.getTimestampMicros())
                            .setLogLevel(record.getLevel()).setMessage(record.getMessage()).build());
                }
            }
        };
        // Cancel sets no done flag; isCancelled covers that case in the listener.
        call.setOnCancelHandler(() -> logBuffer.unsubscribe(listener));
        // On session close the listener is unsubscribed first, then the stream is completed under
        // the same lock as onNext. getAndSet limits this to one completion, and a cancelled call
        // gets none.
        session.addOnCloseCallback(() -> {
            logBuffer.unsubscribe(listener);
            synchronized (call) {
                if (!done.getAndSet(true) && !call.isCancelled()) {
                    call.onCompleted();
                }
            }
        });
        // Subscribing last puts both handlers in place before the first record can be delivered.
        logBuffer.subscribe(listener);
    }
}
