// Stand-in for the barrage flatbuffer message BarrageMessageWrapper: a barrage message of some type in a Flight app_metadata.
package io.selnerex.barrage.flatbuf;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

public final class BarrageMessageWrapper extends FlatbufTable {
    /** The magic number that marks app_metadata as a barrage message. */
    public static final int MAGIC = 0x6E687064;
    public static final byte SUBSCRIPTION_REQUEST = 1;
    public static final byte SNAPSHOT_REQUEST = 2;
    public static final byte UPDATE_METADATA = 3;

    public static BarrageMessageWrapper getRootAsBarrageMessageWrapper(ByteBuffer bb) {
        return root(bb, new BarrageMessageWrapper());
    }

    /** The finished bytes of a wrapper around a message of the type. */
    public static byte[] wrap(byte msgType, byte[] payload) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int payloadOffset = builder.createByteVector(payload);
        builder.startTable(3);
        builder.addInt(0, MAGIC, 0);
        builder.addByte(1, msgType, 0);
        builder.addOffset(2, payloadOffset, 0);
        builder.finish(builder.endTable());
        return builder.sizedByteArray();
    }

    public int magic() {
        int o = __offset(4);
        return o == 0 ? 0 : bb.getInt(bb_pos + o);
    }

    public byte msgType() {
        int o = __offset(6);
        return o == 0 ? 0 : bb.get(bb_pos + o);
    }

    public byte[] msgPayload() {
        return bytes(2);
    }
}
