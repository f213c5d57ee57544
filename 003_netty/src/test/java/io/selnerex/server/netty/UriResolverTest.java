package io.selnerex.server.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blue.strategic.parquet.ParquetWriter;
import io.selnerex.engine.table.Table;
import io.selnerex.uri.resolver.ResolveTools;
import org.apache.parquet.schema.LogicalTypeAnnotation;
import org.apache.parquet.schema.MessageType;
import org.apache.parquet.schema.PrimitiveType.PrimitiveTypeName;
import org.apache.parquet.schema.Types;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;

class UriResolverTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        TestServer.get();
    }

    private static Object resolve(String uri) throws Exception {
        return ResolveTools.resolve(uri);
    }

    @Test
    void csvFileResolvesToTableWithInferredTypes() throws Exception {
        Path csv = dir.resolve("trades.csv");
        Files.writeString(csv, "Sym,Qty,Px,Buy,When,Note\nA,1,2.5,true,2024-01-02T03:04:05Z,x\n"
                + "B,,3,FALSE,2024-01-02T03:04:06Z,7\n");
        Table table = (Table) resolve(csv.toUri().toString());
        assertEquals(2, table.size());
        assertEquals(List.of(String.class, long.class, double.class, boolean.class, Instant.class, String.class),
                table.getColumnNames().stream().map(table::getColumnType).toList());
        assertEquals(1L, table.getValue("Qty", 0));
        assertNull(table.getValue("Qty", 1));
        assertEquals(3.0, table.getValue("Px", 1));
        assertEquals(false, table.getValue("Buy", 1));
        assertEquals(Instant.parse("2024-01-02T03:04:06Z"), table.getValue("When", 1));
        assertEquals("7", table.getValue("Note", 1));
    }

    @Test
    void parquetFileResolvesToTable() throws Exception {
        MessageType schema = Types.buildMessage()
                .required(PrimitiveTypeName.INT64).named("Id")
                .optional(PrimitiveTypeName.DOUBLE).named("Px")
                .optional(PrimitiveTypeName.BINARY).as(LogicalTypeAnnotation.stringType()).named("Sym")
                .named("trades");
        Path file = dir.resolve("trades.parquet");
        String[] names = {"Id", "Px", "Sym"};
        try (ParquetWriter<Object[]> writer = ParquetWriter.writeFile(schema, file.toFile(), (row, out) -> {
            for (int c = 0; c < names.length; c++) {
                if (row[c] != null) {
                    out.write(names[c], row[c]);
                }
            }
        })) {
            writer.write(new Object[] {7L, 1.5, "A"});
            writer.write(new Object[] {8L, null, "B"});
        }
        Table table = (Table) resolve(file.toUri().toString());
        assertEquals(List.of("Id", "Px", "Sym"), table.getColumnNames());
        assertEquals(long.class, table.getColumnType("Id"));
        assertEquals(List.of(8L, "B"), List.of(table.getValue("Id", 1), table.getValue("Sym", 1)));
        assertEquals(1.5, table.getValue("Px", 0));
        assertNull(table.getValue("Px", 1));
    }

    @Test
    void uriNamingNothingOrOfNoResolverIsRefused() {
        for (String uri : List.of("nosuch:///x", "scope:///noSuchVariable", "app:///noSuchApp/field/x",
                dir.resolve("missing.csv").toUri().toString())) {
            Exception e = assertThrows(Exception.class, () -> resolve(uri));
            assertTrue(e.getMessage().contains(uri), e.getMessage());
        }
    }
}
