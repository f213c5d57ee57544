/*
 * Dagger factory that builds TailByGrpcImpl from two providers, the auth wiring and the update
 * graph, resolving both on each get.
 */
package io.selnerex.server.table.ops;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import javax.inject.Provider;

/**
 * The scope metadata marks the binding as a singleton.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeadOrTailByGrpcImpl_TailByGrpcImpl_Factory implements Factory<HeadOrTailByGrpcImpl.TailByGrpcImpl> {
  // Supplies the auth wiring used for the permission check.
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  // Supplies the update graph handed to the operation's constructor.
  private final Provider<UpdateGraphProcessor> updateGraphProvider;

  // Stores both providers without resolving them.
  public HeadOrTailByGrpcImpl_TailByGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    this.authWiringProvider = authWiringProvider;
    this.updateGraphProvider = updateGraphProvider;
  }

  @Override
  public HeadOrTailByGrpcImpl.TailByGrpcImpl get() {
    // Both providers are resolved at call time, in constructor argument order.
    return newInstance(authWiringProvider.get(), updateGraphProvider.get());
  }

  // Static entry point that wraps both providers in a new factory.
  public static HeadOrTailByGrpcImpl_TailByGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    return new HeadOrTailByGrpcImpl_TailByGrpcImpl_Factory(authWiringProvider, updateGraphProvider);
  }

  // Builds the operation directly from resolved dependencies.
  public static HeadOrTailByGrpcImpl.TailByGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring, UpdateGraphProcessor updateGraph) {
    return new HeadOrTailByGrpcImpl.TailByGrpcImpl(authWiring, updateGraph);
  }
}
