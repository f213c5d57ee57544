// Stand-in for the engine's table interface: named, typed columns over a row count.
package io.selnerex.engine.table;

import java.util.List;

public interface Table {
    List<String> getColumnNames();

    /** The column's type: a primitive class (int.class, ...), String, Instant, or an array class for grouped columns. */
    Class<?> getColumnType(String name);

    /** The value of a column at a row position (0-based), null for a null cell. */
    Object getValue(String column, int row);

    long size();

    boolean isRefreshing();

    /** Called after every update graph cycle in which this table changed. */
    void addUpdateListener(Runnable listener);

    void removeUpdateListener(Runnable listener);
}
