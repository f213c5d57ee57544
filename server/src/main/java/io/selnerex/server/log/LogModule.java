package io.selnerex.server.log;

import dagger.Module;
import dagger.Provides;
import io.selnerex.base.system.StandardStreamReceiver;
import io.selnerex.base.system.StandardStreamState;
import io.selnerex.base.system.StreamToPrintStreams;
import io.selnerex.internal.log.InitSink;
import io.selnerex.io.logger.LogBuffer;
import io.selnerex.io.logger.LogSink;
import io.selnerex.io.logger.StreamToLogBuffer;

import java.io.PrintStream;
import java.util.LinkedHashSet;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * The log path: the process's log buffer and sink, and the receivers standard out and err are copied to.
 */
@Module
public class LogModule {
    private static final LogBuffer LOG_BUFFER = new LogBuffer(Integer.getInteger("selnerex.logBuffer.size", 1024));
    private static final LogSink LOG_SINK = new LogSink();

    @Provides
    static LogBuffer providesLogBuffer() {
        return LOG_BUFFER;
    }

    @Provides
    static LogSink providesLogSink() {
        return LOG_SINK;
    }

    /** The sink setups found by the service loader, after the one that feeds the log buffer. */
    @Provides
    static Set<InitSink> providesLoggerSinkSetups() {
        Set<InitSink> setups = new LinkedHashSet<>();
        setups.add((sink, buffer) -> sink.attach(buffer));
        ServiceLoader.load(InitSink.class).forEach(setups::add);
        return setups;
    }

    @Provides
    static StandardStreamState providesStandardStreamState(Set<StandardStreamReceiver> receivers) {
        return new StandardStreamState(receivers);
    }

    @Provides
    static StreamToLogBuffer providesStreamToLogBuffer(LogBuffer logBuffer) {
        return new StreamToLogBuffer(logBuffer);
    }

    @Provides
    static StreamToPrintStreams providesStreamToReal(PrintStream out, PrintStream err) {
        return new StreamToPrintStreams(out, err);
    }
}
