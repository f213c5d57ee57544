package io.selnerex.server.barrage;

import io.grpc.stub.StreamObserver;
import io.selnerex.engine.table.impl.BaseTable;
import io.selnerex.extensions.barrage.BarrageSnapshotOptions;
import io.selnerex.extensions.barrage.BarrageStreamGenerator;
import io.selnerex.extensions.barrage.BarrageStreamGeneratorImpl;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.util.Scheduler;

/**
 * Sends a table's snapshots to one barrage listener: one on subscribe, then one after every update
 * graph cycle in which the table changed, at most one each update interval, until stopped.
 */
public class BarrageMessageProducer implements Runnable {
    /** Turns one kind of value into another, as a request into options or a stream into a listener. */
    public interface Adapter<T, V> {
        V adapt(T t);
    }

    /** Builds the producer of a parent table. */
    public static class Operation {
        private final Scheduler scheduler;
        private final SessionService.ErrorTransformer errorTransformer;
        private final BarrageStreamGenerator.Factory streamGeneratorFactory;
        private final BaseTable<?> parent;
        private final long updateIntervalMs;

        /** Makes the operation of a parent table, sending at most one update each interval. */
        public interface Factory {
            Operation create(BaseTable<?> parent, long updateIntervalMs);
        }

        public Operation(Scheduler scheduler, SessionService.ErrorTransformer errorTransformer,
                BarrageStreamGenerator.Factory streamGeneratorFactory, BaseTable<?> parent, long updateIntervalMs) {
            this.scheduler = scheduler;
            this.errorTransformer = errorTransformer;
            this.streamGeneratorFactory = streamGeneratorFactory;
            this.parent = parent;
            this.updateIntervalMs = updateIntervalMs;
        }

        /**
         * Sends the listener the schema and a snapshot; with {@code subscribe} it goes on sending a
         * snapshot after each change until stopped, else the listener is completed.
         */
        public BarrageMessageProducer start(StreamObserver<BarrageStreamGeneratorImpl.View> listener,
                BarrageSnapshotOptions options, boolean subscribe) {
            BarrageStreamGeneratorImpl generator = streamGeneratorFactory.newGenerator(parent);
            listener.onNext(generator.getSchemaView(options));
            BarrageMessageProducer producer = new BarrageMessageProducer(this, generator, listener, options);
            if (subscribe && parent.isRefreshing()) {
                parent.addUpdateListener(producer);
            }
            scheduler.runLocked(() -> {
                producer.send();
                if (!subscribe) {
                    producer.stop();
                    listener.onCompleted();
                }
            });
            return producer;
        }
    }

    private final Operation operation;
    private final BarrageStreamGeneratorImpl generator;
    private final StreamObserver<BarrageStreamGeneratorImpl.View> listener;
    private final BarrageSnapshotOptions options;
    private boolean scheduled;
    private boolean changed = true;
    private boolean stopped;
    private long lastSentMs;
    private long step;

    private BarrageMessageProducer(Operation operation, BarrageStreamGeneratorImpl generator,
            StreamObserver<BarrageStreamGeneratorImpl.View> listener, BarrageSnapshotOptions options) {
        this.operation = operation;
        this.generator = generator;
        this.listener = listener;
        this.options = options;
    }

    /** The parent changed in this cycle: schedules the next snapshot, no sooner than the interval allows. */
    @Override
    public synchronized void run() {
        changed = true;
        if (scheduled || stopped) {
            return;
        }
        scheduled = true;
        long delay = Math.max(0, lastSentMs + operation.updateIntervalMs - operation.scheduler.currentTimeMillis());
        operation.scheduler.runAfterDelay(delay, () -> operation.scheduler.runLocked(this::send));
    }

    /**
     * Sends a snapshot of the parent as it is now, unless an earlier one already showed its last change;
     * called with the update graph's lock held.
     */
    private synchronized void send() {
        scheduled = false;
        if (stopped || !changed) {
            return;
        }
        changed = false;
        lastSentMs = operation.scheduler.currentTimeMillis();
        try {
            listener.onNext(generator.getSnapshotView(options, step++));
        } catch (Exception e) {
            stop();
            listener.onError(operation.errorTransformer.transform(e));
        }
    }

    /** Sends nothing more and stops listening to the parent. */
    public synchronized void stop() {
        stopped = true;
        operation.parent.removeUpdateListener(this);
    }
}
