// Stand-in for the barrage module's subscription options: how often a subscriber is sent updates.
package io.selnerex.extensions.barrage;

public final class BarrageSubscriptionOptions {
    private final int minUpdateIntervalMs;

    public BarrageSubscriptionOptions(int minUpdateIntervalMs) {
        this.minUpdateIntervalMs = minUpdateIntervalMs;
    }

    public int minUpdateIntervalMs() {
        return minUpdateIntervalMs;
    }
}
