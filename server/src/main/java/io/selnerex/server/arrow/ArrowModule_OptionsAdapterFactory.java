/*
 * Supplies the subscription-request-to-options adapter from ArrowModule.optionsAdapter(), failing
 * if it is null; one shared factory instance serves every caller.
 */
package io.selnerex.server.arrow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.selnerex.barrage.flatbuf.BarrageSubscriptionRequest;
import io.selnerex.extensions.barrage.BarrageSubscriptionOptions;
import io.selnerex.server.barrage.BarrageMessageProducer;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ArrowModule_OptionsAdapterFactory implements Factory<BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions>> {
  @Override
  public BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions> get() {
    // Delegates to the static method, so instance and static callers get the same null check.
    return optionsAdapter();
  }

  public static ArrowModule_OptionsAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions> optionsAdapter() {
    // checkNotNullFromProvides throws rather than return null.
    return Preconditions.checkNotNullFromProvides(ArrowModule.optionsAdapter());
  }

  // The JVM builds INSTANCE only when create() first touches this holder.
  private static final class InstanceHolder {
    private static final ArrowModule_OptionsAdapterFactory INSTANCE = new ArrowModule_OptionsAdapterFactory();
  }
}
