/*
 * Dagger factory for the AppMode binding; with no inputs, one shared instance serves all callers
 * and each get delegates to the module's static provider.
 */
package io.selnerex.server.runner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.selnerex.server.appmode.AppMode;

public final class SelnerexApiServerModule_ProvideAppModeFactory
    implements Factory<AppMode> {
  @Override
  public AppMode get() {
    return provideAppMode();
  }

  public static SelnerexApiServerModule_ProvideAppModeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppMode provideAppMode() {
    return Preconditions.checkNotNullFromProvides(SelnerexApiServerModule.provideAppMode());
  }

  /**
   * The holder defers building the single instance until create first loads it, using class
   * initialization for lazy setup.
   */
  private static final class InstanceHolder {
    private static final SelnerexApiServerModule_ProvideAppModeFactory INSTANCE = new SelnerexApiServerModule_ProvideAppModeFactory();
  }
}
