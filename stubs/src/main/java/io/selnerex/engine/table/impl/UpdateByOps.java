// Stand-in for the engine's update-by operations: cumulative, fill, delta, rolling and ema columns per group.
package io.selnerex.engine.table.impl;

import static io.selnerex.engine.table.impl.AggregationOps.toDouble;
import static io.selnerex.engine.table.impl.JoinOps.*;

import io.selnerex.engine.table.impl.QueryTable.Data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/** Columns computed along the rows of each group (the whole table without key columns), in row order. */
public final class UpdateByOps {
    /** The operations. */
    public enum Op { CUM_SUM, CUM_MIN, CUM_MAX, CUM_PROD, FILL, DELTA, ROLLING_SUM, ROLLING_AVG, EMA }

    /**
     * One operation over its columns ("Out=In" or "In"; all but the key columns when none are named).
     * Rolling windows hold the row, {@code revTicks} rows before it and {@code fwdTicks} after it;
     * an ema weighs the previous value by exp(-1 / decayTicks).
     */
    public record Spec(Op op, List<String> pairs, int revTicks, int fwdTicks, double decayTicks) {
    }

    private UpdateByOps() {
    }

    /** The source's columns with each operation's output column added, or replacing its input in place. */
    public static Data updateBy(Data src, List<Spec> specs, List<String> keys) {
        Collection<List<Integer>> groups = groups(src, keys).values();
        Data result = take(src, null, new Data(new LinkedHashMap<>(), new LinkedHashMap<>(), src.size));
        for (Spec spec : specs) {
            if (spec.revTicks < 0 || spec.fwdTicks < 0) {
                throw invalid("rolling window ticks must not be negative");
            }
            if (spec.op == Op.EMA && !(spec.decayTicks > 0)) {
                throw invalid("ema decay ticks must be positive, was " + spec.decayTicks);
            }
            List<String[]> pairs = new ArrayList<>();
            if (spec.pairs.isEmpty()) {
                src.types.keySet().stream().filter(name -> !keys.contains(name)).forEach(name -> pairs.add(new String[] {name, name}));
            } else {
                spec.pairs.forEach(p -> pairs.add(pair(p)));
            }
            for (String[] pair : pairs) {
                Class<?> in = type(src, pair[1]);
                if (spec.op != Op.FILL && !isNumeric(in)) {
                    throw invalid(spec.op + " needs a numeric column; " + pair[1] + " is " + in.getSimpleName());
                }
                Object[] out = new Object[src.size];
                groups.forEach(rows -> compute(spec, isIntegral(in), column(src, pair[1]), rows, out));
                result.types.put(pair[0], switch (spec.op) {
                    case CUM_MIN, CUM_MAX, FILL -> in;
                    case CUM_SUM, CUM_PROD, DELTA, ROLLING_SUM -> isIntegral(in) ? long.class : double.class;
                    default -> double.class;
                });
                result.values.put(pair[0], Arrays.asList(out));
            }
        }
        return result;
    }

    private static void compute(Spec spec, boolean integral, List<Object> values, List<Integer> rows, Object[] out) {
        Object acc = null;
        double alpha = Math.exp(-1 / spec.decayTicks);
        for (int k = 0; k < rows.size(); k++) {
            Object v = values.get(rows.get(k));
            switch (spec.op) {
                case CUM_SUM, CUM_PROD -> acc = v == null ? acc
                        : acc == null ? arith(integral, v, 0, '+') : arith(integral, acc, v, spec.op == Op.CUM_SUM ? '+' : '*');
                case CUM_MIN, CUM_MAX -> acc = v != null
                        && (acc == null || compare(v, acc) * (spec.op == Op.CUM_MIN ? -1 : 1) > 0) ? v : acc;
                case FILL -> acc = v != null ? v : acc;
                case DELTA -> {
                    Object prev = k > 0 ? values.get(rows.get(k - 1)) : null;
                    acc = v == null || prev == null ? null : arith(integral, v, prev, '-');
                }
                case EMA -> acc = v == null ? acc : acc == null ? toDouble(v) : alpha * (Double) acc + (1 - alpha) * toDouble(v);
                default -> {
                    Object sum = null;
                    int count = 0;
                    for (int j = Math.max(0, k - spec.revTicks); j <= Math.min(rows.size() - 1, k + spec.fwdTicks); j++) {
                        Object w = values.get(rows.get(j));
                        if (w != null) {
                            sum = sum == null ? arith(integral, w, 0, '+') : arith(integral, sum, w, '+');
                            count++;
                        }
                    }
                    acc = sum == null ? null : spec.op == Op.ROLLING_SUM ? sum : toDouble(sum) / count;
                }
            }
            out[rows.get(k)] = acc;
        }
    }

    private static Object arith(boolean integral, Object a, Object b, char op) {
        if (integral) {
            long x = ((Number) a).longValue();
            long y = ((Number) b).longValue();
            return op == '+' ? x + y : op == '*' ? x * y : x - y;
        }
        double x = toDouble(a);
        double y = toDouble(b);
        return op == '+' ? x + y : op == '*' ? x * y : x - y;
    }
}
