// Stand-in for the barrage module's snapshot options: which columns and rows a snapshot holds.
package io.selnerex.extensions.barrage;

import io.grpc.Status;

import java.util.BitSet;

public final class BarrageSnapshotOptions {
    private final BitSet columns;
    private final long[] viewport;

    /**
     * Columns as a bitset of column positions, viewport as inclusive (first, last) row pairs in
     * ascending order; null for all columns or all rows. INVALID_ARGUMENT for a malformed viewport.
     */
    public BarrageSnapshotOptions(byte[] columns, long[] viewport) {
        if (viewport != null) {
            for (int i = 0; i < viewport.length; i += 2) {
                if (i + 1 == viewport.length || viewport[i] < 0 || viewport[i] > viewport[i + 1]
                        || (i > 0 && viewport[i] <= viewport[i - 1])) {
                    throw Status.INVALID_ARGUMENT.withDescription("viewport must be ascending (first, last) row pairs")
                            .asRuntimeException();
                }
            }
        }
        this.columns = columns == null ? null : BitSet.valueOf(columns);
        this.viewport = viewport;
    }

    public BitSet columns() {
        return columns;
    }

    public long[] viewport() {
        return viewport;
    }
}
