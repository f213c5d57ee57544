/*
 * Filters one source table by structured conditions. create compiles each condition once into a
 * RowFilter tree through filter, compare, operand, column and literal, then evaluates the tree
 * against each row's QueryTable.Data. The top-level conditions are ANDed together. A malformed
 * condition fails with INVALID_ARGUMENT while the tree is built. A comparison of two unlike,
 * non-numeric, non-text values fails only when a row is evaluated.
 */
package io.selnerex.server.table.ops;

import io.grpc.Status;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.engine.table.impl.TableOps;
import io.selnerex.engine.table.impl.TableOps.RowFilter;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.proto.backplane.grpc.CompareCondition;
import io.selnerex.proto.backplane.grpc.Condition;
import io.selnerex.proto.backplane.grpc.FilterTableRequest;
import io.selnerex.proto.backplane.grpc.InMatchType;
import io.selnerex.proto.backplane.grpc.Literal;
import io.selnerex.proto.backplane.grpc.Reference;
import io.selnerex.proto.backplane.grpc.Value;

import java.time.Instant;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * The Filter batch operation: the structured conditions, all of which must hold, turned into a row filter.
 */
public class FilterTableGrpcImpl extends GrpcTableOperation<FilterTableRequest> {
    /** A value of a row: a column's cell or a literal. */
    private interface Operand {
        /**
         * Returns the operand's value for the given row; literal operands ignore both arguments.
         */
        Object get(QueryTable.Data data, int row);
    }

    public FilterTableGrpcImpl(TableServiceContextualAuthWiring authWiring) {
        // A single source id is the only dependency, so create reads index 0.
        super(authWiring::checkPermission, BatchTableRequest.Operation::getFilter, FilterTableRequest::getResultId, request -> List.of(request.getSourceId()));
    }

    @Override
    public void validateRequest(FilterTableRequest request) {
        // An empty list is refused because allMatch over no filters would pass every row.
        if (request.getFiltersCount() == 0) {
            throw Status.INVALID_ARGUMENT.withDescription("filter needs filters").asRuntimeException();
        }
    }

    @Override
    public Table create(FilterTableRequest request, List<Table> sourceTables) {
        Table source = sourceTables.get(0);
        // All conditions are compiled before filtering starts, so a bad condition throws here and
        // regexes are compiled once rather than per row.
        List<RowFilter> filters = request.getFiltersList().stream().map(c -> filter(c, source)).toList();
        // allMatch stops at the first filter that fails for the row.
        return TableOps.where(source, (data, row) -> filters.stream().allMatch(f -> f.test(data, row)));
    }

    private static RowFilter filter(Condition condition, Table source) {
        // Recurses through nested conditions; each case returns a closure over what it has already
        // resolved.
        switch (condition.getDataCase()) {
            case AND: {
                // An empty AND list passes every row, because allMatch over nothing is true.
                List<RowFilter> all = condition.getAnd().getFiltersList().stream().map(c -> filter(c, source)).toList();
                return (data, row) -> all.stream().allMatch(f -> f.test(data, row));
            }
            case OR: {
                // An empty OR list passes no row, because anyMatch over nothing is false.
                List<RowFilter> any = condition.getOr().getFiltersList().stream().map(c -> filter(c, source)).toList();
                return (data, row) -> any.stream().anyMatch(f -> f.test(data, row));
            }
            case NOT: {
                RowFilter inner = filter(condition.getNot().getFilter(), source);
                return (data, row) -> !inner.test(data, row);
            }
            case COMPARE:
                return compare(condition.getCompare(), source);
            case IN: {
                boolean caseSensitive = condition.getIn().getCaseSensitive();
                boolean inverted = condition.getIn().getMatchType() == InMatchType.INVERTED;
                Operand target = operand(condition.getIn().getTarget(), source);
                List<Operand> candidates = condition.getIn().getCandidatesList().stream().map(v -> operand(v, source)).toList();
                // XOR with inverted flips the result. For example, target 5 with candidates 3 and
                // 5: anyMatch is true, so NORMAL keeps the row and INVERTED drops it. A null
                // target matches only a null candidate.
                return (data, row) -> inverted != candidates.stream()
                        .anyMatch(c -> compareValues(target.get(data, row), c.get(data, row), caseSensitive) == 0);
            }
            case IS_NULL: {
                Operand column = column(condition.getIsNull().getReference(), source);
                return (data, row) -> column.get(data, row) == null;
            }
            case CONTAINS: {
                Operand column = column(condition.getContains().getReference(), source);
                boolean caseSensitive = condition.getContains().getCaseSensitive();
                String search = condition.getContains().getSearchString();
                // For a case-insensitive match, both the search string and each cell are
                // lower-cased, so "ABC" contains "b".
                String wanted = caseSensitive ? search : search.toLowerCase();
                boolean inverted = condition.getContains().getMatchType() == InMatchType.INVERTED;
                return (data, row) -> {
                    Object value = column.get(data, row);
                    String text = value == null ? null : caseSensitive ? value.toString() : value.toString().toLowerCase();
                    // A null cell never contains the text, so an INVERTED contains keeps rows
                    // whose cell is null.
                    return inverted != (text != null && text.contains(wanted));
                };
            }
            case MATCHES: {
                Operand column = column(condition.getMatches().getReference(), source);
                // The pattern is compiled once when the filter is built; matches() needs the whole
                // cell text to match, not a substring.
                Pattern pattern = Pattern.compile(condition.getMatches().getRegex(),
                        condition.getMatches().getCaseSensitive() ? 0 : Pattern.CASE_INSENSITIVE);
                boolean inverted = condition.getMatches().getMatchType() == InMatchType.INVERTED;
                return (data, row) -> {
                    Object value = column.get(data, row);
                    // As with contains, a null cell never matches, so an INVERTED match keeps null
                    // rows.
                    return inverted != (value != null && pattern.matcher(value.toString()).matches());
                };
            }
            default:
                // Reached when the condition's oneof is unset.
                throw Status.INVALID_ARGUMENT.withDescription("filter condition has nothing set").asRuntimeException();
        }
    }

    private static RowFilter compare(CompareCondition compare, Table source) {
        Operand lhs = operand(compare.getLhs(), source);
        Operand rhs = operand(compare.getRhs(), source);
        CompareCondition.CompareOperation operation = compare.getOperation();
        boolean caseSensitive = compare.getCaseSensitive();
        return (data, row) -> {
            Object left = lhs.get(data, row);
            Object right = rhs.get(data, row);
            // When either side is null, only equality tests can pass. EQUALS holds when both are
            // null; NOT_EQUALS holds when exactly one is. Every ordering test is false, so null <
            // 5 is false.
            if (left == null || right == null) {
                boolean same = left == right;
                return operation == CompareCondition.CompareOperation.EQUALS ? same
                        : operation == CompareCondition.CompareOperation.NOT_EQUALS && !same;
            }
            int c = compareValues(left, right, caseSensitive);
            switch (operation) {
                case LESS_THAN: return c < 0;
                case LESS_THAN_OR_EQUAL: return c <= 0;
                case GREATER_THAN: return c > 0;
                case GREATER_THAN_OR_EQUAL: return c >= 0;
                case EQUALS: return c == 0;
                // The default branch serves NOT_EQUALS and any other operation value.
                default: return c != 0;
            }
        };
    }

    /** Compares numbers by value, chars as strings, strings with or without case; nulls first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b, boolean caseSensitive) {
        if (a == null || b == null) {
            // Nulls sort before any value and equal only each other: null vs 3 gives -1.
            return Objects.equals(a, b) ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            // Both sides compare as long unless either is Double or Float. For example, Integer 3
            // vs Long 3 gives 0, while 2.5 vs Long 2 uses double comparison and gives 1.
            boolean integral = !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float);
            return integral ? Long.compare(((Number) a).longValue(), ((Number) b).longValue())
                    : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // If either side is a Character or String, both compare by their toString text, so 'a'
        // equals "a" and 10 vs "9" gives a negative result because "1" sorts before "9".
        if (a instanceof Character || b instanceof Character || a instanceof String || b instanceof String) {
            String left = a.toString();
            String right = b.toString();
            return caseSensitive ? left.compareTo(right) : left.compareToIgnoreCase(right);
        }
        if (a.getClass() != b.getClass()) {
            // Unlike classes that are neither numbers nor text raise INVALID_ARGUMENT while a row
            // is evaluated, not while the filter is built.
            throw Status.INVALID_ARGUMENT.withDescription("filter compares " + a.getClass().getSimpleName() + " with "
                    + b.getClass().getSimpleName()).asRuntimeException();
        }
        // Same-class values use their own natural ordering.
        return ((Comparable) a).compareTo(b);
    }

    private static Operand operand(Value value, Table source) {
        switch (value.getDataCase()) {
            case REFERENCE:
                return column(value.getReference(), source);
            case LITERAL: {
                Object literal = literal(value.getLiteral());
                return (data, row) -> literal;
            }
            default:
                // Reached when the value's oneof sets neither a reference nor a literal.
                throw Status.INVALID_ARGUMENT.withDescription("filter value has nothing set").asRuntimeException();
        }
    }

    private static Operand column(Reference reference, Table source) {
        String name = reference.getColumnName();
        source.getColumnType(name);
        // Each call looks up the named column's values in the row data and reads the given row.
        return (data, row) -> data.values.get(name).get(row);
    }

    private static Object literal(Literal literal) {
        switch (literal.getValueCase()) {
            // Literals come back boxed as String, Double, Boolean or Long, which is what
            // compareValues dispatches on.
            case STRING_VALUE: return literal.getStringValue();
            case DOUBLE_VALUE: return literal.getDoubleValue();
            case BOOL_VALUE: return literal.getBoolValue();
            case LONG_VALUE: return literal.getLongValue();
            // The nanosecond count becomes an Instant after the epoch; ofEpochSecond carries
            // excess nanos into seconds, so 1500000000 is 1.5 seconds.
            case NANO_TIME_VALUE: return Instant.ofEpochSecond(0, literal.getNanoTimeValue());
            default:
                // Reached when the literal's oneof is unset.
                throw Status.INVALID_ARGUMENT.withDescription("filter literal has nothing set").asRuntimeException();
        }
    }
}
