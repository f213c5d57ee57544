// Stand-in for the barrage module's snapshot options.
package io.selnerex.extensions.barrage;

public final class BarrageSnapshotOptions {
    private final int batchSize;

    public BarrageSnapshotOptions(int batchSize) {
        this.batchSize = batchSize;
    }

    public int batchSize() {
        return batchSize;
    }
}
