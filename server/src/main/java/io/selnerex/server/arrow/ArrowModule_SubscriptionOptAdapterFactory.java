/*
 * Supplies the adapter that turns a BarrageSubscriptionRequest into BarrageSubscriptionOptions, as
 * a Dagger Factory backed by ArrowModule.subscriptionOptAdapter(). All callers of create() share
 * one factory. Its get() delegates to the static subscriptionOptAdapter(), which calls the module
 * method on every request rather than keeping the adapter.
 */
package io.selnerex.server.arrow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.barrage.flatbuf.BarrageSubscriptionRequest;
import io.selnerex.extensions.barrage.BarrageSubscriptionOptions;
import io.selnerex.server.barrage.BarrageMessageProducer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArrowModule_SubscriptionOptAdapterFactory implements Factory<BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions>> {
  @Override
  public BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions> get(
      ) {
    return subscriptionOptAdapter();
  }

  public static ArrowModule_SubscriptionOptAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions> subscriptionOptAdapter(
      ) {
    // A null return from ArrowModule.subscriptionOptAdapter() raises an exception at this point
    // instead of being handed to the caller.
    return Preconditions.checkNotNullFromProvides(ArrowModule.subscriptionOptAdapter());
  }

  // The singleton is built lazily, on first use of this holder class.
  private static final class InstanceHolder {
    private static final ArrowModule_SubscriptionOptAdapterFactory INSTANCE = new ArrowModule_SubscriptionOptAdapterFactory();
  }
}
