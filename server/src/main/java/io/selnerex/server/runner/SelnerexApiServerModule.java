package io.selnerex.server.runner;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ElementsIntoSet;
import io.grpc.BindableService;
import io.grpc.ServerInterceptor;
import io.selnerex.engine.updategraph.UpdateGraph;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.server.util.Scheduler;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The server's core bindings: the script session, the scheduler and the update graph.
 */
@Module
public class SelnerexApiServerModule {
    /** The console type that {@code selnerex.console.type} names (default groovy), built on first use. */
    @Provides
    @Singleton
    public ScriptSession provideScriptSession(Map<String, Provider<ScriptSession>> scriptTypes) {
        String type = System.getProperty("selnerex.console.type", "groovy");
        Provider<ScriptSession> session = scriptTypes.get(type);
        if (session == null) {
            throw new IllegalArgumentException("Unknown console type " + type + "; known: " + scriptTypes.keySet());
        }
        return session.get();
    }

    @Provides
    @Singleton
    static Scheduler provideScheduler(@Named("updateGraph") UpdateGraph updateGraph,
            @Named("scheduler.poolSize") int poolSize) {
        AtomicInteger threadCount = new AtomicInteger();
        return new Scheduler.Delegating(Executors.newScheduledThreadPool(poolSize, r -> {
            Thread thread = new Thread(r, "Scheduler-" + threadCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }), updateGraph);
    }

    @Provides
    @Singleton
    @Named("updateGraph")
    static UpdateGraph provideUpdateGraph() {
        return UpdateGraphProcessor.DEFAULT;
    }

    @Provides
    @Singleton
    static UpdateGraphProcessor provideUpdateGraphProcessor() {
        return UpdateGraphProcessor.DEFAULT;
    }

    /** Declares the set of services beyond the component's own; none in this edition. */
    @Provides
    @ElementsIntoSet
    static Set<BindableService> primeServices() {
        return Collections.emptySet();
    }

    /** Declares the set of interceptors ahead of authentication; none in this edition. */
    @Provides
    @ElementsIntoSet
    static Set<ServerInterceptor> primeInterceptors() {
        return Collections.emptySet();
    }
}
