/*
 * Supplies the client SSLConfig binding: each get() call takes a ServerConfig from the injected
 * provider and hands it to SelnerexApiConfigModule.providesSSLConfigForClient, failing if that
 * method returns null.
 */
package io.selnerex.server.runner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.server.config.ServerConfig;
import io.selnerex.ssl.config.SSLConfig;

import javax.inject.Provider;

/**
 * Scope metadata with no value marks the binding unscoped, so nothing is cached here and each
 * get() builds a new value.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SelnerexApiConfigModule_ProvidesSSLConfigForClientFactory implements Factory<SSLConfig> {
  private final Provider<ServerConfig> configProvider;

  public SelnerexApiConfigModule_ProvidesSSLConfigForClientFactory(
      Provider<ServerConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public SSLConfig get() {
    return providesSSLConfigForClient(configProvider.get());
  }

  public static SelnerexApiConfigModule_ProvidesSSLConfigForClientFactory create(
      Provider<ServerConfig> configProvider) {
    return new SelnerexApiConfigModule_ProvidesSSLConfigForClientFactory(configProvider);
  }

  public static SSLConfig providesSSLConfigForClient(ServerConfig config) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null SSLConfig.
    return Preconditions.checkNotNullFromProvides(SelnerexApiConfigModule.providesSSLConfigForClient(config));
  }
}
