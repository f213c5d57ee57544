/*
 * Supplies the UpdateGraph to Dagger by calling the static
 * SelnerexApiServerModule.provideUpdateGraph method, which takes no arguments. The factory holds
 * no state, so create returns one shared instance, and get delegates to the static
 * provideUpdateGraph.
 */
package io.selnerex.server.runner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.engine.updategraph.UpdateGraph;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SelnerexApiServerModule_ProvideUpdateGraphFactory implements Factory<UpdateGraph> {
  @Override
  public UpdateGraph get() {
    return provideUpdateGraph();
  }

  public static SelnerexApiServerModule_ProvideUpdateGraphFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UpdateGraph provideUpdateGraph() {
    // checkNotNullFromProvides throws if the module returns null, so get never yields a null
    // graph.
    return Preconditions.checkNotNullFromProvides(SelnerexApiServerModule.provideUpdateGraph());
  }

  // INSTANCE is created once, when this holder class is first initialized on the first call to
  // create.
  private static final class InstanceHolder {
    private static final SelnerexApiServerModule_ProvideUpdateGraphFactory INSTANCE = new SelnerexApiServerModule_ProvideUpdateGraphFactory();
  }
}
