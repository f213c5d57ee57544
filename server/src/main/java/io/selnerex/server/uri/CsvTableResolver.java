/*
 * Reads a whole CSV file into memory as a QueryTable. resolve checks that the URI names an
 * existing file, gathers each record into one string list per header column, and then lets
 * inferColumn fill ordered type and value maps keyed by header name. Those maps, together with the
 * record count, become the table's data.
 */
package io.selnerex.server.uri;

import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.uri.resolver.UriResolver;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Resolves {@code file:} URIs of {@code .csv} files into static tables of their rows: the first row
 * names the columns, a column's type is the first of long, double, boolean and timestamp that all its
 * values parse as, else string; empty cells are null.
 */
public class CsvTableResolver implements UriResolver {
    /**
     * Insertion order is the inference order: long comes before double so whole numbers stay long,
     * and boolean comes after the numeric types, so a column of 1 and 0 is long.
     */
    private static final Map<Class<?>, Function<String, Object>> PARSERS = new LinkedHashMap<>();

    static {
        PARSERS.put(long.class, Long::valueOf);
        PARSERS.put(double.class, Double::valueOf);
        PARSERS.put(boolean.class, CsvTableResolver::parseBoolean);
        PARSERS.put(Instant.class, Instant::parse);
    }

    public CsvTableResolver() {
    }

    @Override
    public Set<String> schemes() {
        return Set.of("file");
    }

    @Override
    public boolean isResolvable(URI uri) {
        // The extension test ignores case, so file:/data/A.CSV is resolvable; whether the file
        // exists is only checked in resolve.
        return hasExtension(uri, ".csv");
    }

    @Override
    public Object resolve(URI uri) {
        File file = existingFile(uri);
        // The first record becomes the header and is not returned as a data row.
        CSVFormat format = CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).get();
        try (Reader in = Files.newBufferedReader(file.toPath()); CSVParser parser = CSVParser.parse(in, format)) {
            List<String> names = parser.getHeaderNames();
            List<List<String>> cells = new ArrayList<>();
            names.forEach(name -> cells.add(new ArrayList<>()));
            int size = 0;
            for (CSVRecord record : parser) {
                size++;
                for (int c = 0; c < names.size(); c++) {
                    // Short rows are padded, so a missing cell reads as empty, and every empty
                    // cell is stored as null; cells past the header's width are dropped.
                    String cell = c < record.size() ? record.get(c) : "";
                    cells.get(c).add(cell.isEmpty() ? null : cell);
                }
            }
            LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>();
            LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();
            for (int c = 0; c < names.size(); c++) {
                // Equal header names would share one key in these maps, so a later column replaces
                // an earlier one's type and values.
                inferColumn(names.get(c), cells.get(c), types, values);
            }
            return new QueryTable(new QueryTable.Data(types, values, size));
        } catch (IOException e) {
            throw new UncheckedIOException("URI " + uri + " could not be read: " + e.getMessage(), e);
        }
    }

    /** Adds the column typed as the first parser that takes all its non-null cells, else as strings. */
    private static void inferColumn(String name, List<String> cells, Map<String, Class<?>> types,
            Map<String, List<Object>> values) {
        for (Map.Entry<Class<?>, Function<String, Object>> parser : PARSERS.entrySet()) {
            try {
                // A failed parse discards this partial list; types and values are written only
                // after every cell has parsed.
                List<Object> parsed = new ArrayList<>();
                for (String cell : cells) {
                    // Cells are trimmed before parsing, so " 5 " becomes long 5, but the string
                    // fallback keeps cells untrimmed; a column of only null cells succeeds at the
                    // first parser and comes out typed long.
                    parsed.add(cell == null ? null : parser.getValue().apply(cell.trim()));
                }
                types.put(name, parser.getKey());
                values.put(name, parsed);
                return;
            } catch (RuntimeException notThisType) {
                // try the next type
            }
        }
        types.put(name, String.class);
        values.put(name, new ArrayList<>(cells));
    }

    private static Object parseBoolean(String text) {
        // Only true and false, in any letter case, pass; yes or 1 are refused, which sends the
        // column on to the next parser.
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
            return Boolean.valueOf(text);
        }
        throw new IllegalArgumentException("not a boolean: " + text);
    }

    static boolean hasExtension(URI uri, String extension) {
        return "file".equals(uri.getScheme()) && uri.getPath() != null
                && uri.getPath().toLowerCase().endsWith(extension);
    }

    /** The file a file URI names; refused when there is none. */
    static File existingFile(URI uri) {
        // getPath returns the decoded path, so %20 in the URI becomes a space in the file name;
        // directories and missing paths are refused.
        File file = new File(uri.getPath());
        if (!file.isFile()) {
            throw new IllegalArgumentException("URI " + uri + " names no file");
        }
        return file;
    }
}
