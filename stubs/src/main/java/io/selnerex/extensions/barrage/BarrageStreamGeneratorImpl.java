// Stand-in for the barrage module's stream generator implementation.
package io.selnerex.extensions.barrage;

import io.selnerex.engine.table.Table;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

public class BarrageStreamGeneratorImpl implements BarrageStreamGenerator {
    private final Table table;

    public BarrageStreamGeneratorImpl(Table table) {
        this.table = table;
    }

    @Override
    public BarrageStreamGenerator.View getSnapshotView(BarrageSnapshotOptions options) {
        return new View(table);
    }

    /** The messages of one snapshot of the table. */
    public static class View implements BarrageStreamGenerator.View {
        private final Table table;

        public View(Table table) {
            this.table = table;
        }

        @Override
        public void forEachStream(Consumer<InputStream> visitor) throws IOException {
            throw new IOException("barrage snapshots of " + table.size() + " rows are not written yet");
        }
    }
}
