// Stand-in for the engine's update graph processor: runs one refresh cycle every period under one lock.
package io.selnerex.engine.updategraph;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class UpdateGraphProcessor implements UpdateGraph {
    /** The one update graph of this process, shared by sessions, scripts and services. */
    public static final UpdateGraphProcessor DEFAULT =
            new UpdateGraphProcessor(Long.getLong("selnerex.updateGraph.cycleMs", 1000L));

    private final ReentrantLock lock = new ReentrantLock();
    private final List<Runnable> sources = new CopyOnWriteArrayList<>();
    private final long cycleMs;
    private ScheduledExecutorService executor;

    public UpdateGraphProcessor(long cycleMs) {
        this.cycleMs = cycleMs;
    }

    /** Starts the cycle thread; a second call does nothing. */
    public synchronized void start() {
        if (executor != null) {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "UpdateGraphProcessor");
            t.setDaemon(true);
            return t;
        });
        executor.scheduleAtFixedRate(this::runCycle, cycleMs, cycleMs, TimeUnit.MILLISECONDS);
    }

    /** Runs one cycle: every source refreshes under the lock. */
    public void runCycle() {
        lock.lock();
        try {
            for (Runnable source : sources) {
                try {
                    source.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public ReentrantLock sharedLock() {
        return lock;
    }

    @Override
    public void addSource(Runnable source) {
        sources.add(source);
    }

    @Override
    public void removeSource(Runnable source) {
        sources.remove(source);
    }
}
