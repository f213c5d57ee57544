/*
 * Supplies the adapter that turns a BarrageSnapshotRequest into BarrageSnapshotOptions, as a
 * Dagger Factory backed by ArrowModule.snapshotOptAdapter(). create() hands out one shared factory
 * that holds no state. Each get() goes through the static snapshotOptAdapter(), so every call asks
 * the module again and nothing is cached here.
 */
package io.selnerex.server.arrow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.barrage.flatbuf.BarrageSnapshotRequest;
import io.selnerex.extensions.barrage.BarrageSnapshotOptions;
import io.selnerex.server.barrage.BarrageMessageProducer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArrowModule_SnapshotOptAdapterFactory implements Factory<BarrageMessageProducer.Adapter<BarrageSnapshotRequest, BarrageSnapshotOptions>> {
  @Override
  public BarrageMessageProducer.Adapter<BarrageSnapshotRequest, BarrageSnapshotOptions> get() {
    return snapshotOptAdapter();
  }

  public static ArrowModule_SnapshotOptAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // A null result from the module method fails here with an exception, so null never enters the
  // object graph.
  public static BarrageMessageProducer.Adapter<BarrageSnapshotRequest, BarrageSnapshotOptions> snapshotOptAdapter(
      ) {
    return Preconditions.checkNotNullFromProvides(ArrowModule.snapshotOptAdapter());
  }

  // Class initialization builds INSTANCE once, the first time create() touches this holder, with
  // no locking needed.
  private static final class InstanceHolder {
    private static final ArrowModule_SnapshotOptAdapterFactory INSTANCE = new ArrowModule_SnapshotOptAdapterFactory();
  }
}
