/*
 * Supplies the Arrow buffer allocator by delegating to BarrageClientModule.providesAllocator and
 * rejecting a null result. The factory holds no state, so create hands out one shared instance.
 */
package io.selnerex.server.barrage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import org.apache.arrow.memory.BufferAllocator;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BarrageClientModule_ProvidesAllocatorFactory implements Factory<BufferAllocator> {
  @Override
  public BufferAllocator get() {
    return providesAllocator();
  }

  public static BarrageClientModule_ProvidesAllocatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BufferAllocator providesAllocator() {
    // Each call reaches providesAllocator, which builds a new RootAllocator. The Singleton in the
    // scope metadata is not enforced by this class but by whoever holds it.
    return Preconditions.checkNotNullFromProvides(BarrageClientModule.providesAllocator());
  }

  // The holder class delays building the shared factory until create first runs, through the JVM's
  // lazy class initialization.
  private static final class InstanceHolder {
    private static final BarrageClientModule_ProvidesAllocatorFactory INSTANCE = new BarrageClientModule_ProvidesAllocatorFactory();
  }
}
