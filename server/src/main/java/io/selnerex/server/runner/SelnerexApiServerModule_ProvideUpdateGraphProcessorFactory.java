/*
 * Supplies an UpdateGraphProcessor to Dagger by calling the static provider on
 * SelnerexApiServerModule and rejecting a null result.
 */
package io.selnerex.server.runner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.engine.updategraph.UpdateGraphProcessor;

/**
 * The singleton scope is only recorded here as metadata, since get() does no caching and runs the
 * module method on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelnerexApiServerModule_ProvideUpdateGraphProcessorFactory implements Factory<UpdateGraphProcessor> {
  @Override
  public UpdateGraphProcessor get() {
    return provideUpdateGraphProcessor();
  }

  public static SelnerexApiServerModule_ProvideUpdateGraphProcessorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UpdateGraphProcessor provideUpdateGraphProcessor() {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(SelnerexApiServerModule.provideUpdateGraphProcessor());
  }

  // The JVM builds the shared stateless instance only when create() first touches this holder
  // class.
  private static final class InstanceHolder {
    private static final SelnerexApiServerModule_ProvideUpdateGraphProcessorFactory INSTANCE = new SelnerexApiServerModule_ProvideUpdateGraphProcessorFactory();
  }
}
