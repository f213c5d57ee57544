// Stand-in for the engine's partitioned table: a table's rows split by key columns into constituent tables.
package io.selnerex.engine.table.impl;

import io.grpc.Status;
import io.selnerex.engine.table.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PartitionedTable {
    private final Table source;
    private final List<String> keyColumns;
    private final List<String> columns = new ArrayList<>();
    private final HashMap<List<Object>, QueryTable> constituents = new HashMap<>();

    /**
     * Splits the source by its key columns; each constituent follows the source's rows of its key as the
     * source ticks (keys that appear later too), without the key columns when dropKeys is set.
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
        this.source = source;
        this.keyColumns = List.copyOf(keyColumns);
        source.getColumnNames().stream().filter(name -> !dropKeys || !keyColumns.contains(name)).forEach(columns::add);
    }

    /** The source's rows of the key, or (null key) of every key, key after key in first-seen order. */
    private QueryTable.Data rowsOf(List<Object> key) {
        QueryTable.Data data = TableOps.dataOf(source);
        List<Integer> rows = new ArrayList<>();
        JoinOps.groups(data, keyColumns).forEach((k, group) -> {
            if (key == null || key.equals(k)) {
                rows.addAll(group);
            }
        });
        return TableOps.columns(JoinOps.take(data, rows, null), columns);
    }

    public List<String> getKeyColumns() {
        return keyColumns;
    }

    /** The constituent of the key values, or null when the source has no rows of them. */
    public Table constituentFor(List<Object> key) {
        if (!constituents.containsKey(key) && rowsOf(key).size == 0) {
            return null;
        }
        return constituents.computeIfAbsent(key, k -> new QueryTable(List.of(source), () -> rowsOf(k)));
    }

    /** All constituents' rows as one table, constituent after constituent; it follows the source as it ticks. */
    public Table merge() {
        return new QueryTable(List.of(source), () -> rowsOf(null));
    }
}
