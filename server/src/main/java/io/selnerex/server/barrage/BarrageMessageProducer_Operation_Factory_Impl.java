/*
 * Implements the BarrageMessageProducer.Operation.Factory interface by forwarding create(parent,
 * updateIntervalMs) to a BarrageMessageProducer_Operation_Factory, which adds the injected
 * services. Both static methods wrap one new Impl in an InstanceFactory. The returned provider
 * therefore hands back that same object on every get().
 */
package io.selnerex.server.barrage;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import io.selnerex.engine.table.impl.BaseTable;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BarrageMessageProducer_Operation_Factory_Impl implements BarrageMessageProducer.Operation.Factory {
  private final BarrageMessageProducer_Operation_Factory delegateFactory;

  BarrageMessageProducer_Operation_Factory_Impl(
      BarrageMessageProducer_Operation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BarrageMessageProducer.Operation create(BaseTable<?> parent, long updateIntervalMs) {
    return delegateFactory.get(parent, updateIntervalMs);
  }

  public static Provider<BarrageMessageProducer.Operation.Factory> create(
      BarrageMessageProducer_Operation_Factory delegateFactory) {
    return InstanceFactory.create(new BarrageMessageProducer_Operation_Factory_Impl(delegateFactory));
  }

  // Same as create(delegateFactory) except for its return type, dagger.internal.Provider, for
  // callers that need that type.
  public static dagger.internal.Provider<BarrageMessageProducer.Operation.Factory> createFactoryProvider(
      BarrageMessageProducer_Operation_Factory delegateFactory) {
    return InstanceFactory.create(new BarrageMessageProducer_Operation_Factory_Impl(delegateFactory));
  }
}
