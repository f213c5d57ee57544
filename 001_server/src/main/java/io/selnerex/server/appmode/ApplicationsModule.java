package io.selnerex.server.appmode;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import io.selnerex.appmode.ApplicationState;

/**
 * The built-in applications.
 */
@Module
public class ApplicationsModule {
    /** The GC application, when {@code selnerex.application.gc} is true: a table of garbage collections. */
    @Provides
    @IntoSet
    static ApplicationState.Factory providesGcApplication() {
        return listener -> Boolean.getBoolean("selnerex.application.gc")
                ? new ApplicationState(listener, "gc", "Garbage Collections")
                : null;
    }
}
