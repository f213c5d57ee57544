package io.selnerex.server.appmode;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import io.selnerex.appmode.ApplicationState;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;

/**
 * The built-in applications.
 */
@Module
public class ApplicationsModule {
    /**
     * The GC application "gc", when {@code selnerex.application.gc} is true: its field "garbageCollections"
     * is a table of the garbage collections as they happen.
     */
    @Provides
    @IntoSet
    static ApplicationState.Factory providesGcApplication() {
        return listener -> {
            if (!Boolean.getBoolean("selnerex.application.gc")) {
                return null;
            }
            ApplicationState app = new ApplicationState(listener, "gc", "Garbage Collections");
            app.setField("garbageCollections", new GcTable(UpdateGraphProcessor.DEFAULT),
                    "the process's garbage collections");
            return app;
        };
    }
}
