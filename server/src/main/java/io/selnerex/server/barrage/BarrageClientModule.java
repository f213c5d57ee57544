package io.selnerex.server.barrage;

import dagger.Module;
import dagger.Provides;
import org.apache.arrow.memory.BufferAllocator;
import org.apache.arrow.memory.RootAllocator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

/**
 * The allocator of barrage clients to other servers, and the executor the component hands the Flight
 * service and the remote-table resolver (neither runs work on it: subscriptions read on threads of their own).
 */
@Module
public class BarrageClientModule {
    @Provides
    @Singleton
    static ScheduledExecutorService providesScheduler() {
        return Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "Barrage");
            thread.setDaemon(true);
            return thread;
        });
    }

    @Provides
    @Singleton
    static BufferAllocator providesAllocator() {
        return new RootAllocator();
    }
}
