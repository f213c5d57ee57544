// Stand-in for the barrage module's conversion between engine tables and Arrow record batches and Flight messages.
package io.selnerex.extensions.barrage;

import com.google.common.primitives.Primitives;
import com.google.protobuf.ByteString;
import io.grpc.Status;
import io.selnerex.engine.table.Table;
import org.apache.arrow.flatbuf.Message;
import org.apache.arrow.flatbuf.MessageHeader;
import org.apache.arrow.flight.impl.Flight;
import org.apache.arrow.memory.ArrowBuf;
import org.apache.arrow.memory.BufferAllocator;
import org.apache.arrow.memory.RootAllocator;
import org.apache.arrow.vector.BigIntVector;
import org.apache.arrow.vector.BitVector;
import org.apache.arrow.vector.FieldVector;
import org.apache.arrow.vector.Float4Vector;
import org.apache.arrow.vector.Float8Vector;
import org.apache.arrow.vector.IntVector;
import org.apache.arrow.vector.SmallIntVector;
import org.apache.arrow.vector.TimeStampVector;
import org.apache.arrow.vector.TinyIntVector;
import org.apache.arrow.vector.UInt2Vector;
import org.apache.arrow.vector.VarCharVector;
import org.apache.arrow.vector.VectorLoader;
import org.apache.arrow.vector.VectorSchemaRoot;
import org.apache.arrow.vector.VectorUnloader;
import org.apache.arrow.vector.complex.ListVector;
import org.apache.arrow.vector.ipc.WriteChannel;
import org.apache.arrow.vector.ipc.message.ArrowRecordBatch;
import org.apache.arrow.vector.ipc.message.IpcOption;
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
import java.lang.reflect.Array;
import java.nio.channels.Channels;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class ArrowTables {
    /** The allocator of the server's Arrow buffers. */
    public static final BufferAllocator ALLOCATOR = new RootAllocator();

    private ArrowTables() {
    }

    /** The Arrow field of an engine column; types the engine has no Arrow type for are sent as text. */
    public static Field field(String name, Class<?> type) {
        if (type.isArray()) {
            return new Field(name, FieldType.nullable(ArrowType.List.INSTANCE),
                    List.of(field("item", type.getComponentType())));
        }
        Class<?> t = Primitives.wrap(type);
        ArrowType arrowType = t == Byte.class ? new ArrowType.Int(8, true)
                : t == Short.class ? new ArrowType.Int(16, true)
                : t == Integer.class ? new ArrowType.Int(32, true)
                : t == Long.class ? new ArrowType.Int(64, true)
                : t == Character.class ? new ArrowType.Int(16, false)
                : t == Float.class ? new ArrowType.FloatingPoint(FloatingPointPrecision.SINGLE)
                : t == Double.class ? new ArrowType.FloatingPoint(FloatingPointPrecision.DOUBLE)
                : t == Boolean.class ? ArrowType.Bool.INSTANCE
                : t == Instant.class ? new ArrowType.Timestamp(TimeUnit.NANOSECOND, "UTC")
                : ArrowType.Utf8.INSTANCE;
        return new Field(name, FieldType.nullable(arrowType), null);
    }

    public static Schema schema(Table table, List<String> columns) {
        List<Field> fields = new ArrayList<>();
        for (String column : columns) {
            fields.add(field(column, table.getColumnType(column)));
        }
        return new Schema(fields);
    }

    /** The engine column type of an Arrow field; INVALID_ARGUMENT for a type the engine has not. */
    public static Class<?> typeOf(Field field) {
        ArrowType type = field.getType();
        switch (type.getTypeID()) {
            case Int:
                ArrowType.Int i = (ArrowType.Int) type;
                switch (i.getBitWidth()) {
                    case 8: return byte.class;
                    case 16: return i.getIsSigned() ? short.class : char.class;
                    case 32: return int.class;
                    default: return long.class;
                }
            case FloatingPoint:
                return ((ArrowType.FloatingPoint) type).getPrecision() == FloatingPointPrecision.SINGLE
                        ? float.class : double.class;
            case Bool:
                return boolean.class;
            case Utf8:
                return String.class;
            case Timestamp:
                if (((ArrowType.Timestamp) type).getUnit() == TimeUnit.NANOSECOND) {
                    return Instant.class;
                }
                break;
            case List:
                return Array.newInstance(typeOf(field.getChildren().get(0)), 0).getClass();
            default:
                break;
        }
        throw Status.INVALID_ARGUMENT.withDescription("column " + field.getName() + " has an unsupported Arrow type " + type)
                .asRuntimeException();
    }

    /** The cells of the columns at the row positions, in a new root the caller closes. */
    public static VectorSchemaRoot toRoot(Table table, List<String> columns, List<Integer> rows) {
        VectorSchemaRoot root = VectorSchemaRoot.create(schema(table, columns), ALLOCATOR);
        root.allocateNew();
        for (String column : columns) {
            FieldVector vector = root.getVector(column);
            for (int i = 0; i < rows.size(); i++) {
                set(vector, i, table.getValue(column, rows.get(i)));
            }
        }
        root.setRowCount(rows.size());
        return root;
    }

    private static void set(FieldVector vector, int i, Object value) {
        if (value == null) {
            vector.setNull(i);
        } else if (vector instanceof TinyIntVector v) {
            v.setSafe(i, ((Number) value).byteValue());
        } else if (vector instanceof SmallIntVector v) {
            v.setSafe(i, ((Number) value).shortValue());
        } else if (vector instanceof IntVector v) {
            v.setSafe(i, ((Number) value).intValue());
        } else if (vector instanceof BigIntVector v) {
            v.setSafe(i, ((Number) value).longValue());
        } else if (vector instanceof UInt2Vector v) {
            v.setSafe(i, (Character) value);
        } else if (vector instanceof Float4Vector v) {
            v.setSafe(i, ((Number) value).floatValue());
        } else if (vector instanceof Float8Vector v) {
            v.setSafe(i, ((Number) value).doubleValue());
        } else if (vector instanceof BitVector v) {
            v.setSafe(i, (Boolean) value ? 1 : 0);
        } else if (vector instanceof TimeStampVector v) {
            Instant instant = (Instant) value;
            v.setSafe(i, instant.getEpochSecond() * 1_000_000_000L + instant.getNano());
        } else if (vector instanceof ListVector v) {
            int start = v.startNewValue(i);
            int length = Array.getLength(value);
            for (int j = 0; j < length; j++) {
                set(v.getDataVector(), start + j, Array.get(value, j));
            }
            v.endValue(i, length);
        } else {
            ((VarCharVector) vector).setSafe(i, String.valueOf(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The cell of a vector as an engine value of the type {@link #typeOf} gives. */
    public static Object valueOf(FieldVector vector, int i) {
        if (vector.isNull(i)) {
            return null;
        }
        if (vector instanceof TimeStampVector v) {
            return Instant.ofEpochSecond(0, v.get(i));
        }
        if (vector instanceof VarCharVector v) {
            return new String(v.get(i), StandardCharsets.UTF_8);
        }
        if (vector instanceof ListVector v) {
            FieldVector data = v.getDataVector();
            int start = v.getElementStartIndex(i);
            Object array = Array.newInstance(typeOf(data.getField()), v.getElementEndIndex(i) - start);
            for (int j = 0; j < Array.getLength(array); j++) {
                Object element = valueOf(data, start + j);
                if (element != null) {
                    Array.set(array, j, element);
                }
            }
            return array;
        }
        return vector.getObject(i);
    }

    /** A Flight message holding the schema. */
    public static Flight.FlightData schemaMessage(Schema schema) {
        return Flight.FlightData.newBuilder()
                .setDataHeader(ByteString.copyFrom(MessageSerializer.serializeMetadata(schema, IpcOption.DEFAULT)))
                .build();
    }

    /** A Flight message holding the root's rows as a record batch, with the app metadata (or none). */
    public static Flight.FlightData batchMessage(VectorSchemaRoot root, byte[] appMetadata) throws IOException {
        try (ArrowRecordBatch batch = new VectorUnloader(root).getRecordBatch()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            MessageSerializer.writeBatchBuffers(new WriteChannel(Channels.newChannel(body)), batch);
            Flight.FlightData.Builder data = Flight.FlightData.newBuilder()
                    .setDataHeader(ByteString.copyFrom(MessageSerializer.serializeMetadata(batch, IpcOption.DEFAULT)))
                    .setDataBody(ByteString.copyFrom(body.toByteArray()));
            if (appMetadata != null) {
                data.setAppMetadata(ByteString.copyFrom(appMetadata));
            }
            return data.build();
        }
    }

    /** The schema as an encapsulated IPC message, as FlightInfo and SchemaResult hold it. */
    public static byte[] ipcSchema(Schema schema) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            MessageSerializer.serialize(new WriteChannel(Channels.newChannel(out)), schema);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The IPC message header of a Flight message, or null when it holds app metadata only. */
    public static Message header(Flight.FlightData data) {
        return data.getDataHeader().isEmpty() ? null : Message.getRootAsMessage(data.getDataHeader().asReadOnlyByteBuffer());
    }

    /** The schema a Flight message holds; INVALID_ARGUMENT when it holds none. */
    public static Schema readSchema(Flight.FlightData data) {
        Message message = header(data);
        if (message == null || message.headerType() != MessageHeader.Schema) {
            throw Status.INVALID_ARGUMENT.withDescription("expected an Arrow schema message").asRuntimeException();
        }
        return MessageSerializer.deserializeSchema(message);
    }

    /**
     * Loads the record batch a Flight message holds into the root (the batch takes and frees the body's
     * buffer); INVALID_ARGUMENT when it holds none.
     */
    public static void loadBatch(Flight.FlightData data, VectorSchemaRoot root) throws IOException {
        Message message = header(data);
        if (message == null || message.headerType() != MessageHeader.RecordBatch) {
            throw Status.INVALID_ARGUMENT.withDescription("expected an Arrow record batch message").asRuntimeException();
        }
        byte[] body = data.getDataBody().toByteArray();
        ArrowBuf buffer = ALLOCATOR.buffer(Math.max(body.length, 1));
        buffer.setBytes(0, body);
        try (ArrowRecordBatch batch = MessageSerializer.deserializeRecordBatch(message, buffer)) {
            new VectorLoader(root).load(batch);
        }
    }
}
