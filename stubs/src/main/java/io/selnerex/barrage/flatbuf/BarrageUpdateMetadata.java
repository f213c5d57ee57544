// Stand-in for the barrage flatbuffer message BarrageUpdateMetadata: what a record batch of a snapshot holds.
package io.selnerex.barrage.flatbuf;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

public final class BarrageUpdateMetadata extends FlatbufTable {
    public static BarrageUpdateMetadata getRootAsBarrageUpdateMetadata(ByteBuffer bb) {
        return root(bb, new BarrageUpdateMetadata());
    }

    /** The finished bytes: the snapshot's step in its stream, the table's size and the row pairs sent. */
    public static byte[] create(long step, long tableSize, long[] viewport) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int viewportOffset = longVector(builder, viewport);
        builder.startTable(3);
        builder.addLong(0, step, 0);
        builder.addLong(1, tableSize, 0);
        builder.addOffset(2, viewportOffset, 0);
        builder.finish(builder.endTable());
        return builder.sizedByteArray();
    }

    public long step() {
        return longField(0);
    }

    public long tableSize() {
        return longField(1);
    }

    public long[] viewport() {
        return longs(2);
    }
}
