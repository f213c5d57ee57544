/*
 * Builds a Scheduler from an UpdateGraph and an integer pool size, both taken from providers and
 * handed to the static SelnerexApiServerModule.provideScheduler. Unlike the stateless factories,
 * this one keeps the two providers as fields, so create returns a new factory each time. get
 * resolves both dependencies on every call, and the static provideScheduler lets callers pass
 * values they already hold.
 */
package io.selnerex.server.runner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.engine.updategraph.UpdateGraph;
import io.selnerex.server.util.Scheduler;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SelnerexApiServerModule_ProvideSchedulerFactory implements Factory<Scheduler> {
  private final Provider<UpdateGraph> updateGraphProvider;

  // The boxed Integer is unboxed to int in get, so a null from this provider throws
  // NullPointerException before the module method runs.
  private final Provider<Integer> poolSizeProvider;

  public SelnerexApiServerModule_ProvideSchedulerFactory(Provider<UpdateGraph> updateGraphProvider,
      Provider<Integer> poolSizeProvider) {
    this.updateGraphProvider = updateGraphProvider;
    this.poolSizeProvider = poolSizeProvider;
  }

  @Override
  public Scheduler get() {
    // The update graph is fetched before the pool size, since Java evaluates arguments left to
    // right.
    return provideScheduler(updateGraphProvider.get(), poolSizeProvider.get());
  }

  public static SelnerexApiServerModule_ProvideSchedulerFactory create(
      Provider<UpdateGraph> updateGraphProvider, Provider<Integer> poolSizeProvider) {
    return new SelnerexApiServerModule_ProvideSchedulerFactory(updateGraphProvider, poolSizeProvider);
  }

  public static Scheduler provideScheduler(UpdateGraph updateGraph, int poolSize) {
    // checkNotNullFromProvides rejects a null Scheduler from the module, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(SelnerexApiServerModule.provideScheduler(updateGraph, poolSize));
  }
}
