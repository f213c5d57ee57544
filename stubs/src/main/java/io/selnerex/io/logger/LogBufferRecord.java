// Stand-in for the logging module's buffered record: a time, a level and a message.
package io.selnerex.io.logger;

public final class LogBufferRecord {
    private final long timestampMicros;
    private final String level;
    private final String message;

    public LogBufferRecord(long timestampMicros, String level, String message) {
        this.timestampMicros = timestampMicros;
        this.level = level;
        this.message = message;
    }

    public long getTimestampMicros() {
        return timestampMicros;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
