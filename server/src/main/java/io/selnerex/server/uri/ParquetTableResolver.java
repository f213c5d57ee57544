/*
 * Turns file: URIs that CsvTableResolver.hasExtension accepts for .parquet into a QueryTable built
 * from the whole file. The file's schema is read first to fix each column's name and Java type.
 * Then every row is streamed through RowHydrator into one list per column. The lists and the row
 * count become the table's data.
 */
package io.selnerex.server.uri;

import blue.strategic.parquet.Hydrator;
import blue.strategic.parquet.ParquetReader;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.uri.resolver.UriResolver;
import org.apache.parquet.column.ColumnDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Resolves {@code file:} URIs of {@code .parquet} files into static tables read through the Parquet
 * reader; column types come from the file's schema (int, long, float, double, boolean, else string).
 */
public class ParquetTableResolver implements UriResolver {
    public ParquetTableResolver() {
    }

    @Override
    public Set<String> schemes() {
        return Set.of("file");
    }

    @Override
    public boolean isResolvable(URI uri) {
        return CsvTableResolver.hasExtension(uri, ".parquet");
    }

    @Override
    public Object resolve(URI uri) {
        // This runs before the try, so anything existingFile throws goes out as is and is not
        // wrapped in UncheckedIOException.
        File file = CsvTableResolver.existingFile(uri);
        try {
            // Both maps are LinkedHashMaps, so the table's columns keep the schema's order.
            LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>();
            LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();
            for (ColumnDescriptor column : ParquetReader.readMetadata(file).getFileMetaData().getSchema().getColumns()) {
                // Nested fields get dotted names: path [address, city] becomes "address.city".
                // RowHydrator joins paths the same way, so the row keys match these names.
                String name = String.join(".", column.getPath());
                // Only these five primitive types map to Java primitives. Every other type gets
                // String, and its values are stored through toString below.
                types.put(name, switch (column.getPrimitiveType().getPrimitiveTypeName()) {
                    case INT32 -> int.class;
                    case INT64 -> long.class;
                    case FLOAT -> float.class;
                    case DOUBLE -> double.class;
                    case BOOLEAN -> boolean.class;
                    default -> String.class;
                });
                values.put(name, new ArrayList<>());
            }
            // A one-element array lets the lambda below count rows, since a lambda can only
            // capture effectively final locals.
            int[] size = {0};
            // try-with-resources closes the row stream even when reading a row throws.
            try (Stream<Map<String, Object>> rows = ParquetReader.streamContent(file, new RowHydrator())) {
                rows.forEach(row -> {
                    // Looping over the schema's columns rather than the row's keys keeps every
                    // list the same length. A column missing from a row gets null, and a key
                    // outside the schema is dropped.
                    values.forEach((name, column) -> {
                        Object value = row.get(name);
                        // Non-String columns keep the reader's object as is. String columns store
                        // its toString, and a null stays null in any column.
                        column.add(value == null || types.get(name) != String.class ? value : value.toString());
                    });
                    size[0]++;
                });
            }
            return new QueryTable(new QueryTable.Data(types, values, size[0]));
        } catch (IOException e) {
            // I/O errors from reading the metadata or the content are rethrown unchecked, because
            // resolve declares no checked exceptions.
            throw new UncheckedIOException("URI " + uri + " could not be read: " + e.getMessage(), e);
        }
    }

    /** Collects one row's values by column name. */
    private static final class RowHydrator implements Hydrator<Map<String, Object>, Map<String, Object>, String[]> {
        /**
         * Each row starts as a new map, so values added for one row never leak into the next.
         */
        @Override
        public Map<String, Object> start() {
            return new LinkedHashMap<>();
        }

        @Override
        public Map<String, Object> add(Map<String, Object> row, String[] path, Object value) {
            // The key is the same dot-joined path used as the column name in resolve, so
            // row.get(name) finds it. A repeated path overwrites the earlier value.
            row.put(String.join(".", path), value);
            return row;
        }

        @Override
        public Map<String, Object> finish(Map<String, Object> row) {
            return row;
        }
    }
}
