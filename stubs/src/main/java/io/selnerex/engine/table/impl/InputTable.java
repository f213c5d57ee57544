// Stand-in for the engine's in-memory input tables (append-only and key-backed): a ticking source table.
package io.selnerex.engine.table.impl;

import io.grpc.Status;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiFunction;

public class InputTable extends QueryTable {
    private record Change(Table rows, boolean delete, CompletableFuture<Void> done) {
    }

    private final List<String> keyColumns;
    private final Queue<Change> pending = new ConcurrentLinkedQueue<>();

    /** An empty input table of the columns, keyed by the key columns (append-only when there are none). */
    public InputTable(LinkedHashMap<String, Class<?>> types, List<String> keyColumns) {
        super(emptyData(types));
        if (types.isEmpty()) {
            throw Status.INVALID_ARGUMENT.withDescription("an input table needs at least one column").asRuntimeException();
        }
        for (String key : keyColumns) {
            if (!types.containsKey(key)) {
                throw Status.INVALID_ARGUMENT.withDescription("key column " + key + " is not a column; columns are "
                        + types.keySet()).asRuntimeException();
            }
        }
        this.keyColumns = List.copyOf(keyColumns);
        setRefreshing(true);
        UpdateGraphProcessor.DEFAULT.addSource(this::applyPending);
    }

    private static Data emptyData(LinkedHashMap<String, Class<?>> types) {
        LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();
        types.keySet().forEach(name -> values.put(name, new ArrayList<>()));
        return new Data(new LinkedHashMap<>(types), values, 0);
    }

    /**
     * Adds the table's rows in the next update graph cycle (keyed: a row whose key is present replaces
     * that row); the future completes once they are in. The table must have exactly this table's columns.
     */
    public CompletableFuture<Void> add(Table rows) {
        checkColumns(rows, getColumnNames());
        if (rows.getColumnNames().size() != getColumnNames().size()) {
            throw Status.INVALID_ARGUMENT.withDescription("columns " + rows.getColumnNames()
                    + " do not match the input table's " + getColumnNames()).asRuntimeException();
        }
        return enqueue(new Change(rows, false, new CompletableFuture<>()));
    }

    /** Deletes, in the next update graph cycle, the rows whose keys are among the table's key columns. */
    public CompletableFuture<Void> delete(Table keys) {
        if (keyColumns.isEmpty()) {
            throw Status.INVALID_ARGUMENT.withDescription("the input table is append-only: it has no keys to delete by")
                    .asRuntimeException();
        }
        checkColumns(keys, keyColumns);
        return enqueue(new Change(keys, true, new CompletableFuture<>()));
    }

    private CompletableFuture<Void> enqueue(Change change) {
        pending.add(change);
        return change.done();
    }

    private void checkColumns(Table table, List<String> columns) {
        for (String name : columns) {
            if (!table.getColumnNames().contains(name)
                    || table.getColumnType(name) != getColumnType(name)) {
                throw Status.INVALID_ARGUMENT.withDescription("column " + name + " of type "
                        + getColumnType(name).getSimpleName() + " is missing or of another type in "
                        + table.getColumnNames()).asRuntimeException();
            }
        }
    }

    /** Applies the queued changes in order; runs as an update graph source, under its lock. */
    private void applyPending() {
        if (pending.isEmpty()) {
            return;
        }
        Data data = getData();
        LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();
        data.values.forEach((name, column) -> values.put(name, new ArrayList<>(column)));
        List<Change> applied = new ArrayList<>();
        for (Change change; (change = pending.poll()) != null; ) {
            try {
                if (change.delete()) {
                    deleteRows(values, change.rows());
                } else {
                    addRows(values, change.rows());
                }
                applied.add(change);
            } catch (RuntimeException e) {
                change.done().completeExceptionally(e);
            }
        }
        int size = values.isEmpty() ? 0 : values.values().iterator().next().size();
        setData(new Data(data.types, values, size));
        applied.forEach(change -> change.done().complete(null));
    }

    private void addRows(LinkedHashMap<String, List<Object>> values, Table rows) {
        Map<List<Object>, Integer> rowOfKey = new HashMap<>();
        int size = values.values().iterator().next().size();
        if (!keyColumns.isEmpty()) {
            for (int row = 0; row < size; row++) {
                rowOfKey.put(key((name, r) -> values.get(name).get(r), row), row);
            }
        }
        for (int row = 0; row < rows.size(); row++) {
            List<Object> key = key(rows::getValue, row);
            Integer existing = keyColumns.isEmpty() ? null : rowOfKey.get(key);
            for (Map.Entry<String, List<Object>> column : values.entrySet()) {
                Object value = rows.getValue(column.getKey(), row);
                if (existing == null) {
                    column.getValue().add(value);
                } else {
                    column.getValue().set(existing, value);
                }
            }
            if (existing == null) {
                rowOfKey.put(key, size++);
            }
        }
    }

    private void deleteRows(LinkedHashMap<String, List<Object>> values, Table keys) {
        Set<List<Object>> toDelete = new HashSet<>();
        for (int row = 0; row < keys.size(); row++) {
            toDelete.add(key(keys::getValue, row));
        }
        int size = values.values().iterator().next().size();
        List<Integer> kept = new ArrayList<>();
        for (int row = 0; row < size; row++) {
            if (!toDelete.contains(key((name, r) -> values.get(name).get(r), row))) {
                kept.add(row);
            }
        }
        values.replaceAll((name, column) -> new ArrayList<>(kept.stream().map(column::get).toList()));
    }

    private List<Object> key(BiFunction<String, Integer, Object> valueAt, int row) {
        List<Object> key = new ArrayList<>();
        for (String name : keyColumns) {
            key.add(valueAt.apply(name, row));
        }
        return key;
    }
}
