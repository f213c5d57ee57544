package io.selnerex.server.util;

import io.selnerex.engine.updategraph.UpdateGraph;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the server's timed and background work: session expiry, application updates, time tables.
 */
public interface Scheduler {
    long currentTimeMillis();

    void runAfterDelay(long delayMs, Runnable command);

    void runImmediately(Runnable command);

    /** Runs the command on the scheduler with the update graph's lock held. */
    void runLocked(Runnable command);

    /** A scheduler over an executor, locking the given update graph. */
    class Delegating implements Scheduler {
        private final ScheduledExecutorService executor;
        private final UpdateGraph updateGraph;

        public Delegating(ScheduledExecutorService executor, UpdateGraph updateGraph) {
            this.executor = executor;
            this.updateGraph = updateGraph;
        }

        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        @Override
        public void runAfterDelay(long delayMs, Runnable command) {
            executor.schedule(command, delayMs, TimeUnit.MILLISECONDS);
        }

        @Override
        public void runImmediately(Runnable command) {
            executor.execute(command);
        }

        @Override
        public void runLocked(Runnable command) {
            executor.execute(() -> {
                updateGraph.sharedLock().lock();
                try {
                    command.run();
                } finally {
                    updateGraph.sharedLock().unlock();
                }
            });
        }
    }
}
