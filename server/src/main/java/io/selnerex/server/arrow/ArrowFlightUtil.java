/*
 * Serves Arrow Flight DoExchange streams that carry a barrage request. Each stream has its own
 * DoExchangeMarshaller. Its onMessage reads the barrage message from app metadata, resolves the
 * ticket to a table through the ticket router, and starts a BarrageMessageProducer operation that
 * writes to the stream's listener through the listener adapter; onCompleted and close stop that
 * producer. The table helper checks that a resolved export holds a table. The marshaller's methods
 * are synchronized, so stream callbacks do not interleave over producer and subscribed.
 */
package io.selnerex.server.arrow;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import io.selnerex.barrage.flatbuf.BarrageMessageWrapper;
import io.selnerex.barrage.flatbuf.BarrageSnapshotRequest;
import io.selnerex.barrage.flatbuf.BarrageSubscriptionRequest;
import io.selnerex.engine.table.impl.BaseTable;
import io.selnerex.extensions.barrage.BarrageSnapshotOptions;
import io.selnerex.extensions.barrage.BarrageStreamGeneratorImpl;
import io.selnerex.extensions.barrage.BarrageSubscriptionOptions;
import io.selnerex.server.barrage.BarrageMessageProducer;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.TicketRouter;
import org.apache.arrow.flight.impl.Flight;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Arrow Flight helpers of the server.
 */
public class ArrowFlightUtil {
    /** The table an export holds; INVALID_ARGUMENT when it holds something else. */
    static BaseTable<?> table(SessionState.ExportObject<Object> export, String ticket) {
        // export.get() supplies the value. Anything that is not a BaseTable, null included, is
        // INVALID_ARGUMENT naming the ticket.
        Object value = export.get();
        if (!(value instanceof BaseTable)) {
            throw Status.INVALID_ARGUMENT.withDescription(ticket + " is not a table").asRuntimeException();
        }
        return (BaseTable<?>) value;
    }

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
        /**
         * Set once a request has started; a non-null value means the stream already has its one
         * request.
         */
        private BarrageMessageProducer producer;
        /**
         * True only for a subscription, and decides whether onCompleted ends the stream.
         */
        private boolean subscribed;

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

        /**
         * Takes the stream's request, a barrage message in the app metadata, and starts answering it;
         * INVALID_ARGUMENT for anything else or a second request. A message with neither (the client's
         * descriptor) is passed over.
         */
        public synchronized void onMessage(Flight.FlightData message) {
            // A message with no app metadata and no data header carries no request, so it is
            // skipped rather than refused.
            if (message.getAppMetadata().isEmpty() && message.getDataHeader().isEmpty()) {
                return;
            }
            // Checked before any parsing, so any message with content after a started request is
            // refused.
            if (producer != null) {
                throw Status.INVALID_ARGUMENT.withDescription("DoExchange takes one barrage request per stream")
                        .asRuntimeException();
            }
            try {
                BarrageMessageWrapper wrapper =
                        BarrageMessageWrapper.getRootAsBarrageMessageWrapper(message.getAppMetadata().asReadOnlyByteBuffer());
                // A wrong magic number or a missing payload is raised as
                // IndexOutOfBoundsException. That lets it share the catch below with ByteBuffer
                // reads that run past the end of a malformed buffer.
                if (wrapper.magic() != BarrageMessageWrapper.MAGIC || wrapper.msgPayload() == null) {
                    throw new IndexOutOfBoundsException();
                }
                ByteBuffer payload = ByteBuffer.wrap(wrapper.msgPayload());
                if (wrapper.msgType() == BarrageMessageWrapper.SNAPSHOT_REQUEST) {
                    BarrageSnapshotRequest request = BarrageSnapshotRequest.getRootAsBarrageSnapshotRequest(payload);
                    BarrageSnapshotOptions options = snapshotOptAdapter.adapt(request);
                    // A snapshot has no update interval, so 0 is passed, and it is started with
                    // false.
                    producer = operationFactory.create(resolve(request.ticket()), 0)
                            .start(listenerAdapter.adapt(listener), options, false);
                } else if (wrapper.msgType() == BarrageMessageWrapper.SUBSCRIPTION_REQUEST) {
                    BarrageSubscriptionRequest request = BarrageSubscriptionRequest.getRootAsBarrageSubscriptionRequest(payload);
                    BarrageSubscriptionOptions options = subscriptionOptAdapter.adapt(request);
                    // A subscription takes its minimum update interval from the options and is
                    // started with true. Its nested snapshot options carry the columns and
                    // viewport.
                    producer = operationFactory.create(resolve(request.ticket()), options.minUpdateIntervalMs())
                            .start(listenerAdapter.adapt(listener), options.snapshotOptions(), true);
                    // Set only after start returns. If resolving or starting throws, producer
                    // stays null and a later message is treated as the stream's first request.
                    subscribed = true;
                } else {
                    // This is a StatusRuntimeException, not an IndexOutOfBoundsException, so it
                    // leaves with its own message naming the type.
                    throw Status.INVALID_ARGUMENT.withDescription("unknown barrage message type " + wrapper.msgType())
                            .asRuntimeException();
                }
            } catch (IndexOutOfBoundsException e) {
                // Every malformed or unmarked metadata case ends here as the same
                // INVALID_ARGUMENT.
                throw Status.INVALID_ARGUMENT.withDescription("DoExchange expects a barrage request in app_metadata")
                        .asRuntimeException();
            }
        }

        private BaseTable<?> resolve(byte[] ticket) {
            // An absent ticket field reads as null, hence the explicit check.
            if (ticket == null) {
                throw Status.INVALID_ARGUMENT.withDescription("barrage request without a ticket").asRuntimeException();
            }
            // The router resolves with DoExchange as the log id. The ticket bytes are decoded as
            // UTF-8 only to name the ticket if the export is not a table.
            return table(ticketRouter.resolve(session, ticket, "DoExchange"), new String(ticket, StandardCharsets.UTF_8));
        }

        /** The client ended its side: a subscription ends, a snapshot ends the stream once sent. */
        public synchronized void onCompleted() {
            // With no request yet, or for a subscription, the client's half-close ends the
            // exchange: the producer is stopped and the listener completed. A snapshot is not
            // ended here, so its data can still be sent.
            if (producer == null || subscribed) {
                close();
                listener.onCompleted();
            }
        }

        /** The stream failed or was cancelled: stops sending. */
        public synchronized void close() {
            // Without a started request there is nothing to stop. The listener is not completed
            // here.
            if (producer != null) {
                producer.stop();
            }
        }
    }
}
