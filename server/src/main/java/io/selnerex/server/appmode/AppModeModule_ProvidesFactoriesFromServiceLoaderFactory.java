/*
 * A Dagger factory for the set of service-loaded application factories. It has no dependencies, so
 * one shared instance serves every create() call.
 */
package io.selnerex.server.appmode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.appmode.ApplicationState;
import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModeModule_ProvidesFactoriesFromServiceLoaderFactory implements Factory<Set<ApplicationState.Factory>> {
  @Override
  public Set<ApplicationState.Factory> get() {
    // Each get() reruns the service-loader scan and builds a new set.
    return providesFactoriesFromServiceLoader();
  }

  public static AppModeModule_ProvidesFactoriesFromServiceLoaderFactory create() {
    // The holder class creates the instance lazily on first use, and class initialization makes
    // that creation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static Set<ApplicationState.Factory> providesFactoriesFromServiceLoader() {
    return Preconditions.checkNotNullFromProvides(AppModeModule.providesFactoriesFromServiceLoader());
  }

  private static final class InstanceHolder {
    private static final AppModeModule_ProvidesFactoriesFromServiceLoaderFactory INSTANCE = new AppModeModule_ProvidesFactoriesFromServiceLoaderFactory();
  }
}
