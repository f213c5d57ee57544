/*
 * Runs the start-up log wiring in a fixed order. First each InitSink setup is applied to the
 * shared sink and buffer. Then standard out and err are redirected. Last, a first INFO line is
 * written to the sink.
 */
package io.selnerex.server.log;

import io.selnerex.base.system.StandardStreamState;
import io.selnerex.internal.log.InitSink;
import io.selnerex.io.logger.LogBuffer;
import io.selnerex.io.logger.LogSink;

import java.util.Set;

/**
 * Joins the log sink to the log buffer and redirects standard out and err, at start.
 */
public class LogInit {
    private final StandardStreamState standardStreamState;
    private final LogBuffer logBuffer;
    private final LogSink logSink;
    private final Set<InitSink> sinkInits;

    public LogInit(StandardStreamState standardStreamState, LogBuffer logBuffer, LogSink logSink,
            Set<InitSink> sinkInits) {
        this.standardStreamState = standardStreamState;
        this.logBuffer = logBuffer;
        this.logSink = logSink;
        this.sinkInits = sinkInits;
    }

    public void run() {
        // Setups run in the set's iteration order; LogModule provides a LinkedHashSet with the
        // buffer attach added first, so it runs before any setup found by the service loader.
        for (InitSink init : sinkInits) {
            init.accept(logSink, logBuffer);
        }
        standardStreamState.setupRedirection();
        logSink.write("INFO", "Server logging started");
    }
}
