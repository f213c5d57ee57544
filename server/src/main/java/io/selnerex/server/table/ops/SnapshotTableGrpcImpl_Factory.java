/*
 * Dagger factory for the snapshot operation, holding providers for the auth wiring and the update
 * graph processor. get resolves the wiring and then the update graph, and newInstance passes them
 * to the constructor in the same order. create only stores the two providers. The class records
 * singleton scope, so a component may keep a single snapshot operation.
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
public final class SnapshotTableGrpcImpl_Factory implements Factory<SnapshotTableGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  private final Provider<UpdateGraphProcessor> updateGraphProvider;

  public SnapshotTableGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    this.authWiringProvider = authWiringProvider;
    this.updateGraphProvider = updateGraphProvider;
  }

  @Override
  public SnapshotTableGrpcImpl get() {
    // Each get call resolves both providers and constructs a new SnapshotTableGrpcImpl.
    return newInstance(authWiringProvider.get(), updateGraphProvider.get());
  }

  public static SnapshotTableGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    return new SnapshotTableGrpcImpl_Factory(authWiringProvider, updateGraphProvider);
  }

  // Builds from resolved dependencies in constructor order, the wiring first and then the update
  // graph processor.
  public static SnapshotTableGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
    return new SnapshotTableGrpcImpl(authWiring, updateGraph);
  }
}
