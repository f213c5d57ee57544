/*
 * Dagger factory for the gc application factory that ApplicationsModule contributes into a set. It
 * has no dependencies, so one shared instance serves every caller.
 */
package io.selnerex.server.appmode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.appmode.ApplicationState;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationsModule_ProvidesGcApplicationFactory implements Factory<ApplicationState.Factory> {
  @Override
  public ApplicationState.Factory get() {
    return providesGcApplication();
  }

  public static ApplicationsModule_ProvidesGcApplicationFactory create() {
    // Returns the same holder instance every time; the holder class creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static ApplicationState.Factory providesGcApplication() {
    // checkNotNullFromProvides fails at once if the module method returns null. The lambda it
    // returns can still yield a null application when the gc property is off.
    return Preconditions.checkNotNullFromProvides(ApplicationsModule.providesGcApplication());
  }

  private static final class InstanceHolder {
    private static final ApplicationsModule_ProvidesGcApplicationFactory INSTANCE = new ApplicationsModule_ProvidesGcApplicationFactory();
  }
}
