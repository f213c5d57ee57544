// Stand-in for the logging module's sink: where the server's own log lines go, handed on to attached buffers.
package io.selnerex.io.logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogSink {
    private final List<LogBuffer> buffers = new CopyOnWriteArrayList<>();

    public void attach(LogBuffer buffer) {
        if (!buffers.contains(buffer)) {
            buffers.add(buffer);
        }
    }

    public void write(String level, String message) {
        LogBufferRecord record = new LogBufferRecord(System.currentTimeMillis() * 1000, level, message);
        buffers.forEach(buffer -> buffer.record(record));
    }
}
