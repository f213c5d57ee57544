// Stand-in for the engine's partitioned table: a table's rows split by key columns into constituent tables.
package io.selnerex.engine.table.impl;

import io.grpc.Status;
import io.selnerex.engine.table.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PartitionedTable {
    private final List<String> keyColumns;
    private final LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>();
    private final LinkedHashMap<List<Object>, QueryTable> constituents = new LinkedHashMap<>();

    /**
     * Splits the source by the keys it holds now, in first-seen order; each constituent follows the
     * source's rows of its key as the source ticks, without the key columns when dropKeys is set.
     */
    public PartitionedTable(Table source, List<String> keyColumns, boolean dropKeys) {
        if (keyColumns.isEmpty()) {
            throw Status.INVALID_ARGUMENT.withDescription("partition by needs key columns").asRuntimeException();
        }
        for (String key : keyColumns) {
            if (!source.getColumnNames().contains(key)) {
                throw Status.INVALID_ARGUMENT.withDescription("key column " + key + " is not a column; columns are "
                        + source.getColumnNames()).asRuntimeException();
            }
        }
        this.keyColumns = List.copyOf(keyColumns);
        for (String name : source.getColumnNames()) {
            if (!dropKeys || !keyColumns.contains(name)) {
                types.put(name, source.getColumnType(name));
            }
        }
        for (int row = 0; row < source.size(); row++) {
            constituents.computeIfAbsent(keyOf(source, row),
                    key -> new QueryTable(List.of(source), () -> rowsOfKey(source, key)));
        }
    }

    private List<Object> keyOf(Table table, int row) {
        List<Object> key = new ArrayList<>();
        for (String name : keyColumns) {
            key.add(table.getValue(name, row));
        }
        return key;
    }

    private LinkedHashMap<String, List<Object>> emptyColumns() {
        LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();
        types.keySet().forEach(name -> values.put(name, new ArrayList<>()));
        return values;
    }

    private QueryTable.Data rowsOfKey(Table source, List<Object> key) {
        LinkedHashMap<String, List<Object>> values = emptyColumns();
        int size = 0;
        for (int row = 0; row < source.size(); row++) {
            if (keyOf(source, row).equals(key)) {
                for (String name : types.keySet()) {
                    values.get(name).add(source.getValue(name, row));
                }
                size++;
            }
        }
        return new QueryTable.Data(new LinkedHashMap<>(types), values, size);
    }

    public List<String> getKeyColumns() {
        return keyColumns;
    }

    /** The constituent of the key values, or null when there is none. */
    public Table constituentFor(List<Object> key) {
        return constituents.get(key);
    }

    /** All constituents' rows as one table, constituent after constituent; it follows them as they tick. */
    public Table merge() {
        List<QueryTable> parts = new ArrayList<>(constituents.values());
        return new QueryTable(parts, () -> {
            LinkedHashMap<String, List<Object>> values = emptyColumns();
            int size = 0;
            for (QueryTable part : parts) {
                QueryTable.Data data = part.getData();
                data.values.forEach((name, column) -> values.get(name).addAll(column));
                size += data.size;
            }
            return new QueryTable.Data(new LinkedHashMap<>(types), values, size);
        });
    }
}
