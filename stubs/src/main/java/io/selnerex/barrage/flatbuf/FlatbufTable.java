// Stand-in for the flatbuffers code generator's accessors that the barrage messages share.
package io.selnerex.barrage.flatbuf;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class FlatbufTable extends Table {
    /** Points the table at the root of a finished buffer. */
    static <T extends FlatbufTable> T root(ByteBuffer bb, T table) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        table.__reset(bb.getInt(bb.position()) + bb.position(), bb);
        return table;
    }

    /** The byte vector of field {@code slot}, or null when the field is absent. */
    protected byte[] bytes(int slot) {
        ByteBuffer vector = __vector_as_bytebuffer(4 + 2 * slot, 1);
        if (vector == null) {
            return null;
        }
        byte[] out = new byte[vector.remaining()];
        vector.get(out);
        return out;
    }

    /** The long vector of field {@code slot}, or null when the field is absent. */
    protected long[] longs(int slot) {
        int o = __offset(4 + 2 * slot);
        if (o == 0) {
            return null;
        }
        long[] out = new long[__vector_len(o)];
        int start = __vector(o);
        for (int i = 0; i < out.length; i++) {
            out[i] = bb.getLong(start + 8 * i);
        }
        return out;
    }

    protected long longField(int slot) {
        int o = __offset(4 + 2 * slot);
        return o == 0 ? 0 : bb.getLong(bb_pos + o);
    }

    /** Writes a long vector, or answers 0 (field left out) for null. */
    static int longVector(FlatBufferBuilder builder, long[] values) {
        if (values == null) {
            return 0;
        }
        builder.startVector(8, values.length, 8);
        for (int i = values.length - 1; i >= 0; i--) {
            builder.addLong(values[i]);
        }
        return builder.endVector();
    }

    /** Writes a byte vector, or answers 0 (field left out) for null. */
    static int byteVector(FlatBufferBuilder builder, byte[] values) {
        return values == null ? 0 : builder.createByteVector(values);
    }
}
