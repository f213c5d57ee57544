// Stand-in for the engine's update graph: the lock and the cycle that ticking tables share.
package io.selnerex.engine.updategraph;

import java.util.concurrent.locks.ReentrantLock;

public interface UpdateGraph {
    /** The lock held during a cycle; readers take it to see a consistent state. */
    ReentrantLock sharedLock();

    /** Adds a source refreshed at the start of every cycle. */
    void addSource(Runnable source);

    void removeSource(Runnable source);
}
