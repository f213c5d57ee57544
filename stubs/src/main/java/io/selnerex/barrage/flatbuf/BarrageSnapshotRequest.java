// Stand-in for the barrage flatbuffer message BarrageSnapshotRequest.
package io.selnerex.barrage.flatbuf;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BarrageSnapshotRequest extends Table {
    public static BarrageSnapshotRequest getRootAsBarrageSnapshotRequest(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        BarrageSnapshotRequest request = new BarrageSnapshotRequest();
        request.__reset(bb.getInt(bb.position()) + bb.position(), bb);
        return request;
    }
}
