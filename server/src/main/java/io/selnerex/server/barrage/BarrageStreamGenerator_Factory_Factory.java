/*
 * Supplies BarrageStreamGenerator.Factory objects for dependency injection: get delegates to
 * newInstance, which builds a new object on each call, while create returns one shared instance of
 * this stateless supplier.
 */
package io.selnerex.server.barrage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.extensions.barrage.BarrageStreamGenerator;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BarrageStreamGenerator_Factory_Factory implements Factory<BarrageStreamGenerator.Factory> {
  @Override
  public BarrageStreamGenerator.Factory get() {
    return newInstance();
  }

  public static BarrageStreamGenerator_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BarrageStreamGenerator.Factory newInstance() {
    return new BarrageStreamGenerator.Factory();
  }

  // Holder class defers building the shared supplier until create first reads it; JVM class
  // initialization builds it exactly once.
  private static final class InstanceHolder {
    private static final BarrageStreamGenerator_Factory_Factory INSTANCE = new BarrageStreamGenerator_Factory_Factory();
  }
}
