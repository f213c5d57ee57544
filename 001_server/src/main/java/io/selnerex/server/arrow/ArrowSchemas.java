package io.selnerex.server.arrow;

import io.selnerex.engine.table.Table;
import org.apache.arrow.vector.ipc.WriteChannel;
import org.apache.arrow.vector.ipc.message.MessageSerializer;
import org.apache.arrow.vector.types.FloatingPointPrecision;
import org.apache.arrow.vector.types.TimeUnit;
import org.apache.arrow.vector.types.pojo.ArrowType;
import org.apache.arrow.vector.types.pojo.Field;
import org.apache.arrow.vector.types.pojo.FieldType;
import org.apache.arrow.vector.types.pojo.Schema;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.channels.Channels;
import java.time.Instant;
import java.util.List;

/**
 * Arrow schemas of engine tables: one nullable field per column, typed from the column's Java type.
 */
public final class ArrowSchemas {
    private ArrowSchemas() {
    }

    public static Schema schemaOf(Table table) {
        return new Schema(table.getColumnNames().stream().map(name -> fieldOf(name, table.getColumnType(name))).toList());
    }

    /** A column's field: arrays become lists of their element type, types without an Arrow match UTF-8 text. */
    public static Field fieldOf(String name, Class<?> type) {
        if (type.isArray()) {
            return new Field(name, FieldType.nullable(ArrowType.List.INSTANCE),
                    List.of(fieldOf("item", type.getComponentType())));
        }
        return Field.nullable(name, arrowType(type));
    }

    private static ArrowType arrowType(Class<?> type) {
        if (type == byte.class || type == Byte.class) {
            return new ArrowType.Int(8, true);
        } else if (type == short.class || type == Short.class) {
            return new ArrowType.Int(16, true);
        } else if (type == int.class || type == Integer.class) {
            return new ArrowType.Int(32, true);
        } else if (type == long.class || type == Long.class) {
            return new ArrowType.Int(64, true);
        } else if (type == char.class || type == Character.class) {
            return new ArrowType.Int(16, false);
        } else if (type == float.class || type == Float.class) {
            return new ArrowType.FloatingPoint(FloatingPointPrecision.SINGLE);
        } else if (type == double.class || type == Double.class) {
            return new ArrowType.FloatingPoint(FloatingPointPrecision.DOUBLE);
        } else if (type == boolean.class || type == Boolean.class) {
            return ArrowType.Bool.INSTANCE;
        } else if (type == Instant.class) {
            return new ArrowType.Timestamp(TimeUnit.NANOSECOND, "UTC");
        }
        return ArrowType.Utf8.INSTANCE;
    }

    /** The schema as an Arrow IPC schema message. */
    public static byte[] serialize(Schema schema) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            MessageSerializer.serialize(new WriteChannel(Channels.newChannel(out)), schema);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
