/*
 * Dagger factory for the HealthStatusManager binding. Its scope metadata records
 * javax.inject.Singleton, but get itself calls the module method and so makes a new manager each
 * time it runs.
 */
package io.selnerex.server.healthcheck;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.grpc.protobuf.services.HealthStatusManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HealthCheckModule_BindHealthStatusManagerFactory implements Factory<HealthStatusManager> {
  private final HealthCheckModule module;

  public HealthCheckModule_BindHealthStatusManagerFactory(HealthCheckModule module) {
    this.module = module;
  }

  @Override
  public HealthStatusManager get() {
    // Keeping a single instance is left to the component; nothing is cached here.
    return bindHealthStatusManager(module);
  }

  public static HealthCheckModule_BindHealthStatusManagerFactory create(HealthCheckModule module) {
    return new HealthCheckModule_BindHealthStatusManagerFactory(module);
  }

  public static HealthStatusManager bindHealthStatusManager(HealthCheckModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.bindHealthStatusManager());
  }
}
