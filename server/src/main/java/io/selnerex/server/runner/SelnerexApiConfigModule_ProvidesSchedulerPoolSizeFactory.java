/*
 * Dagger factory for the scheduler.poolSize binding. Its get method resolves the ServerConfig and
 * passes it to the static providesSchedulerPoolSize, which boxes the module's int into an Integer.
 * No scope is recorded, so every get reads the pool size from the config again.
 */
package io.selnerex.server.runner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.server.config.ServerConfig;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelnerexApiConfigModule_ProvidesSchedulerPoolSizeFactory implements Factory<Integer> {
  private final Provider<ServerConfig> configProvider;

  public SelnerexApiConfigModule_ProvidesSchedulerPoolSizeFactory(Provider<ServerConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Integer get() {
    return providesSchedulerPoolSize(configProvider.get());
  }

  public static SelnerexApiConfigModule_ProvidesSchedulerPoolSizeFactory create(Provider<ServerConfig> configProvider) {
    return new SelnerexApiConfigModule_ProvidesSchedulerPoolSizeFactory(configProvider);
  }

  public static Integer providesSchedulerPoolSize(ServerConfig config) {
    // The module returns a primitive int, so autoboxing always yields a non-null Integer and this
    // check cannot fail.
    return Preconditions.checkNotNullFromProvides(SelnerexApiConfigModule.providesSchedulerPoolSize(config));
  }
}
