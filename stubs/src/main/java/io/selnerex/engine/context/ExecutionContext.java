// Stand-in for the engine's execution context: query scope, update graph and auth context, installed around a session's work.
package io.selnerex.engine.context;

import io.selnerex.auth.AuthContext;
import io.selnerex.engine.updategraph.UpdateGraph;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;

import java.util.Map;

public class ExecutionContext {
    private static final ExecutionContext DEFAULT =
            new ExecutionContext(Map::of, UpdateGraphProcessor.DEFAULT, null);
    private static final ThreadLocal<ExecutionContext> CURRENT = new ThreadLocal<>();

    private final QueryScope queryScope;
    private final UpdateGraph updateGraph;
    private final AuthContext authContext;

    public ExecutionContext(QueryScope queryScope, UpdateGraph updateGraph, AuthContext authContext) {
        this.queryScope = queryScope;
        this.updateGraph = updateGraph;
        this.authContext = authContext;
    }

    /** The context installed on this thread, or the process default. */
    public static ExecutionContext getContext() {
        ExecutionContext context = CURRENT.get();
        return context == null ? DEFAULT : context;
    }

    public QueryScope getQueryScope() {
        return queryScope;
    }

    public UpdateGraph getUpdateGraph() {
        return updateGraph;
    }

    public AuthContext getAuthContext() {
        return authContext;
    }

    public ExecutionContext withAuthContext(AuthContext auth) {
        return new ExecutionContext(queryScope, updateGraph, auth);
    }

    /** Installs this context on the current thread until the returned handle is closed. */
    public AutoCloseable open() {
        ExecutionContext previous = CURRENT.get();
        CURRENT.set(this);
        return () -> CURRENT.set(previous);
    }

    /** Runs the work with this context installed. */
    public <T> T apply(java.util.function.Supplier<T> work) {
        ExecutionContext previous = CURRENT.get();
        CURRENT.set(this);
        try {
            return work.get();
        } finally {
            CURRENT.set(previous);
        }
    }
}
