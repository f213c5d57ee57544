/*
 * Dagger factory for the natural join operation, built from an auth wiring provider and an update
 * graph processor provider. The providers are stored in the constructor and read only in get. get
 * then hands the two resolved values to newInstance, which calls the constructor with the wiring
 * first. Singleton scope is recorded on the class so a component can reuse one instance.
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
public final class JoinTablesGrpcImpl_NaturalJoinTablesGrpcImpl_Factory implements Factory<JoinTablesGrpcImpl.NaturalJoinTablesGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  private final Provider<UpdateGraphProcessor> updateGraphProvider;

  public JoinTablesGrpcImpl_NaturalJoinTablesGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    this.authWiringProvider = authWiringProvider;
    this.updateGraphProvider = updateGraphProvider;
  }

  @Override
  public JoinTablesGrpcImpl.NaturalJoinTablesGrpcImpl get() {
    // Resolves both providers on each call; repeated calls create distinct
    // NaturalJoinTablesGrpcImpl objects.
    return newInstance(authWiringProvider.get(), updateGraphProvider.get());
  }

  public static JoinTablesGrpcImpl_NaturalJoinTablesGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    return new JoinTablesGrpcImpl_NaturalJoinTablesGrpcImpl_Factory(authWiringProvider, updateGraphProvider);
  }

  // Builds from resolved values without consulting any provider, keeping the constructor's
  // argument order.
  public static JoinTablesGrpcImpl.NaturalJoinTablesGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
    return new JoinTablesGrpcImpl.NaturalJoinTablesGrpcImpl(authWiring, updateGraph);
  }
}
