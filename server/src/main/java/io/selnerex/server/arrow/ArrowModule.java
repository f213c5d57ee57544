/*
 * Dagger module supplying the adapters DoExchangeMarshaller needs. One adapter lets a producer
 * write barrage views onto a gRPC stream of InputStreams. Two more turn barrage flatbuffer
 * requests into snapshot and subscription options.
 */
package io.selnerex.server.arrow;

import dagger.Module;
import dagger.Provides;
import io.grpc.stub.StreamObserver;
import io.selnerex.barrage.flatbuf.BarrageSnapshotRequest;
import io.selnerex.barrage.flatbuf.BarrageSubscriptionRequest;
import io.selnerex.extensions.barrage.BarrageSnapshotOptions;
import io.selnerex.extensions.barrage.BarrageStreamGeneratorImpl.View;
import io.selnerex.extensions.barrage.BarrageSubscriptionOptions;
import io.selnerex.server.barrage.BarrageMessageProducer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Adapters between barrage's flatbuffer requests, its options and the streams a listener is sent.
 */
@Module
public class ArrowModule {
    /** A listener of views that sends each view's messages to the stream. */
    @Provides
    static BarrageMessageProducer.Adapter<StreamObserver<InputStream>, StreamObserver<View>> provideListenerAdapter() {
        // Wraps the delegate. A view may hold several messages, and each is sent as its own
        // onNext.
        return delegate -> new StreamObserver<>() {
            @Override
            public void onNext(View view) {
                try {
                    view.forEachStream(delegate::onNext);
                } catch (IOException e) {
                    // onNext cannot throw a checked IOException, so the exception is rethrown
                    // unchecked with the cause kept.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onError(Throwable t) {
                delegate.onError(t);
            }

            @Override
            public void onCompleted() {
                delegate.onCompleted();
            }
        };
    }

    @Provides
    static BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions> subscriptionOptAdapter() {
        // Columns and viewport go into the nested snapshot options, and the request's update
        // interval is passed beside them.
        return request -> new BarrageSubscriptionOptions(
                new BarrageSnapshotOptions(request.columns(), request.viewport()), request.updateIntervalMs());
    }

    @Provides
    static BarrageMessageProducer.Adapter<BarrageSnapshotRequest, BarrageSnapshotOptions> snapshotOptAdapter() {
        // Reads columns and viewport the same way as the subscription case, but with no interval.
        return request -> new BarrageSnapshotOptions(request.columns(), request.viewport());
    }

    /** The same as {@link #subscriptionOptAdapter()}, under the name older callers use. */
    static BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions> optionsAdapter() {
        // Carries no @Provides, so it adds no binding of its own and only delegates.
        return subscriptionOptAdapter();
    }
}
