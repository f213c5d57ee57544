/*
 * A refreshing table with one row for each garbage collection the JVM reports. The constructor
 * subscribes to every collector bean's notifications, and the notification threads only queue
 * rows. The update graph calls addPending as a source each cycle to move queued rows into the
 * table. COLUMNS fixes the columns, and its order also fixes the order of values in each queued
 * row.
 */
package io.selnerex.server.appmode;

import com.sun.management.GarbageCollectionNotificationInfo;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.engine.updategraph.UpdateGraph;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.management.NotificationEmitter;
import javax.management.openmbean.CompositeData;

/**
 * A ticking table of the process's garbage collections: each one the JVM reports becomes a row in the
 * next update graph cycle.
 */
final class GcTable extends QueryTable {
    private static final Map<String, Class<?>> COLUMNS = columns();
    /**
     * Rows queued by the notification threads and drained by the update graph. A concurrent queue
     * lets both sides work without a lock.
     */
    private final Queue<Object[]> pending = new ConcurrentLinkedQueue<>();

    GcTable(UpdateGraph updateGraph) {
        super(QueryTable.data(COLUMNS, emptyValues()));
        setRefreshing(true);
        // JVM start time in epoch milliseconds. GcInfo start times count milliseconds from JVM
        // start, so a start of 1,000,000 and a GC start of 250 give a Timestamp of epoch
        // millisecond 1,000,250.
        long jvmStart = ManagementFactory.getRuntimeMXBean().getStartTime();
        for (GarbageCollectorMXBean collector : ManagementFactory.getGarbageCollectorMXBeans()) {
            ((NotificationEmitter) collector).addNotificationListener((notification, handback) -> {
                // Notifications of any other type from the same beans are ignored.
                if (notification.getType().equals(GarbageCollectionNotificationInfo.GARBAGE_COLLECTION_NOTIFICATION)) {
                    GarbageCollectionNotificationInfo info =
                            GarbageCollectionNotificationInfo.from((CompositeData) notification.getUserData());
                    // Values follow COLUMNS order: Timestamp, Collector, Action, Cause, then
                    // DurationMs in milliseconds.
                    pending.add(new Object[] {Instant.ofEpochMilli(jvmStart + info.getGcInfo().getStartTime()),
                            info.getGcName(), info.getGcAction(), info.getGcCause(), info.getGcInfo().getDuration()});
                }
            }, null, null);
        }
        // Registered after the listeners, so collections reported before this point are already
        // queued and are picked up on the first cycle.
        updateGraph.addSource(this::addPending);
    }

    private static Map<String, Class<?>> columns() {
        Map<String, Class<?>> columns = new LinkedHashMap<>();
        columns.put("Timestamp", Instant.class);
        columns.put("Collector", String.class);
        columns.put("Action", String.class);
        columns.put("Cause", String.class);
        columns.put("DurationMs", long.class);
        return columns;
    }

    private static Map<String, List<Object>> emptyValues() {
        Map<String, List<Object>> values = new LinkedHashMap<>();
        // Starts every column empty, keyed in COLUMNS order.
        COLUMNS.keySet().forEach(name -> values.put(name, new ArrayList<>()));
        return values;
    }

    /** Appends the collections reported since the last cycle. */
    private void addPending() {
        // A cycle with nothing queued leaves the data untouched.
        if (pending.isEmpty()) {
            return;
        }
        Map<String, List<Object>> values = new LinkedHashMap<>();
        // Copies each existing column, so every cycle that has new rows rebuilds the data from all
        // old rows plus the new ones.
        getData().values.forEach((name, column) -> values.put(name, new ArrayList<>(column)));
        // Drains until poll returns null. A row queued during the loop is taken now or on a later
        // cycle.
        for (Object[] row = pending.poll(); row != null; row = pending.poll()) {
            int i = 0;
            // Relies on the data's columns iterating in COLUMNS order, the order each row array
            // was built in; otherwise values would land in the wrong columns.
            for (List<Object> column : values.values()) {
                column.add(row[i++]);
            }
        }
        setData(QueryTable.data(COLUMNS, values));
    }
}
