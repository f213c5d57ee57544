// Stand-in for the engine's base table: carries the update listeners and the refreshing flag.
package io.selnerex.engine.table.impl;

import io.selnerex.engine.table.Table;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseTable<T extends BaseTable<T>> implements Table {
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean refreshing;

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void addUpdateListener(Runnable listener) {
        listeners.add(listener);
    }

    @Override
    public void removeUpdateListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Tells every listener that this table changed in the current cycle; one that fails does not stop the others. */
    protected void notifyListeners() {
        for (Runnable listener : listeners) {
            try {
                listener.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
