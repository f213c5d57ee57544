// Stand-in for the barrage module's stream generator: turns a table's rows into barrage messages for one listener.
package io.selnerex.extensions.barrage;

import io.selnerex.engine.table.Table;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

public interface BarrageStreamGenerator {
    /** The messages of one snapshot, as a listener receives them. */
    interface View {
        void forEachStream(Consumer<InputStream> visitor) throws IOException;
    }

    /** The schema message of the chosen columns, sent once at the start of a stream. */
    View getSchemaView(BarrageSnapshotOptions options);

    /** The chosen columns and rows as they are now, numbered {@code step} in the stream; read under the update graph's lock. */
    View getSnapshotView(BarrageSnapshotOptions options, long step) throws IOException;

    class Factory {
        public BarrageStreamGeneratorImpl newGenerator(Table table) {
            return new BarrageStreamGeneratorImpl(table);
        }
    }
}
