/*
 * Supplies the Barrage scheduled executor by delegating to BarrageClientModule.providesScheduler
 * and rejecting a null result. create hands out one shared, stateless instance.
 */
package io.selnerex.server.barrage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.concurrent.ScheduledExecutorService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BarrageClientModule_ProvidesSchedulerFactory implements Factory<ScheduledExecutorService> {
  @Override
  public ScheduledExecutorService get() {
    return providesScheduler();
  }

  public static BarrageClientModule_ProvidesSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduledExecutorService providesScheduler() {
    // Each call starts a new single-thread executor whose daemon thread, named Barrage, does not
    // keep the JVM alive. Only a holder that keeps the first result ends up with one executor.
    return Preconditions.checkNotNullFromProvides(BarrageClientModule.providesScheduler());
  }

  // Lazy class initialization builds the shared factory on the first create.
  private static final class InstanceHolder {
    private static final BarrageClientModule_ProvidesSchedulerFactory INSTANCE = new BarrageClientModule_ProvidesSchedulerFactory();
  }
}
