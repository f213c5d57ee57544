// Stand-in for the client module's Dagger factory of the session factory builder.
package io.selnerex.client.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BarrageFactoryBuilderModule_ProvidesFactoryBuilderFactory implements Factory<BarrageSessionFactoryBuilder> {
  @Override
  public BarrageSessionFactoryBuilder get() {
    return providesFactoryBuilder();
  }

  public static BarrageFactoryBuilderModule_ProvidesFactoryBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BarrageSessionFactoryBuilder providesFactoryBuilder() {
    return Preconditions.checkNotNullFromProvides(BarrageFactoryBuilderModule.providesFactoryBuilder());
  }

  private static final class InstanceHolder {
    private static final BarrageFactoryBuilderModule_ProvidesFactoryBuilderFactory INSTANCE = new BarrageFactoryBuilderModule_ProvidesFactoryBuilderFactory();
  }
}
