/*
 * Dagger factory that builds FetchTableGrpcImpl, pulling the auth wiring from its provider on each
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
 * The scope metadata here names no scope, so the binding carries no scope annotation.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchTableGrpcImpl_Factory implements Factory<FetchTableGrpcImpl> {
  // Supplies the auth wiring used for the operation's permission check.
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public FetchTableGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  // The provider is asked for the wiring on each call.
  @Override
  public FetchTableGrpcImpl get() {
    return newInstance(authWiringProvider.get());
  }

  // Static entry point that wraps the provider in a new factory.
  public static FetchTableGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new FetchTableGrpcImpl_Factory(authWiringProvider);
  }

  // Builds the operation directly from a resolved wiring.
  public static FetchTableGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new FetchTableGrpcImpl(authWiring);
  }
}
