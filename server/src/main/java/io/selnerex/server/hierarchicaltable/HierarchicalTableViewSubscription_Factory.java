/*
 * Builds HierarchicalTableViewSubscription objects from three injected services plus four values
 * given per call: the view, the listener that receives BarrageStreamGenerator.MessageView
 * messages, the subscription options and the interval in milliseconds. The constructor only stores
 * the providers. get() draws one value from each provider and passes all seven arguments to
 * newInstance. create() builds this factory, and HierarchicalTableViewSubscription_Factory_Impl
 * calls get() whenever its interface method runs.
 */
package io.selnerex.server.hierarchicaltable;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.extensions.barrage.BarrageStreamGenerator;
import io.selnerex.extensions.barrage.BarrageSubscriptionOptions;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.util.Scheduler;
import io.grpc.stub.StreamObserver;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HierarchicalTableViewSubscription_Factory {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SessionService.ErrorTransformer> errorTransformerProvider;

  private final Provider<BarrageStreamGenerator.Factory> streamGeneratorFactoryProvider;

  public HierarchicalTableViewSubscription_Factory(Provider<Scheduler> schedulerProvider,
      Provider<SessionService.ErrorTransformer> errorTransformerProvider,
      Provider<BarrageStreamGenerator.Factory> streamGeneratorFactoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.errorTransformerProvider = errorTransformerProvider;
    this.streamGeneratorFactoryProvider = streamGeneratorFactoryProvider;
  }

  // Nothing is checked here: a null view, listener or options goes straight to the
  // HierarchicalTableViewSubscription constructor, and the three providers are invoked again on
  // each call.
  public HierarchicalTableViewSubscription get(HierarchicalTableView view,
      StreamObserver<BarrageStreamGenerator.MessageView> listener,
      BarrageSubscriptionOptions subscriptionOptions, long intervalDurationMillis) {
    return newInstance(schedulerProvider.get(), errorTransformerProvider.get(), streamGeneratorFactoryProvider.get(), view, listener, subscriptionOptions, intervalDurationMillis);
  }

  public static HierarchicalTableViewSubscription_Factory create(
      Provider<Scheduler> schedulerProvider,
      Provider<SessionService.ErrorTransformer> errorTransformerProvider,
      Provider<BarrageStreamGenerator.Factory> streamGeneratorFactoryProvider) {
    return new HierarchicalTableViewSubscription_Factory(schedulerProvider, errorTransformerProvider, streamGeneratorFactoryProvider);
  }

  // The argument order must match the constructor exactly: scheduler, error transformer and stream
  // generator factory come first, followed by the per-call values.
  public static HierarchicalTableViewSubscription newInstance(Scheduler scheduler,
      SessionService.ErrorTransformer errorTransformer,
      BarrageStreamGenerator.Factory streamGeneratorFactory, HierarchicalTableView view,
      StreamObserver<BarrageStreamGenerator.MessageView> listener,
      BarrageSubscriptionOptions subscriptionOptions, long intervalDurationMillis) {
    return new HierarchicalTableViewSubscription(scheduler, errorTransformer, streamGeneratorFactory, view, listener, subscriptionOptions, intervalDurationMillis);
  }
}
