/*
 * Dagger factory that builds EmptyTableGrpcImpl, pulling the auth wiring from its provider on each
 * get.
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
public final class EmptyTableGrpcImpl_Factory implements Factory<EmptyTableGrpcImpl> {
  // Supplies the auth wiring used for the operation's permission check.
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public EmptyTableGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  // The provider is asked for the wiring on each call.
  @Override
  public EmptyTableGrpcImpl get() {
    return newInstance(authWiringProvider.get());
  }

  // Static entry point that wraps the provider in a new factory.
  public static EmptyTableGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new EmptyTableGrpcImpl_Factory(authWiringProvider);
  }

  // Builds the operation directly from a resolved wiring.
  public static EmptyTableGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new EmptyTableGrpcImpl(authWiring);
  }
}
