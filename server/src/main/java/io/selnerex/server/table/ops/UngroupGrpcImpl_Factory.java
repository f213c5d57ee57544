/*
 * Builds UngroupGrpcImpl instances for dependency injection: create wraps two providers, get asks
 * both for their current values on every call, and newInstance calls the constructor with values
 * already in hand.
 */
package io.selnerex.server.table.ops;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UngroupGrpcImpl_Factory implements Factory<UngroupGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  private final Provider<UpdateGraphProcessor> updateGraphProvider;

  public UngroupGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    this.authWiringProvider = authWiringProvider;
    this.updateGraphProvider = updateGraphProvider;
  }

  @Override
  public UngroupGrpcImpl get() {
    // Both providers are queried anew on each get, in constructor order: auth wiring first, then
    // the update graph processor.
    return newInstance(authWiringProvider.get(), updateGraphProvider.get());
  }

  // Only stores the two providers; nothing is resolved until get is called.
  public static UngroupGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    return new UngroupGrpcImpl_Factory(authWiringProvider, updateGraphProvider);
  }

  // Static route to the constructor for callers that hold resolved dependencies rather than
  // providers; get funnels through it too.
  public static UngroupGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
    return new UngroupGrpcImpl(authWiring, updateGraph);
  }
}
