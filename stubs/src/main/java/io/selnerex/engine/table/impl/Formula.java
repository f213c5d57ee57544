// Stand-in for the engine's formula compiler: Groovy expressions over a row's columns, i, ii and the query scope.
package io.selnerex.engine.table.impl;

import groovy.lang.Binding;
import groovy.lang.GString;
import groovy.lang.GroovyShell;
import groovy.lang.MissingPropertyException;
import groovy.lang.Script;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import org.codehaus.groovy.control.CompilationFailedException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Formula {
    private static final GroovyShell SHELL = new GroovyShell();
    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_$][\\w$]*");
    private static final Pattern ASSIGNMENT = Pattern.compile("\\s*([A-Za-z_$][\\w$]*)\\s*=(?!=)(.*)", Pattern.DOTALL);
    private static final List<Class<?>> NUMERIC =
            List.of(byte.class, short.class, int.class, long.class, float.class, double.class);

    private final String text;
    private final Script script;

    private Formula(String text, Script script) {
        this.text = text;
        this.script = script;
    }

    /** Compiles an expression once; backticks quote strings as in the engine's query language. */
    public static Formula compile(String expression) {
        try {
            return new Formula(expression, SHELL.parse(expression.replace('`', '\'')));
        } catch (CompilationFailedException e) {
            throw Status.INVALID_ARGUMENT.withDescription("bad formula '" + expression + "': "
                    + e.getMessage().replaceAll("\\s+", " ")).asRuntimeException();
        }
    }

    /** Splits a column spec "Name = expression" (or a plain "Name") into name and expression. */
    public static String[] parseColumnSpec(String spec) {
        Matcher m = ASSIGNMENT.matcher(spec);
        if (m.matches()) {
            return new String[] {m.group(1), m.group(2).trim()};
        }
        if (isIdentifier(spec.trim())) {
            return new String[] {spec.trim(), spec.trim()};
        }
        throw Status.INVALID_ARGUMENT.withDescription("bad column spec '" + spec + "': expected Name or Name = formula")
                .asRuntimeException();
    }

    public static boolean isIdentifier(String text) {
        return IDENTIFIER.matcher(text).matches();
    }

    /** The formula's value at every row of the data; runs inside the update graph's lock. */
    public List<Object> evaluate(QueryTable.Data data, Map<String, Object> scope) {
        Map<String, Object> variables = new HashMap<>(scope);
        script.setBinding(new Binding(variables));
        List<Object> result = new ArrayList<>(data.size);
        for (int row = 0; row < data.size; row++) {
            for (Map.Entry<String, List<Object>> column : data.values.entrySet()) {
                variables.put(column.getKey(), column.getValue().get(row));
            }
            variables.put("i", row);
            variables.put("ii", (long) row);
            try {
                Object value = script.run();
                result.add(value instanceof GString ? value.toString() : value);
            } catch (MissingPropertyException e) {
                throw fail("names no column or variable " + e.getProperty());
            } catch (StatusRuntimeException e) {
                throw e;
            } catch (RuntimeException e) {
                throw fail("failed at row " + row + ": " + e.getMessage());
            }
        }
        return result;
    }

    /** Which rows the formula, a condition, holds for. */
    public boolean[] test(QueryTable.Data data, Map<String, Object> scope) {
        List<Object> values = evaluate(data, scope);
        boolean[] result = new boolean[values.size()];
        for (int row = 0; row < result.length; row++) {
            if (!(values.get(row) instanceof Boolean)) {
                throw fail("is not a condition: it gave " + values.get(row));
            }
            result[row] = (Boolean) values.get(row);
        }
        return result;
    }

    private StatusRuntimeException fail(String why) {
        return Status.INVALID_ARGUMENT.withDescription("formula '" + text + "' " + why).asRuntimeException();
    }

    /**
     * The column type of computed values (BigDecimal becomes double, numbers widen to one type, all
     * nulls become String), converting the values to it in place.
     */
    public static Class<?> inferType(List<Object> values) {
        Class<?> type = null;
        for (Object value : values) {
            if (value != null) {
                Class<?> t = columnType(value.getClass());
                type = type == null || type == t ? t
                        : NUMERIC.contains(type) && NUMERIC.contains(t) ? wider(type, t) : Object.class;
            }
        }
        if (type == null) {
            return String.class;
        }
        if (NUMERIC.contains(type)) {
            for (int k = 0; k < values.size(); k++) {
                values.set(k, toNumber((Number) values.get(k), type));
            }
        }
        return type;
    }

    private static Class<?> columnType(Class<?> c) {
        if (c == BigDecimal.class || c == Double.class) {
            return double.class;
        }
        if (c == BigInteger.class || c == Long.class) {
            return long.class;
        }
        return c == Integer.class ? int.class : c == Float.class ? float.class : c == Short.class ? short.class
                : c == Byte.class ? byte.class : c == Boolean.class ? boolean.class
                : c == Character.class ? char.class : c;
    }

    private static Class<?> wider(Class<?> a, Class<?> b) {
        Class<?> w = NUMERIC.indexOf(a) > NUMERIC.indexOf(b) ? a : b;
        return w == float.class && (a == long.class || b == long.class) ? double.class : w;
    }

    private static Object toNumber(Number n, Class<?> type) {
        return n == null ? null : type == double.class ? n.doubleValue() : type == float.class ? n.floatValue()
                : type == long.class ? n.longValue() : type == int.class ? n.intValue()
                : type == short.class ? (Object) n.shortValue() : n.byteValue();
    }
}
