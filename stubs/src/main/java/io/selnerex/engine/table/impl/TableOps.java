// Stand-in for the engine's table operations: each makes a table computed from its sources, recomputed as they tick.
package io.selnerex.engine.table.impl;

import io.grpc.Status;
import io.selnerex.engine.context.ExecutionContext;
import io.selnerex.engine.context.QueryScope;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.QueryTable.Data;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

public final class TableOps {
    private TableOps() {
    }

    /** A row condition over a table's data, for filters not written as formulas. */
    @FunctionalInterface
    public interface RowFilter {
        boolean test(Data data, int row);
    }

    /** A sort key; a null name orders rows by position, last first. */
    public record SortColumn(String name, boolean descending, boolean absolute) {
    }

    /** The current contents of any table. */
    public static Data dataOf(Table table) {
        if (table instanceof QueryTable) {
            return ((QueryTable) table).getData();
        }
        LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>();
        LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();
        int size = Math.toIntExact(table.size());
        for (String name : table.getColumnNames()) {
            types.put(name, table.getColumnType(name));
            List<Object> column = new ArrayList<>(size);
            for (int row = 0; row < size; row++) {
                column.add(table.getValue(name, row));
            }
            values.put(name, column);
        }
        return new Data(types, values, size);
    }

    /** The given rows, in the given order, of every column. */
    public static Data rows(Data data, int[] rows) {
        LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();
        data.values.forEach((name, column) -> {
            List<Object> out = new ArrayList<>(rows.length);
            for (int row : rows) {
                out.add(column.get(row));
            }
            values.put(name, out);
        });
        return new Data(new LinkedHashMap<>(data.types), values, rows.length);
    }

    /** Only the named columns, in the given order. */
    public static Data columns(Data data, Collection<String> names) {
        LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>();
        LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();
        for (String name : names) {
            types.put(name, data.types.get(name));
            values.put(name, data.values.get(name));
        }
        return new Data(types, values, data.size);
    }

    /** Refuses, with INVALID_ARGUMENT, a name the table has no column of. */
    public static void checkColumns(Table table, Collection<String> names) {
        names.forEach(table::getColumnType);
    }

    public static Table emptyTable(long size) {
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw Status.INVALID_ARGUMENT.withDescription("bad empty table size " + size).asRuntimeException();
        }
        return new QueryTable(Data.empty((int) size));
    }

    /** The sources' rows one after another, or sorted by the key column when one is given. */
    public static Table merge(List<Table> sources, String keyColumn) {
        if (sources.isEmpty()) {
            throw Status.INVALID_ARGUMENT.withDescription("merge needs at least one source").asRuntimeException();
        }
        Map<String, Class<?>> expected = dataOf(sources.get(0)).types;
        for (Table source : sources) {
            if (!dataOf(source).types.equals(expected)) {
                throw Status.INVALID_ARGUMENT.withDescription("merge: sources differ in columns: " + expected
                        + " and " + dataOf(source).types).asRuntimeException();
            }
        }
        boolean sorted = keyColumn != null && !keyColumn.isEmpty();
        if (sorted) {
            checkColumns(sources.get(0), List.of(keyColumn));
        }
        return new QueryTable(sources, () -> {
            LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();
            expected.keySet().forEach(name -> values.put(name, new ArrayList<>()));
            int size = 0;
            for (Table source : sources) {
                Data data = dataOf(source);
                data.values.forEach((name, column) -> values.get(name).addAll(column));
                size += data.size;
            }
            Data all = new Data(new LinkedHashMap<>(expected), values, size);
            return sorted ? rows(all, order(all, List.of(new SortColumn(keyColumn, false, false)))) : all;
        });
    }

    /**
     * Column specs over the source: with keepAll (update, lazy update, update view) every source column
     * stays and the specs add or replace columns; without (select, view) only the specs' columns remain.
     */
    public static Table select(Table source, List<String> specs, boolean keepAll) {
        QueryScope scope = ExecutionContext.getContext().getQueryScope();
        Set<String> known = new HashSet<>(source.getColumnNames());
        List<String> names = new ArrayList<>();
        List<Object> sources = new ArrayList<>(); // a column name to copy, or a Formula
        for (String spec : specs) {
            String[] parts = Formula.parseColumnSpec(spec);
            names.add(parts[0]);
            sources.add(Formula.isIdentifier(parts[1]) && known.contains(parts[1]) ? parts[1] : Formula.compile(parts[1]));
            known.add(parts[0]);
        }
        return new QueryTable(List.of(source), () -> {
            Data data = dataOf(source);
            Map<String, Object> variables = scope.toMap();
            LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>(data.types);
            LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>(data.values);
            for (int k = 0; k < names.size(); k++) {
                if (sources.get(k) instanceof String from) {
                    types.put(names.get(k), types.get(from));
                    values.put(names.get(k), values.get(from));
                } else {
                    List<Object> column = ((Formula) sources.get(k)).evaluate(new Data(types, values, data.size), variables);
                    types.put(names.get(k), Formula.inferType(column));
                    values.put(names.get(k), column);
                }
            }
            Data result = new Data(types, values, data.size);
            return keepAll ? result : columns(result, new LinkedHashSet<>(names));
        });
    }

    /** The rows for which every filter formula holds. */
    public static Table where(Table source, List<String> filters) {
        QueryScope scope = ExecutionContext.getContext().getQueryScope();
        List<Formula> formulas = filters.stream().map(Formula::compile).toList();
        return new QueryTable(List.of(source), () -> {
            Data data = dataOf(source);
            Map<String, Object> variables = scope.toMap();
            boolean[] keep = new boolean[data.size];
            Arrays.fill(keep, true);
            for (Formula formula : formulas) {
                boolean[] holds = formula.test(data, variables);
                for (int row = 0; row < keep.length; row++) {
                    keep[row] &= holds[row];
                }
            }
            return rows(data, IntStream.range(0, data.size).filter(row -> keep[row]).toArray());
        });
    }

    /** The rows the filter keeps. */
    public static Table where(Table source, RowFilter filter) {
        return new QueryTable(List.of(source), () -> {
            Data data = dataOf(source);
            return rows(data, IntStream.range(0, data.size).filter(row -> filter.test(data, row)).toArray());
        });
    }

    public static Table sort(Table source, List<SortColumn> keys) {
        keys.stream().filter(key -> key.name() != null).forEach(key -> source.getColumnType(key.name()));
        return new QueryTable(List.of(source), () -> {
            Data data = dataOf(source);
            return rows(data, order(data, keys));
        });
    }

    /** Row positions sorted by the keys (nulls first), ties kept in row order. */
    private static int[] order(Data data, List<SortColumn> keys) {
        Comparator<Integer> comparator = (a, b) -> 0;
        for (SortColumn key : keys) {
            Comparator<Integer> one;
            if (key.name() == null) {
                one = Comparator.reverseOrder();
            } else {
                List<Object> column = data.values.get(key.name());
                one = (a, b) -> compareValues(column.get(a), column.get(b), key.absolute());
                one = key.descending() ? one.reversed() : one;
            }
            comparator = comparator.thenComparing(one);
        }
        return IntStream.range(0, data.size).boxed().sorted(comparator).mapToInt(Integer::intValue).toArray();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b, boolean absolute) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (absolute && a instanceof Number && b instanceof Number) {
            return Double.compare(Math.abs(((Number) a).doubleValue()), Math.abs(((Number) b).doubleValue()));
        }
        return ((Comparable) a).compareTo(b);
    }

    /** The first (head) or last rows. */
    public static Table headOrTail(Table source, long count, boolean head) {
        if (count < 0) {
            throw Status.INVALID_ARGUMENT.withDescription("row count must not be negative: " + count).asRuntimeException();
        }
        return new QueryTable(List.of(source), () -> {
            Data data = dataOf(source);
            int n = (int) Math.min(count, data.size);
            return rows(data, IntStream.range(head ? 0 : data.size - n, head ? n : data.size).toArray());
        });
    }

    public static Table dropColumns(Table source, List<String> names) {
        checkColumns(source, names);
        return new QueryTable(List.of(source), () -> {
            Data data = dataOf(source);
            List<String> kept = new ArrayList<>(data.types.keySet());
            kept.removeAll(names);
            return columns(data, kept);
        });
    }

    /** The same rows and columns, in a table of its own. */
    public static Table flatten(Table source) {
        return new QueryTable(List.of(source), () -> {
            Data data = dataOf(source);
            return rows(data, IntStream.range(0, data.size).toArray());
        });
    }

    /** The distinct rows of the columns (all columns when none are given), in first-seen order. */
    public static Table selectDistinct(Table source, List<String> names) {
        checkColumns(source, names);
        List<String> kept = names.isEmpty() ? source.getColumnNames() : names;
        return new QueryTable(List.of(source), () -> {
            Data data = columns(dataOf(source), kept);
            Set<List<Object>> seen = new HashSet<>();
            return rows(data, IntStream.range(0, data.size).filter(row -> seen.add(JoinOps.key(data, kept, row)))
                    .toArray());
        });
    }

    /** The left rows whose match columns ("A" or "LeftCol=RightCol") appear in the right, or (inverted) don't. */
    public static Table whereIn(Table left, Table right, List<String> matches, boolean inverted) {
        if (matches.isEmpty()) {
            throw Status.INVALID_ARGUMENT.withDescription("where in needs columns to match").asRuntimeException();
        }
        List<String[]> pairs = JoinOps.matchPairs(dataOf(left), dataOf(right), matches);
        List<String> leftNames = JoinOps.names(pairs, 0);
        List<String> rightNames = JoinOps.names(pairs, 1);
        return new QueryTable(List.of(left, right), () -> {
            Data rightData = dataOf(right);
            Set<List<Object>> keys = new HashSet<>();
            for (int row = 0; row < rightData.size; row++) {
                keys.add(JoinOps.key(rightData, rightNames, row));
            }
            Data data = dataOf(left);
            return rows(data, IntStream.range(0, data.size)
                    .filter(row -> keys.contains(JoinOps.key(data, leftNames, row)) != inverted).toArray());
        });
    }

    /** A static copy of the table as it is now. */
    public static Table snapshot(Table source) {
        Data data = dataOf(source);
        return new QueryTable(rows(data, IntStream.range(0, data.size).toArray()));
    }

    /** Array columns shown as short strings: their first elements, then "..." when there are more. */
    public static Table applyPreviewColumns(Table source) {
        return new QueryTable(List.of(source), () -> {
            Data data = dataOf(source);
            LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>(data.types);
            LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>(data.values);
            data.types.forEach((name, type) -> {
                if (type.isArray()) {
                    types.put(name, String.class);
                    values.put(name, data.values.get(name).stream().map(TableOps::preview).toList());
                }
            });
            return new Data(types, values, data.size);
        });
    }

    private static Object preview(Object array) {
        if (array == null) {
            return null;
        }
        int length = Array.getLength(array);
        List<String> shown = new ArrayList<>();
        for (int k = 0; k < Math.min(length, 10); k++) {
            shown.add(String.valueOf(Array.get(array, k)));
        }
        return "[" + String.join(", ", shown) + (length > 10 ? ", ..." : "") + "]";
    }
}
