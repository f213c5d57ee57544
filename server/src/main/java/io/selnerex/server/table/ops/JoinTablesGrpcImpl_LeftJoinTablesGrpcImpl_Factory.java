/*
 * Dagger factory for the left join operation. It keeps providers for the auth wiring and the
 * update graph processor and touches them only inside get. get resolves the wiring and then the
 * update graph, and newInstance passes them to the constructor in the same order. create is a
 * static wrapper around the constructor.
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
public final class JoinTablesGrpcImpl_LeftJoinTablesGrpcImpl_Factory implements Factory<JoinTablesGrpcImpl.LeftJoinTablesGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  private final Provider<UpdateGraphProcessor> updateGraphProvider;

  public JoinTablesGrpcImpl_LeftJoinTablesGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    this.authWiringProvider = authWiringProvider;
    this.updateGraphProvider = updateGraphProvider;
  }

  @Override
  public JoinTablesGrpcImpl.LeftJoinTablesGrpcImpl get() {
    // No instance is retained here, so each get call yields a separate operation built from the
    // current provider values.
    return newInstance(authWiringProvider.get(), updateGraphProvider.get());
  }

  public static JoinTablesGrpcImpl_LeftJoinTablesGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    return new JoinTablesGrpcImpl_LeftJoinTablesGrpcImpl_Factory(authWiringProvider, updateGraphProvider);
  }

  // Expects already-resolved dependencies in constructor order: auth wiring, then update graph
  // processor.
  public static JoinTablesGrpcImpl.LeftJoinTablesGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
    return new JoinTablesGrpcImpl.LeftJoinTablesGrpcImpl(authWiring, updateGraph);
  }
}
