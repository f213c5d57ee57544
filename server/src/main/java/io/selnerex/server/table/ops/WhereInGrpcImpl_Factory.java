/*
 * Supplies WhereInGrpcImpl instances for dependency injection from two providers, the
 * table-service auth wiring and the update graph processor; get resolves both on every call and
 * passes them to newInstance, the plain constructor call.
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
public final class WhereInGrpcImpl_Factory implements Factory<WhereInGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  // Second constructor argument; queried alongside the auth wiring provider on each get.
  private final Provider<UpdateGraphProcessor> updateGraphProvider;

  public WhereInGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    this.authWiringProvider = authWiringProvider;
    this.updateGraphProvider = updateGraphProvider;
  }

  @Override
  public WhereInGrpcImpl get() {
    return newInstance(authWiringProvider.get(), updateGraphProvider.get());
  }

  // Only stores the two providers; resolution waits for get.
  public static WhereInGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    return new WhereInGrpcImpl_Factory(authWiringProvider, updateGraphProvider);
  }

  // Static constructor route for callers holding resolved values; the argument order matches the
  // constructor.
  public static WhereInGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
    return new WhereInGrpcImpl(authWiring, updateGraph);
  }
}
