// Stand-in for the client module's barrage table: a refreshing table showing its subscription's latest snapshot.
package io.selnerex.client.impl;

import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.engine.updategraph.UpdateGraph;

import java.util.concurrent.atomic.AtomicReference;

public class BarrageTable extends QueryTable {
    private final AtomicReference<Data> pending = new AtomicReference<>();
    private final UpdateGraph updateGraph;
    private final Runnable source = this::applyPending;

    BarrageTable(Data initial, UpdateGraph updateGraph) {
        super(initial);
        this.updateGraph = updateGraph;
        setRefreshing(true);
        updateGraph.addSource(source);
    }

    /** Keeps the received contents until the next update graph cycle shows them. */
    void onSnapshot(Data data) {
        pending.set(data);
    }

    private void applyPending() {
        Data data = pending.getAndSet(null);
        if (data != null) {
            setData(data);
        }
    }

    /** Stops ticking: the subscription ended. */
    void stop() {
        updateGraph.removeSource(source);
    }
}
