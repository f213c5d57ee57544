// Stand-in for the barrage flatbuffer message BarrageSubscriptionRequest.
package io.selnerex.barrage.flatbuf;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BarrageSubscriptionRequest extends Table {
    public static BarrageSubscriptionRequest getRootAsBarrageSubscriptionRequest(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        BarrageSubscriptionRequest request = new BarrageSubscriptionRequest();
        request.__reset(bb.getInt(bb.position()) + bb.position(), bb);
        return request;
    }
}
