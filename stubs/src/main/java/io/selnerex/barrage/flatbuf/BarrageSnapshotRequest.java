// Stand-in for the barrage flatbuffer message BarrageSnapshotRequest: a table's ticket, columns and row viewport.
package io.selnerex.barrage.flatbuf;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

public final class BarrageSnapshotRequest extends FlatbufTable {
    public static BarrageSnapshotRequest getRootAsBarrageSnapshotRequest(ByteBuffer bb) {
        return root(bb, new BarrageSnapshotRequest());
    }

    /**
     * The finished bytes of a request: columns as a bitset of column positions, viewport as inclusive
     * (first, last) row pairs; null for all columns or all rows.
     */
    public static byte[] create(byte[] ticket, byte[] columns, long[] viewport) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int ticketOffset = byteVector(builder, ticket);
        int columnsOffset = byteVector(builder, columns);
        int viewportOffset = longVector(builder, viewport);
        builder.startTable(3);
        builder.addOffset(0, ticketOffset, 0);
        builder.addOffset(1, columnsOffset, 0);
        builder.addOffset(2, viewportOffset, 0);
        builder.finish(builder.endTable());
        return builder.sizedByteArray();
    }

    public byte[] ticket() {
        return bytes(0);
    }

    public byte[] columns() {
        return bytes(1);
    }

    public long[] viewport() {
        return longs(2);
    }
}
