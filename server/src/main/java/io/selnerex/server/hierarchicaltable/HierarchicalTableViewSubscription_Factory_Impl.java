/*
 * Adapts HierarchicalTableViewSubscription_Factory to the
 * HierarchicalTableViewSubscription.Factory interface, so code that holds only the interface can
 * create subscriptions. create(view, listener, options, intervalMillis) forwards to
 * delegateFactory.get with the arguments in the same order. The static create and
 * createFactoryProvider methods each wrap one new Impl in an InstanceFactory. Calling get() on the
 * result returns that single object.
 */
package io.selnerex.server.hierarchicaltable;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import io.selnerex.extensions.barrage.BarrageStreamGenerator;
import io.selnerex.extensions.barrage.BarrageSubscriptionOptions;
import io.grpc.stub.StreamObserver;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HierarchicalTableViewSubscription_Factory_Impl implements HierarchicalTableViewSubscription.Factory {
  private final HierarchicalTableViewSubscription_Factory delegateFactory;

  HierarchicalTableViewSubscription_Factory_Impl(
      HierarchicalTableViewSubscription_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HierarchicalTableViewSubscription create(HierarchicalTableView view,
      StreamObserver<BarrageStreamGenerator.MessageView> listener,
      BarrageSubscriptionOptions subscriptionOptions, long intervalMillis) {
    // The interval is passed by position, so intervalMillis here becomes intervalDurationMillis in
    // the delegate despite the different name.
    return delegateFactory.get(view, listener, subscriptionOptions, intervalMillis);
  }

  public static Provider<HierarchicalTableViewSubscription.Factory> create(
      HierarchicalTableViewSubscription_Factory delegateFactory) {
    return InstanceFactory.create(new HierarchicalTableViewSubscription_Factory_Impl(delegateFactory));
  }

  // Same wrapping as create(delegateFactory), but typed as dagger.internal.Provider.
  public static dagger.internal.Provider<HierarchicalTableViewSubscription.Factory> createFactoryProvider(
      HierarchicalTableViewSubscription_Factory delegateFactory) {
    return InstanceFactory.create(new HierarchicalTableViewSubscription_Factory_Impl(delegateFactory));
  }
}
