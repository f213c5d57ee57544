// Stand-in for the barrage module's subscription options: a snapshot's options and how often a subscriber is sent updates.
package io.selnerex.extensions.barrage;

public final class BarrageSubscriptionOptions {
    private final BarrageSnapshotOptions snapshotOptions;
    private final long minUpdateIntervalMs;

    public BarrageSubscriptionOptions(BarrageSnapshotOptions snapshotOptions, long minUpdateIntervalMs) {
        this.snapshotOptions = snapshotOptions;
        this.minUpdateIntervalMs = minUpdateIntervalMs;
    }

    public BarrageSnapshotOptions snapshotOptions() {
        return snapshotOptions;
    }

    public long minUpdateIntervalMs() {
        return minUpdateIntervalMs;
    }
}
