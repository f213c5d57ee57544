// Stand-in for the barrage flatbuffer message BarrageSubscriptionRequest: a snapshot request that goes on as the table ticks.
package io.selnerex.barrage.flatbuf;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

public final class BarrageSubscriptionRequest extends FlatbufTable {
    public static BarrageSubscriptionRequest getRootAsBarrageSubscriptionRequest(ByteBuffer bb) {
        return root(bb, new BarrageSubscriptionRequest());
    }

    /** As {@link BarrageSnapshotRequest#create}, with the least time between two updates. */
    public static byte[] create(byte[] ticket, byte[] columns, long[] viewport, long updateIntervalMs) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int ticketOffset = byteVector(builder, ticket);
        int columnsOffset = byteVector(builder, columns);
        int viewportOffset = longVector(builder, viewport);
        builder.startTable(4);
        builder.addOffset(0, ticketOffset, 0);
        builder.addOffset(1, columnsOffset, 0);
        builder.addOffset(2, viewportOffset, 0);
        builder.addLong(3, updateIntervalMs, 0);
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

    public long updateIntervalMs() {
        return longField(3);
    }
}
