package io.selnerex.server.barrage;

import dagger.Module;
import dagger.Provides;
import org.apache.arrow.memory.BufferAllocator;
import org.apache.arrow.memory.RootAllocator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Singleton;

/**
 * The executor and allocator of Flight and of barrage clients to other servers.
 */
@Module
public class BarrageClientModule {
    @Provides
    @Singleton
    static ScheduledExecutorService providesScheduler() {
        AtomicInteger count = new AtomicInteger();
        return Executors.newScheduledThreadPool(Integer.getInteger("selnerex.barrage.threads", 4), r -> {
            Thread thread = new Thread(r, "Barrage-" + count.incrementAndGet());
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
