package io.selnerex.server.arrow;

import io.grpc.stub.StreamObserver;
import io.selnerex.barrage.flatbuf.BarrageSnapshotRequest;
import io.selnerex.barrage.flatbuf.BarrageSubscriptionRequest;
import io.selnerex.extensions.barrage.BarrageSnapshotOptions;
import io.selnerex.extensions.barrage.BarrageStreamGeneratorImpl;
import io.selnerex.extensions.barrage.BarrageSubscriptionOptions;
import io.selnerex.server.barrage.BarrageMessageProducer;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.TicketRouter;

import java.io.InputStream;

/**
 * Arrow Flight helpers of the server.
 */
public class ArrowFlightUtil {
    /** Handles one DoExchange stream: a barrage snapshot or subscription request and what answers it. */
    public static class DoExchangeMarshaller {
        /** Makes the marshaller of one stream. */
        public interface Factory {
            DoExchangeMarshaller create(SessionState session, StreamObserver<InputStream> listener);
        }

        private final TicketRouter ticketRouter;
        private final BarrageMessageProducer.Operation.Factory operationFactory;
        private final BarrageMessageProducer.Adapter<StreamObserver<InputStream>, StreamObserver<BarrageStreamGeneratorImpl.View>> listenerAdapter;
        private final BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions> subscriptionOptAdapter;
        private final BarrageMessageProducer.Adapter<BarrageSnapshotRequest, BarrageSnapshotOptions> snapshotOptAdapter;
        private final SessionState session;
        private final StreamObserver<InputStream> listener;

        public DoExchangeMarshaller(TicketRouter ticketRouter,
                BarrageMessageProducer.Operation.Factory operationFactory,
                BarrageMessageProducer.Adapter<StreamObserver<InputStream>, StreamObserver<BarrageStreamGeneratorImpl.View>> listenerAdapter,
                BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions> subscriptionOptAdapter,
                BarrageMessageProducer.Adapter<BarrageSnapshotRequest, BarrageSnapshotOptions> snapshotOptAdapter,
                SessionState session, StreamObserver<InputStream> listener) {
            this.ticketRouter = ticketRouter;
            this.operationFactory = operationFactory;
            this.listenerAdapter = listenerAdapter;
            this.subscriptionOptAdapter = subscriptionOptAdapter;
            this.snapshotOptAdapter = snapshotOptAdapter;
            this.session = session;
            this.listener = listener;
        }
    }
}
