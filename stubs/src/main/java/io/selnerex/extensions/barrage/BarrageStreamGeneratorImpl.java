// Stand-in for the barrage module's stream generator implementation.
package io.selnerex.extensions.barrage;

import io.grpc.Status;
import io.selnerex.barrage.flatbuf.BarrageMessageWrapper;
import io.selnerex.barrage.flatbuf.BarrageUpdateMetadata;
import io.selnerex.engine.table.Table;
import org.apache.arrow.flight.impl.Flight;
import org.apache.arrow.vector.VectorSchemaRoot;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.function.Consumer;

public class BarrageStreamGeneratorImpl implements BarrageStreamGenerator {
    private final Table table;

    public BarrageStreamGeneratorImpl(Table table) {
        this.table = table;
    }

    /** The table's columns the options choose; INVALID_ARGUMENT for a position past the last column. */
    public List<String> columns(BarrageSnapshotOptions options) {
        List<String> names = table.getColumnNames();
        BitSet chosen = options.columns();
        if (chosen == null) {
            return names;
        }
        if (chosen.length() > names.size()) {
            throw Status.INVALID_ARGUMENT.withDescription("column " + (chosen.length() - 1) + " requested of a table of "
                    + names.size() + " columns").asRuntimeException();
        }
        List<String> columns = new ArrayList<>();
        chosen.stream().forEach(i -> columns.add(names.get(i)));
        return columns;
    }

    @Override
    public View getSchemaView(BarrageSnapshotOptions options) {
        return new View(List.of(ArrowTables.schemaMessage(ArrowTables.schema(table, columns(options)))));
    }

    @Override
    public View getSnapshotView(BarrageSnapshotOptions options, long step) throws IOException {
        long size = table.size();
        long[] viewport = options.viewport() == null ? new long[] {0, size - 1} : options.viewport();
        List<Long> sent = new ArrayList<>();
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < viewport.length; i += 2) {
            long last = Math.min(viewport[i + 1], size - 1);
            if (viewport[i] <= last) {
                sent.add(viewport[i]);
                sent.add(last);
                for (long row = viewport[i]; row <= last; row++) {
                    rows.add((int) row);
                }
            }
        }
        byte[] metadata = BarrageMessageWrapper.wrap(BarrageMessageWrapper.UPDATE_METADATA,
                BarrageUpdateMetadata.create(step, size, sent.stream().mapToLong(Long::longValue).toArray()));
        try (VectorSchemaRoot root = ArrowTables.toRoot(table, columns(options), rows)) {
            return new View(List.of(ArrowTables.batchMessage(root, metadata)));
        }
    }

    /** Flight messages, each sent as its serialized bytes. */
    public static class View implements BarrageStreamGenerator.View {
        private final List<Flight.FlightData> messages;

        public View(List<Flight.FlightData> messages) {
            this.messages = messages;
        }

        @Override
        public void forEachStream(Consumer<InputStream> visitor) throws IOException {
            for (Flight.FlightData message : messages) {
                visitor.accept(message.toByteString().newInput());
            }
        }
    }
}
