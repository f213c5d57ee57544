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

    View getSnapshotView(BarrageSnapshotOptions options);

    class Factory {
        public BarrageStreamGenerator newGenerator(Table table) {
            return new BarrageStreamGeneratorImpl(table);
        }
    }
}
