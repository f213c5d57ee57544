// Stand-in for the engine's query table: the one concrete table, holding its columns' values in memory.
package io.selnerex.engine.table.impl;

import io.grpc.Status;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.updategraph.UpdateGraph;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class QueryTable extends BaseTable<QueryTable> {
    /** A table's contents: typed columns in order, each a list of values of the same length. */
    public static final class Data {
        public final LinkedHashMap<String, Class<?>> types;
        public final LinkedHashMap<String, List<Object>> values;
        public final int size;

        public Data(LinkedHashMap<String, Class<?>> types, LinkedHashMap<String, List<Object>> values, int size) {
            this.types = types;
            this.values = values;
            this.size = size;
        }

        public static Data empty(int size) {
            return new Data(new LinkedHashMap<>(), new LinkedHashMap<>(), size);
        }
    }

    private volatile Data data;
    private final Supplier<Data> recompute;

    /** A static table of the data. */
    public QueryTable(Data data) {
        this.data = data;
        this.recompute = null;
    }

    /**
     * A table computed from its parents: computed now, and again after every cycle in which a
     * refreshing parent changed, then its own listeners are told.
     */
    public QueryTable(List<? extends Table> parents, Supplier<Data> recompute) {
        this.data = recompute.get();
        this.recompute = recompute;
        boolean refreshing = parents.stream().anyMatch(Table::isRefreshing);
        setRefreshing(refreshing);
        if (refreshing) {
            for (Table parent : parents) {
                if (parent.isRefreshing()) {
                    parent.addUpdateListener(this::refresh);
                }
            }
        }
    }

    /** Recomputes from the parents and tells the listeners; runs inside an update graph cycle. */
    protected void refresh() {
        data = recompute.get();
        notifyListeners();
    }

    /** Replaces the contents of a source table (time or input table) and tells the listeners. */
    protected void setData(Data newData) {
        data = newData;
        notifyListeners();
    }

    /** The current contents; callers that need a consistent view hold the update graph's lock. */
    public Data getData() {
        return data;
    }

    @Override
    public List<String> getColumnNames() {
        return new ArrayList<>(data.types.keySet());
    }

    @Override
    public Class<?> getColumnType(String name) {
        Class<?> type = data.types.get(name);
        if (type == null) {
            throw Status.INVALID_ARGUMENT.withDescription("no column " + name + "; columns are " + getColumnNames())
                    .asRuntimeException();
        }
        return type;
    }

    @Override
    public Object getValue(String column, int row) {
        getColumnType(column);
        return data.values.get(column).get(row);
    }

    @Override
    public long size() {
        return data.size;
    }

    /** Reads the table under the update graph's lock. */
    public static <T> T readLocked(UpdateGraph updateGraph, Supplier<T> read) {
        updateGraph.sharedLock().lock();
        try {
            return read.get();
        } finally {
            updateGraph.sharedLock().unlock();
        }
    }

    /** Builds data from columns given as name to type and values. */
    public static Data data(Map<String, Class<?>> types, Map<String, List<Object>> values) {
        int size = values.isEmpty() ? 0 : values.values().iterator().next().size();
        return new Data(new LinkedHashMap<>(types), new LinkedHashMap<>(values), size);
    }
}
