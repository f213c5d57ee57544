/*
 * Builds BarrageMessageProducer.Operation objects by combining three injected services with two
 * values known only at call time: the parent table and the update interval. The constructor stores
 * the providers. get() asks each provider for a value on every call and forwards everything to
 * newInstance, which calls the Operation constructor directly. create() is the static way to build
 * this factory. newInstance lets callers supply all five arguments without providers.
 */
package io.selnerex.server.barrage;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.engine.table.impl.BaseTable;
import io.selnerex.extensions.barrage.BarrageStreamGenerator;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.util.Scheduler;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BarrageMessageProducer_Operation_Factory {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SessionService.ErrorTransformer> errorTransformerProvider;

  private final Provider<BarrageStreamGenerator.Factory> streamGeneratorFactoryProvider;

  public BarrageMessageProducer_Operation_Factory(Provider<Scheduler> schedulerProvider,
      Provider<SessionService.ErrorTransformer> errorTransformerProvider,
      Provider<BarrageStreamGenerator.Factory> streamGeneratorFactoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.errorTransformerProvider = errorTransformerProvider;
    this.streamGeneratorFactoryProvider = streamGeneratorFactoryProvider;
  }

  // Each call invokes all three providers, so whether Operations share a Scheduler or a stream
  // generator factory depends on how those providers are scoped, not on this class.
  public BarrageMessageProducer.Operation get(BaseTable<?> parent, long updateIntervalMs) {
    return newInstance(schedulerProvider.get(), errorTransformerProvider.get(), streamGeneratorFactoryProvider.get(), parent, updateIntervalMs);
  }

  public static BarrageMessageProducer_Operation_Factory create(
      Provider<Scheduler> schedulerProvider,
      Provider<SessionService.ErrorTransformer> errorTransformerProvider,
      Provider<BarrageStreamGenerator.Factory> streamGeneratorFactoryProvider) {
    return new BarrageMessageProducer_Operation_Factory(schedulerProvider, errorTransformerProvider, streamGeneratorFactoryProvider);
  }

  // Arguments reach the Operation constructor in this exact order, with the services first and
  // then parent and updateIntervalMs.
  public static BarrageMessageProducer.Operation newInstance(Scheduler scheduler,
      SessionService.ErrorTransformer errorTransformer,
      BarrageStreamGenerator.Factory streamGeneratorFactory, BaseTable<?> parent,
      long updateIntervalMs) {
    return new BarrageMessageProducer.Operation(scheduler, errorTransformer, streamGeneratorFactory, parent, updateIntervalMs);
  }
}
