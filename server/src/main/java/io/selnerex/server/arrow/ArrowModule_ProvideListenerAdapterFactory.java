/*
 * Supplies one shared factory for the listener adapter that links a stream observer of input
 * streams to a stream observer of views. Each get call asks ArrowModule for a fresh adapter,
 * because nothing is cached here.
 */
package io.selnerex.server.arrow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.extensions.barrage.BarrageStreamGeneratorImpl.View;
import io.selnerex.server.barrage.BarrageMessageProducer.Adapter;
import io.grpc.stub.StreamObserver;

import java.io.InputStream;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArrowModule_ProvideListenerAdapterFactory implements Factory<Adapter<StreamObserver<InputStream>, StreamObserver<View>>> {
  @Override
  public Adapter<StreamObserver<InputStream>, StreamObserver<View>> get() {
    return provideListenerAdapter();
  }

  public static ArrowModule_ProvideListenerAdapterFactory create() {
    // The JVM builds the holder's instance on first access, so every create call returns that same
    // object.
    return InstanceHolder.INSTANCE;
  }

  public static Adapter<StreamObserver<InputStream>, StreamObserver<View>> provideListenerAdapter(
      ) {
    // Throws instead of passing on a null adapter from the module.
    return Preconditions.checkNotNullFromProvides(ArrowModule.provideListenerAdapter());
  }

  private static final class InstanceHolder {
    private static final ArrowModule_ProvideListenerAdapterFactory INSTANCE = new ArrowModule_ProvideListenerAdapterFactory();
  }
}
