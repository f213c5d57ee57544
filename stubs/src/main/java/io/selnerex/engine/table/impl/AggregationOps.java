// Stand-in for the engine's aggregations and group operations (agg by, head/tail by, ungroup, run chart downsample).
package io.selnerex.engine.table.impl;

import static io.selnerex.engine.table.impl.JoinOps.*;

import com.google.common.primitives.Primitives;
import io.selnerex.engine.table.impl.QueryTable.Data;

import java.lang.reflect.Array;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** Aggregations by key columns and the other operations over groups of rows. */
public final class AggregationOps {
    /** The aggregation kinds. */
    public enum AggKind { SUM, ABS_SUM, GROUP, AVG, COUNT, FIRST, LAST, MIN, MAX, MEDIAN, PERCENTILE, STD, VAR, WEIGHTED_AVG }

    /**
     * One aggregation over its columns ("Out=In" or "In"); {@code column} is the weight column of a
     * weighted avg or the output name of a count.
     */
    public record Agg(AggKind kind, List<String> pairs, String column, double percentile) {
    }

    private AggregationOps() {
    }

    /** One row per distinct key (first-seen order; one row for the whole table without keys): keys, then each aggregation. */
    public static Data aggBy(Data src, List<String> keys, List<Agg> aggs) {
        Map<List<Object>, List<Integer>> groups = groups(src, keys);
        if (keys.isEmpty() && groups.isEmpty()) {
            groups.put(List.of(), List.of());
        }
        List<Integer> firstRows = groups.values().stream().map(rows -> rows.isEmpty() ? -1 : rows.get(0)).toList();
        Data result = new Data(new LinkedHashMap<>(), new LinkedHashMap<>(), groups.size());
        keys.forEach(key -> {
            result.types.put(key, type(src, key));
            result.values.put(key, pick(column(src, key), firstRows));
        });
        for (Agg agg : aggs) {
            if (agg.kind == AggKind.COUNT) {
                String name = agg.column.isEmpty() ? "Count" : agg.column;
                result.types.put(name, long.class);
                result.values.put(name, new ArrayList<>(groups.values().stream().map(rows -> (long) rows.size()).toList()));
                continue;
            }
            if (agg.kind == AggKind.PERCENTILE && !(agg.percentile >= 0 && agg.percentile <= 1)) {
                throw invalid("percentile must be between 0 and 1, was " + agg.percentile);
            }
            List<Object> weights = agg.kind == AggKind.WEIGHTED_AVG ? numbers(src, agg.column, "weighted avg weight") : null;
            for (String spec : agg.pairs) {
                String[] pair = pair(spec);
                Class<?> in = type(src, pair[1]);
                List<Object> values = column(src, pair[1]);
                boolean anyType = agg.kind == AggKind.GROUP || agg.kind == AggKind.FIRST || agg.kind == AggKind.LAST;
                boolean ordered = agg.kind == AggKind.MIN || agg.kind == AggKind.MAX || agg.kind == AggKind.PERCENTILE;
                if (!anyType && !(ordered ? Comparable.class.isAssignableFrom(boxed(in)) : isNumeric(in))) {
                    throw invalid(agg.kind + " needs a " + (ordered ? "comparable" : "numeric") + " column; "
                            + pair[1] + " is " + in.getSimpleName());
                }
                List<Object> out = new ArrayList<>();
                groups.values().forEach(rows -> out.add(aggregate(agg, in, values, weights, rows)));
                result.types.put(pair[0], switch (agg.kind) {
                    case GROUP -> array(in, List.of(), List.of()).getClass();
                    case FIRST, LAST, MIN, MAX, PERCENTILE -> in;
                    case SUM, ABS_SUM -> isIntegral(in) ? long.class : double.class;
                    default -> double.class;
                });
                result.values.put(pair[0], out);
            }
        }
        return result;
    }

    private static Object aggregate(Agg agg, Class<?> in, List<Object> values, List<Object> weights, List<Integer> rows) {
        switch (agg.kind) {
            case GROUP:
                return array(in, values, rows);
            case FIRST:
                return rows.isEmpty() ? null : values.get(rows.get(0));
            case LAST:
                return rows.isEmpty() ? null : values.get(rows.get(rows.size() - 1));
            case WEIGHTED_AVG:
                double sum = 0;
                double weightSum = 0;
                for (int row : rows) {
                    if (values.get(row) != null && weights.get(row) != null) {
                        double w = ((Number) weights.get(row)).doubleValue();
                        sum += w * ((Number) values.get(row)).doubleValue();
                        weightSum += w;
                    }
                }
                return weightSum == 0 ? null : sum / weightSum;
            default:
        }
        List<Object> present = new ArrayList<>();
        rows.stream().map(values::get).filter(v -> v != null).forEach(present::add);
        if (present.isEmpty()) {
            return null;
        }
        int n = present.size();
        if (agg.kind == AggKind.MIN || agg.kind == AggKind.MAX || agg.kind == AggKind.MEDIAN || agg.kind == AggKind.PERCENTILE) {
            present.sort(JoinOps::compare);
            if (agg.kind == AggKind.MEDIAN) {
                return (toDouble(present.get((n - 1) / 2)) + toDouble(present.get(n / 2))) / 2;
            }
            return present.get(agg.kind == AggKind.MIN ? 0 : agg.kind == AggKind.MAX ? n - 1
                    : (int) Math.round(agg.percentile * (n - 1)));
        }
        if ((agg.kind == AggKind.SUM || agg.kind == AggKind.ABS_SUM) && isIntegral(in)) {
            long sum = 0;
            for (Object v : present) {
                long x = ((Number) v).longValue();
                sum += agg.kind == AggKind.ABS_SUM ? Math.abs(x) : x;
            }
            return sum;
        }
        double sum = 0;
        double squares = 0;
        for (Object v : present) {
            double x = toDouble(v);
            sum += agg.kind == AggKind.ABS_SUM ? Math.abs(x) : x;
            squares += x * x;
        }
        switch (agg.kind) {
            case AVG:
                return sum / n;
            case STD:
            case VAR:
                if (n < 2) {
                    return null;
                }
                double var = (squares - sum * sum / n) / (n - 1);
                return agg.kind == AggKind.VAR ? var : Math.sqrt(var);
            default:
                return sum;
        }
    }

    /** The first (head) or last n rows of each group, groups in first-seen order. */
    public static Data headOrTailBy(Data src, long n, List<String> keys, boolean head) {
        if (n < 0) {
            throw invalid("number of rows must not be negative, was " + n);
        }
        List<Integer> rows = new ArrayList<>();
        for (List<Integer> group : groups(src, keys).values()) {
            int count = (int) Math.min(n, group.size());
            rows.addAll(head ? group.subList(0, count) : group.subList(group.size() - count, group.size()));
        }
        return take(src, rows, null);
    }

    /**
     * One row per element of the array columns (all array columns when none are named); unequal lengths
     * in a row are an error, or filled with nulls when {@code nullFill}.
     */
    public static Data ungroup(Data src, List<String> columns, boolean nullFill) {
        List<String> arrays = columns.isEmpty()
                ? src.types.keySet().stream().filter(name -> src.types.get(name).isArray()).toList() : columns;
        for (String name : arrays) {
            if (!type(src, name).isArray()) {
                throw invalid("cannot ungroup " + name + ": it is " + type(src, name).getSimpleName() + ", not an array");
            }
        }
        List<Integer> rows = new ArrayList<>();
        List<Integer> elements = new ArrayList<>();
        for (int row = 0; row < src.size; row++) {
            int length = -1;
            int max = 0;
            for (String name : arrays) {
                Object array = src.values.get(name).get(row);
                int len = array == null ? 0 : Array.getLength(array);
                if (length >= 0 && len != length && !nullFill) {
                    throw invalid("row " + row + " has arrays of unequal lengths (" + length + ", " + len + "); use null fill");
                }
                length = len;
                max = Math.max(max, len);
            }
            for (int i = 0; i < max; i++) {
                rows.add(row);
                elements.add(i);
            }
        }
        Data result = take(src, rows, null);
        for (String name : arrays) {
            List<Object> source = src.values.get(name);
            List<Object> values = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                Object array = source.get(rows.get(i));
                values.add(array != null && elements.get(i) < Array.getLength(array) ? Array.get(array, elements.get(i)) : null);
            }
            result.types.put(name, Primitives.unwrap(src.types.get(name).getComponentType()));
            result.values.put(name, values);
        }
        return result;
    }

    /**
     * Splits the x range (or the zoom range, x as epoch nanos) into {@code pixels} buckets and keeps in
     * each the first, last, min-y and max-y rows of every y column; answers the x and y columns.
     */
    public static Data downsample(Data src, int pixels, Long zoomMin, Long zoomMax, String x, List<String> ys) {
        if (pixels <= 0) {
            throw invalid("pixel count must be positive, was " + pixels);
        }
        Class<?> xType = type(src, x);
        if (!isNumeric(xType) && xType != Instant.class) {
            throw invalid("x column " + x + " must be numeric or Instant, is " + xType.getSimpleName());
        }
        ys.forEach(y -> numbers(src, y, "y column"));
        double[] xs = new double[src.size];
        double min = zoomMin != null ? zoomMin : Double.POSITIVE_INFINITY;
        double max = zoomMax != null ? zoomMax : Double.NEGATIVE_INFINITY;
        for (int row = 0; row < src.size; row++) {
            Object v = src.values.get(x).get(row);
            xs[row] = v == null ? Double.NaN
                    : v instanceof Instant t ? t.getEpochSecond() * 1e9 + t.getNano() : toDouble(v);
            min = zoomMin == null && xs[row] < min ? xs[row] : min;
            max = zoomMax == null && xs[row] > max ? xs[row] : max;
        }
        Map<Integer, int[]> buckets = new LinkedHashMap<>();
        int perBucket = 2 + 2 * ys.size();
        for (int row = 0; row < src.size; row++) {
            if (Double.isNaN(xs[row]) || xs[row] < min || xs[row] > max) {
                continue;
            }
            int bucket = max > min ? Math.min(pixels - 1, (int) ((xs[row] - min) / (max - min) * pixels)) : 0;
            int[] kept = buckets.get(bucket);
            if (kept == null) {
                kept = new int[perBucket];
                Arrays.fill(kept, row);
                buckets.put(bucket, kept);
            }
            kept[1] = row;
            for (int j = 0; j < ys.size(); j++) {
                List<Object> yValues = src.values.get(ys.get(j));
                Object y = yValues.get(row);
                if (y == null) {
                    continue;
                }
                Object low = yValues.get(kept[2 + 2 * j]);
                Object high = yValues.get(kept[3 + 2 * j]);
                if (low == null || toDouble(y) < toDouble(low)) {
                    kept[2 + 2 * j] = row;
                }
                if (high == null || toDouble(y) > toDouble(high)) {
                    kept[3 + 2 * j] = row;
                }
            }
        }
        TreeSet<Integer> rows = new TreeSet<>();
        buckets.values().forEach(kept -> {
            for (int row : kept) {
                rows.add(row);
            }
        });
        Data result = new Data(new LinkedHashMap<>(), new LinkedHashMap<>(), rows.size());
        List<String> columns = new ArrayList<>(List.of(x));
        ys.stream().filter(y -> !columns.contains(y)).forEach(columns::add);
        for (String name : columns) {
            result.types.put(name, src.types.get(name));
            result.values.put(name, pick(src.values.get(name), new ArrayList<>(rows)));
        }
        return result;
    }

    /** The values of a column that must be numeric. */
    static List<Object> numbers(Data src, String name, String what) {
        if (!isNumeric(type(src, name))) {
            throw invalid(what + " " + name + " must be numeric, is " + type(src, name).getSimpleName());
        }
        return src.values.get(name);
    }

    static double toDouble(Object value) {
        return ((Number) value).doubleValue();
    }
}
