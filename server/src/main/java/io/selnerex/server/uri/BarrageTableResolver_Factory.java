/*
 * Supplies BarrageTableResolver to the dependency graph from four providers: the barrage session
 * factory builder, a scheduled executor, an Arrow buffer allocator and the SSL configuration. get
 * resolves all four on each call and passes them to newInstance, which calls the constructor
 * directly.
 */
package io.selnerex.server.uri;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.client.impl.BarrageSessionFactoryBuilder;
import io.selnerex.ssl.config.SSLConfig;
import java.util.concurrent.ScheduledExecutorService;
import javax.inject.Provider;
import org.apache.arrow.memory.BufferAllocator;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BarrageTableResolver_Factory implements Factory<BarrageTableResolver> {
  private final Provider<BarrageSessionFactoryBuilder> builderProvider;

  private final Provider<ScheduledExecutorService> executorProvider;

  private final Provider<BufferAllocator> allocatorProvider;

  private final Provider<SSLConfig> sslConfigProvider;

  public BarrageTableResolver_Factory(Provider<BarrageSessionFactoryBuilder> builderProvider, Provider<ScheduledExecutorService> executorProvider, Provider<BufferAllocator> allocatorProvider, Provider<SSLConfig> sslConfigProvider) {
    this.builderProvider = builderProvider;
    this.executorProvider = executorProvider;
    this.allocatorProvider = allocatorProvider;
    this.sslConfigProvider = sslConfigProvider;
  }

  @Override
  public BarrageTableResolver get() {
    // Four provider lookups per call, in constructor order: builder, executor, allocator, SSL
    // config; a failing provider stops the resolver from being built.
    return newInstance(builderProvider.get(), executorProvider.get(), allocatorProvider.get(), sslConfigProvider.get());
  }

  // Only stores the providers; nothing is resolved until the first get.
  public static BarrageTableResolver_Factory create(Provider<BarrageSessionFactoryBuilder> builderProvider, Provider<ScheduledExecutorService> executorProvider, Provider<BufferAllocator> allocatorProvider, Provider<SSLConfig> sslConfigProvider) {
    return new BarrageTableResolver_Factory(builderProvider, executorProvider, allocatorProvider, sslConfigProvider);
  }

  // Direct constructor route for callers that already hold all four values.
  public static BarrageTableResolver newInstance(BarrageSessionFactoryBuilder builder, ScheduledExecutorService executor, BufferAllocator allocator, SSLConfig sslConfig) {
    return new BarrageTableResolver(builder, executor, allocator, sslConfig);
  }
}
