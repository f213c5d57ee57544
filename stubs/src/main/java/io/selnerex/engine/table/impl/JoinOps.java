// Stand-in for the engine's join operations (natural, exact, left, cross, as-of) over in-memory table data.
package io.selnerex.engine.table.impl;

import com.google.common.primitives.Primitives;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.selnerex.engine.table.impl.QueryTable.Data;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins of a left and a right table on match columns ("A" or "LeftCol=RightCol"), adding right columns
 * ("C" or "NewName=C"; all but the right match columns when none are named).
 */
public final class JoinOps {
    /** How left rows take matching right rows. */
    public enum Kind { NATURAL, EXACT, LEFT, CROSS }

    /** Which right row an as-of join takes for the last match column, by the right value against the left. */
    public enum AsOfRule { LESS_THAN_EQUAL, LESS_THAN, GREATER_THAN_EQUAL, GREATER_THAN }

    private JoinOps() {
    }

    /**
     * Natural: at most one right row per left row (nulls where none). Exact: exactly one. Left: all
     * matches, the added columns holding arrays. Cross: a row for every matching pair.
     */
    public static Data join(Kind kind, Data left, Data right, List<String> match, List<String> add) {
        List<String[]> on = matchPairs(left, right, match);
        List<String[]> adds = addPairs(left, right, on, add);
        Map<List<Object>, List<Integer>> byKey = groups(right, names(on, 1));
        List<Integer> leftRows = new ArrayList<>();
        List<Integer> rightRows = new ArrayList<>();
        List<List<Integer>> grouped = new ArrayList<>();
        for (int row = 0; row < left.size; row++) {
            List<Object> key = key(left, names(on, 0), row);
            List<Integer> matches = byKey.getOrDefault(key, List.of());
            if (kind == Kind.LEFT) {
                grouped.add(matches);
                continue;
            }
            if (kind == Kind.CROSS) {
                for (int r : matches) {
                    leftRows.add(row);
                    rightRows.add(r);
                }
                continue;
            }
            if (matches.size() > 1 || (kind == Kind.EXACT && matches.isEmpty())) {
                throw invalid((kind == Kind.EXACT ? "exact" : "natural") + " join found " + matches.size()
                        + " right rows for key " + key + (kind == Kind.EXACT ? ", needs exactly one" : ", at most one allowed"));
            }
            leftRows.add(row);
            rightRows.add(matches.isEmpty() ? -1 : matches.get(0));
        }
        if (kind == Kind.LEFT) {
            Data result = take(left, null, new Data(new LinkedHashMap<>(), new LinkedHashMap<>(), left.size));
            for (String[] pair : adds) {
                Class<?> type = type(right, pair[1]);
                List<Object> values = new ArrayList<>();
                grouped.forEach(rows -> values.add(array(type, column(right, pair[1]), rows)));
                result.types.put(pair[0], array(type, List.of(), List.of()).getClass());
                result.values.put(pair[0], values);
            }
            return result;
        }
        return withRight(left, leftRows, right, rightRows, adds);
    }

    /**
     * As-of join: exact matches on all but the last match column, then the right row whose last match
     * value is nearest the left's by the rule (latest for less-than rules, earliest for greater-than).
     */
    public static Data asOfJoin(Data left, Data right, List<String> match, List<String> add, AsOfRule rule) {
        if (match.isEmpty()) {
            throw invalid("as-of join needs at least one match column");
        }
        List<String[]> on = matchPairs(left, right, match);
        List<String[]> adds = addPairs(left, right, on, add);
        String[] last = on.get(on.size() - 1);
        List<String[]> exact = on.subList(0, on.size() - 1);
        Map<List<Object>, List<Integer>> byKey = groups(right, names(exact, 1));
        List<Object> leftLast = column(left, last[0]);
        List<Object> rightLast = column(right, last[1]);
        boolean below = rule == AsOfRule.LESS_THAN_EQUAL || rule == AsOfRule.LESS_THAN;
        boolean equalOk = rule == AsOfRule.LESS_THAN_EQUAL || rule == AsOfRule.GREATER_THAN_EQUAL;
        List<Integer> leftRows = new ArrayList<>();
        List<Integer> rightRows = new ArrayList<>();
        for (int row = 0; row < left.size; row++) {
            Object lv = leftLast.get(row);
            int best = -1;
            for (int r : byKey.getOrDefault(key(left, names(exact, 0), row), List.of())) {
                Object rv = rightLast.get(r);
                if (lv == null || rv == null) {
                    continue;
                }
                int c = compare(rv, lv);
                boolean ok = c == 0 ? equalOk : (c < 0) == below;
                if (ok && (best < 0 || (below ? compare(rv, rightLast.get(best)) >= 0 : compare(rv, rightLast.get(best)) < 0))) {
                    best = r;
                }
            }
            leftRows.add(row);
            rightRows.add(best);
        }
        return withRight(left, leftRows, right, rightRows, adds);
    }

    private static Data withRight(Data left, List<Integer> leftRows, Data right, List<Integer> rightRows, List<String[]> adds) {
        Data result = take(left, leftRows, null);
        for (String[] pair : adds) {
            result.types.put(pair[0], type(right, pair[1]));
            result.values.put(pair[0], pick(column(right, pair[1]), rightRows));
        }
        return result;
    }

    /** Match pairs {left, right}, checked to exist on both sides with the same type. */
    static List<String[]> matchPairs(Data left, Data right, List<String> match) {
        List<String[]> pairs = new ArrayList<>();
        for (String spec : match) {
            String[] pair = pair(spec);
            if (boxed(type(left, pair[0])) != boxed(type(right, pair[1]))) {
                throw invalid("match columns " + spec + " differ in type: " + type(left, pair[0]).getSimpleName()
                        + " and " + type(right, pair[1]).getSimpleName());
            }
            pairs.add(pair);
        }
        return pairs;
    }

    /** Columns to add {new name, right name}: the named ones, or all but the right match columns. */
    private static List<String[]> addPairs(Data left, Data right, List<String[]> on, List<String> add) {
        List<String[]> pairs = new ArrayList<>();
        if (add.isEmpty()) {
            right.types.keySet().stream().filter(name -> !names(on, 1).contains(name))
                    .forEach(name -> pairs.add(new String[] {name, name}));
        } else {
            add.forEach(spec -> pairs.add(pair(spec)));
        }
        for (String[] pair : pairs) {
            type(right, pair[1]);
            if (left.types.containsKey(pair[0])) {
                throw invalid("column " + pair[0] + " is on both sides of the join; rename it with NewName=" + pair[1]);
            }
        }
        return pairs;
    }

    // Helpers shared by the operation stand-ins of this package.

    static StatusRuntimeException invalid(String message) {
        return Status.INVALID_ARGUMENT.withDescription(message).asRuntimeException();
    }

    /** "Out=In" as {Out, In}; "Name" as {Name, Name}. */
    static String[] pair(String spec) {
        int eq = spec.indexOf('=');
        return eq < 0 ? new String[] {spec.trim(), spec.trim()}
                : new String[] {spec.substring(0, eq).trim(), spec.substring(eq + 1).trim()};
    }

    static List<String> names(List<String[]> pairs, int side) {
        return pairs.stream().map(pair -> pair[side]).toList();
    }

    static Class<?> type(Data data, String name) {
        Class<?> type = data.types.get(name);
        if (type == null) {
            throw invalid("no column " + name + "; columns are " + data.types.keySet());
        }
        return type;
    }

    static List<Object> column(Data data, String name) {
        type(data, name);
        return data.values.get(name);
    }

    static List<Object> key(Data data, List<String> names, int row) {
        Object[] key = new Object[names.size()];
        for (int i = 0; i < key.length; i++) {
            key[i] = data.values.get(names.get(i)).get(row);
        }
        return Arrays.asList(key);
    }

    /** The rows of each distinct key of the columns, keys in first-seen order. */
    static Map<List<Object>, List<Integer>> groups(Data data, List<String> names) {
        names.forEach(name -> type(data, name));
        Map<List<Object>, List<Integer>> groups = new LinkedHashMap<>();
        for (int row = 0; row < data.size; row++) {
            groups.computeIfAbsent(key(data, names, row), k -> new ArrayList<>()).add(row);
        }
        return groups;
    }

    /** All columns of the data at the rows (all rows when null), into a new data, or added to {@code into}. */
    static Data take(Data data, List<Integer> rows, Data into) {
        Data result = into != null ? into : new Data(new LinkedHashMap<>(), new LinkedHashMap<>(), rows.size());
        data.types.forEach((name, type) -> {
            result.types.put(name, type);
            result.values.put(name, rows == null ? data.values.get(name) : pick(data.values.get(name), rows));
        });
        return result;
    }

    /** The values at the rows; null for row -1. */
    static List<Object> pick(List<Object> values, List<Integer> rows) {
        List<Object> picked = new ArrayList<>(rows.size());
        rows.forEach(row -> picked.add(row < 0 ? null : values.get(row)));
        return picked;
    }

    /** An array of the column's type, boxed to keep nulls, holding the values at the rows. */
    static Object[] array(Class<?> type, List<Object> values, List<Integer> rows) {
        Object[] array = (Object[]) Array.newInstance(boxed(type), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            array[i] = values.get(rows.get(i));
        }
        return array;
    }

    static Class<?> boxed(Class<?> type) {
        return Primitives.wrap(type);
    }

    static boolean isNumeric(Class<?> type) {
        return Number.class.isAssignableFrom(boxed(type));
    }

    static boolean isIntegral(Class<?> type) {
        Class<?> b = boxed(type);
        return b == Long.class || b == Integer.class || b == Short.class || b == Byte.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }
}
