// Stand-in for the logging module's receiver that turns standard out and err lines into log buffer records.
package io.selnerex.io.logger;

import io.selnerex.base.system.StandardStreamReceiver;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

public class StreamToLogBuffer implements StandardStreamReceiver {
    private final LogBuffer logBuffer;

    public StreamToLogBuffer(LogBuffer logBuffer) {
        this.logBuffer = logBuffer;
    }

    @Override
    public Optional<OutputStream> receiveOut() {
        return Optional.of(new LineStream("STDOUT"));
    }

    @Override
    public Optional<OutputStream> receiveErr() {
        return Optional.of(new LineStream("STDERR"));
    }

    /** Collects bytes into lines; each finished line becomes one record of the level. */
    private final class LineStream extends OutputStream {
        private final String level;
        private final ByteArrayOutputStream line = new ByteArrayOutputStream();

        private LineStream(String level) {
            this.level = level;
        }

        @Override
        public synchronized void write(int b) {
            if (b == '\n') {
                logBuffer.record(new LogBufferRecord(System.currentTimeMillis() * 1000, level,
                        line.toString(StandardCharsets.UTF_8)));
                line.reset();
            } else {
                line.write(b);
            }
        }
    }
}
