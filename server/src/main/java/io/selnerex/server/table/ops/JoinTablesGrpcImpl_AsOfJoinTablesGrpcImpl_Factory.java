/*
 * Dagger factory for the as-of join operation. It holds one provider for the table-service auth
 * wiring and one for the update graph processor. get asks each provider for a value, auth wiring
 * first, and passes both to newInstance, which calls the two-argument constructor in that order.
 * create only stores the providers, while newInstance builds directly from values that are already
 * resolved.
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
public final class JoinTablesGrpcImpl_AsOfJoinTablesGrpcImpl_Factory implements Factory<JoinTablesGrpcImpl.AsOfJoinTablesGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  private final Provider<UpdateGraphProcessor> updateGraphProvider;

  public JoinTablesGrpcImpl_AsOfJoinTablesGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    this.authWiringProvider = authWiringProvider;
    this.updateGraphProvider = updateGraphProvider;
  }

  @Override
  public JoinTablesGrpcImpl.AsOfJoinTablesGrpcImpl get() {
    // Every get call constructs a new operation; the singleton scope recorded on the class is what
    // allows a component to keep just one.
    return newInstance(authWiringProvider.get(), updateGraphProvider.get());
  }

  public static JoinTablesGrpcImpl_AsOfJoinTablesGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    return new JoinTablesGrpcImpl_AsOfJoinTablesGrpcImpl_Factory(authWiringProvider, updateGraphProvider);
  }

  // Builds without providers, so the caller must supply both dependencies already resolved.
  public static JoinTablesGrpcImpl.AsOfJoinTablesGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
    return new JoinTablesGrpcImpl.AsOfJoinTablesGrpcImpl(authWiring, updateGraph);
  }
}
