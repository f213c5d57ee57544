/*
 * Dagger factory for the session.tokenExpireMs binding. No scope is recorded, so the value is read
 * from the ServerConfig on every get call. The static method boxes the module's long into a Long.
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
public final class SelnerexApiConfigModule_ProvidesSessionTokenExpireTmMsFactory implements Factory<Long> {
  private final Provider<ServerConfig> configProvider;

  public SelnerexApiConfigModule_ProvidesSessionTokenExpireTmMsFactory(Provider<ServerConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Long get() {
    return providesSessionTokenExpireTmMs(configProvider.get());
  }

  public static SelnerexApiConfigModule_ProvidesSessionTokenExpireTmMsFactory create(Provider<ServerConfig> configProvider) {
    return new SelnerexApiConfigModule_ProvidesSessionTokenExpireTmMsFactory(configProvider);
  }

  public static Long providesSessionTokenExpireTmMs(ServerConfig config) {
    // The module returns a primitive long, so the boxed Long is never null and this check cannot
    // fail.
    return Preconditions.checkNotNullFromProvides(SelnerexApiConfigModule.providesSessionTokenExpireTmMs(config));
  }
}
