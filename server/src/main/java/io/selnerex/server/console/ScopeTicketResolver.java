/*
 * Resolves tickets of route s by looking the path up as a variable of the script session and
 * wrapping the value as an export. forAll visits every variable of that session. Neither lookup
 * depends on the calling session, so every session sees the same variables.
 */
package io.selnerex.server.console;

import io.grpc.Status;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.server.auth.AuthorizationProvider;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.TicketResolver;

import java.util.function.BiConsumer;

/**
 * Resolves {@code s/<name>}: a variable of the script session's query scope.
 */
public class ScopeTicketResolver implements TicketResolver {
    private final AuthorizationProvider authProvider;
    private final ScriptSession scriptSession;

    public ScopeTicketResolver(AuthorizationProvider authProvider, ScriptSession scriptSession) {
        this.authProvider = authProvider;
        this.scriptSession = scriptSession;
    }

    @Override
    public String ticketRoute() {
        return "s";
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> SessionState.ExportObject<T> resolve(SessionState session, String path, String logId) {
        Object value = scriptSession.getVariable(path);
        // Any null from getVariable gives NOT_FOUND, and the message names the path as given.
        if (value == null) {
            throw Status.NOT_FOUND.withDescription(logId + ": no variable " + path + " in the query scope")
                    .asRuntimeException();
        }
        // The cast to T is not checked here, so a value of the wrong type fails only where it is
        // used; ConsoleServiceGrpcImpl, for one, tests instanceof after get.
        return SessionState.wrapAsExport((T) value);
    }

    @Override
    public void forAll(SessionState session, BiConsumer<String, Object> visitor) {
        scriptSession.getVariables().forEach(visitor);
    }
}
