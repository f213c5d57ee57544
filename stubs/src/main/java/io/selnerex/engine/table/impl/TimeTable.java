// Stand-in for the engine's time table: a ticking source with one Timestamp row per period from its start.
package io.selnerex.engine.table.impl;

import io.grpc.Status;
import io.selnerex.engine.updategraph.UpdateGraph;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TimeTable extends QueryTable {
    public static final String TIMESTAMP = "Timestamp";

    private final long startNanos;
    private final long periodNanos;

    /** A time table from the start (epoch nanos) with a row per period, adding rows in the graph's cycles. */
    public TimeTable(UpdateGraph updateGraph, long startNanos, long periodNanos) {
        super(Data.empty(0));
        if (periodNanos <= 0) {
            throw Status.INVALID_ARGUMENT.withDescription("time table period must be positive: " + periodNanos)
                    .asRuntimeException();
        }
        this.startNanos = startNanos;
        this.periodNanos = periodNanos;
        setData(rowsUntilNow(List.of()));
        setRefreshing(true);
        updateGraph.addSource(this::tick);
    }

    public static long nowNanos() {
        Instant now = Instant.now();
        return now.getEpochSecond() * 1_000_000_000L + now.getNano();
    }

    private void tick() {
        List<Object> times = getData().values.get(TIMESTAMP);
        Data next = rowsUntilNow(times);
        if (next.size != times.size()) {
            setData(next);
        }
    }

    private Data rowsUntilNow(List<Object> previous) {
        long now = nowNanos();
        long count = now < startNanos ? 0 : (now - startNanos) / periodNanos + 1;
        List<Object> times = new ArrayList<>(previous);
        for (long k = times.size(); k < count; k++) {
            times.add(Instant.ofEpochSecond(0, startNanos + k * periodNanos));
        }
        LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>();
        types.put(TIMESTAMP, Instant.class);
        LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();
        values.put(TIMESTAMP, times);
        return new Data(types, values, times.size());
    }
}
