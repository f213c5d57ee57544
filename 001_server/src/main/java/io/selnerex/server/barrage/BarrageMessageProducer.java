package io.selnerex.server.barrage;

import io.selnerex.engine.table.impl.BaseTable;
import io.selnerex.extensions.barrage.BarrageStreamGenerator;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.util.Scheduler;

/**
 * Sends a table's snapshots to its barrage subscribers: one on subscribe, then one after every update
 * graph cycle in which the table changed.
 */
public class BarrageMessageProducer {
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
    }
}
