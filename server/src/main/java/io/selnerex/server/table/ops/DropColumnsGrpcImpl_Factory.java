/*
 * Dagger factory that builds DropColumnsGrpcImpl, pulling the auth wiring from its provider on
 * each get.
 */
package io.selnerex.server.table.ops;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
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
public final class DropColumnsGrpcImpl_Factory implements Factory<DropColumnsGrpcImpl> {
  // Supplies the auth wiring used for the operation's permission check.
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public DropColumnsGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  // The provider is asked for the wiring on each call.
  @Override
  public DropColumnsGrpcImpl get() {
    return newInstance(authWiringProvider.get());
  }

  // Static entry point that wraps the provider in a new factory.
  public static DropColumnsGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new DropColumnsGrpcImpl_Factory(authWiringProvider);
  }

  // Builds the operation directly from a resolved wiring.
  public static DropColumnsGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new DropColumnsGrpcImpl(authWiring);
  }
}
