package io.selnerex.server.session;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.selnerex.auth.AuthContext;
import io.selnerex.engine.context.ExecutionContext;
import io.selnerex.server.util.Scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One client's session: its exports by id, its execution context and its auth context.
 */
public class SessionState {
    /** Makes the session of a signed-in client. */
    public interface Factory {
        SessionState create(AuthContext authContext);
    }

    public enum ExportState {
        EXPORTED, FAILED, RELEASED
    }

    /** A value exported under an id of a session (or resolved from elsewhere, with id 0). */
    public static final class ExportObject<T> {
        private final int exportId;
        private volatile ExportState state;
        private final T value;
        private final String error;

        private ExportObject(int exportId, ExportState state, T value, String error) {
            this.exportId = exportId;
            this.state = state;
            this.value = value;
            this.error = error;
        }

        public int getExportId() {
            return exportId;
        }

        public ExportState getState() {
            return state;
        }

        /** The error of a failed export, else null. */
        public String getError() {
            return error;
        }

        /** The exported value; FAILED_PRECONDITION when the export failed or was released. */
        public T get() {
            if (state != ExportState.EXPORTED) {
                throw Status.FAILED_PRECONDITION
                        .withDescription("export " + exportId + " is " + state + (error == null ? "" : ": " + error))
                        .asRuntimeException();
            }
            return value;
        }
    }

    /** An export not held by any session, for a value resolved from a scope or an application. */
    public static <T> ExportObject<T> wrapAsExport(T value) {
        return new ExportObject<>(0, ExportState.EXPORTED, value, null);
    }

    private final Scheduler scheduler;
    private final ExecutionContext executionContext;
    private final AuthContext authContext;
    private final Map<Integer, ExportObject<?>> exports = new ConcurrentHashMap<>();
    private final List<Runnable> onCloseCallbacks = new ArrayList<>();
    private volatile boolean closed;

    public SessionState(Scheduler scheduler, ExecutionContext executionContext, AuthContext authContext) {
        this.scheduler = scheduler;
        this.executionContext = executionContext.withAuthContext(authContext);
        this.authContext = authContext;
    }

    public AuthContext getAuthContext() {
        return authContext;
    }

    public ExecutionContext getExecutionContext() {
        return executionContext;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Computes a value in this session's execution context and exports it under the id: the export
     * fails, with the cause's message, when the computation throws.
     */
    public <T> ExportObject<T> export(int exportId, Callable<T> work) {
        checkNewExportId(exportId);
        ExportObject<T> export;
        try {
            T value;
            try (AutoCloseable ignored = executionContext.open()) {
                value = work.call();
            }
            export = new ExportObject<>(exportId, ExportState.EXPORTED, value, null);
        } catch (Exception e) {
            String message = e instanceof StatusRuntimeException
                    ? ((StatusRuntimeException) e).getStatus().getDescription()
                    : e.getMessage();
            export = new ExportObject<>(exportId, ExportState.FAILED, null,
                    message == null ? e.toString() : message);
        }
        if (exportId != 0) {
            exports.put(exportId, export);
        }
        return export;
    }

    /** Exports a failure under the id, as when a dependency failed. */
    public <T> ExportObject<T> exportFailure(int exportId, String error) {
        checkNewExportId(exportId);
        ExportObject<T> export = new ExportObject<>(exportId, ExportState.FAILED, null, error);
        if (exportId != 0) {
            exports.put(exportId, export);
        }
        return export;
    }

    private void checkNewExportId(int exportId) {
        if (exportId < 0) {
            throw Status.INVALID_ARGUMENT.withDescription("export ids are positive: " + exportId)
                    .asRuntimeException();
        }
        if (exportId != 0 && exports.containsKey(exportId)) {
            throw Status.ALREADY_EXISTS.withDescription("export " + exportId + " already exists")
                    .asRuntimeException();
        }
    }

    /** The export under the id; NOT_FOUND when there is none. */
    @SuppressWarnings("unchecked")
    public <T> ExportObject<T> getExport(int exportId) {
        ExportObject<?> export = exports.get(exportId);
        if (export == null) {
            throw Status.NOT_FOUND.withDescription("no export " + exportId + " in this session").asRuntimeException();
        }
        return (ExportObject<T>) export;
    }

    /** Every export of this session, by id. */
    public Map<Integer, ExportObject<?>> getExports() {
        return Map.copyOf(exports);
    }

    /** Drops the export; NOT_FOUND when there is none. */
    public void release(int exportId) {
        ExportObject<?> export = exports.remove(exportId);
        if (export == null) {
            throw Status.NOT_FOUND.withDescription("no export " + exportId + " in this session").asRuntimeException();
        }
        export.state = ExportState.RELEASED;
    }

    public synchronized void addOnCloseCallback(Runnable callback) {
        if (closed) {
            callback.run();
        } else {
            onCloseCallbacks.add(callback);
        }
    }

    /** Ends the session: releases every export and runs the close callbacks. */
    public void close() {
        List<Runnable> callbacks;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            callbacks = new ArrayList<>(onCloseCallbacks);
            onCloseCallbacks.clear();
        }
        exports.values().forEach(export -> export.state = ExportState.RELEASED);
        exports.clear();
        callbacks.forEach(Runnable::run);
    }
}
