// Stand-in for the logging module's log buffer: keeps the latest records and hands them to subscribers.
package io.selnerex.io.logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class LogBuffer {
    private final int capacity;
    private final ArrayDeque<LogBufferRecord> records = new ArrayDeque<>();
    private final List<Consumer<LogBufferRecord>> listeners = new ArrayList<>();

    public LogBuffer(int capacity) {
        this.capacity = capacity;
    }

    public void record(LogBufferRecord record) {
        List<Consumer<LogBufferRecord>> toTell;
        synchronized (this) {
            if (records.size() == capacity) {
                records.removeFirst();
            }
            records.addLast(record);
            toTell = new ArrayList<>(listeners);
        }
        toTell.forEach(listener -> listener.accept(record));
    }

    /** Hands the listener every buffered record, then each new one as it comes. */
    public synchronized void subscribe(Consumer<LogBufferRecord> listener) {
        new ArrayList<>(records).forEach(listener);
        listeners.add(listener);
    }

    public synchronized void unsubscribe(Consumer<LogBufferRecord> listener) {
        listeners.remove(listener);
    }
}
