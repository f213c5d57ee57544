/*
 * Dagger factory for the distinct operation, built from a provider of the table-service auth
 * wiring. get resolves the wiring and passes it to newInstance, which calls the one-argument
 * constructor. The class records singleton scope, so a component can keep one instance. create
 * only stores the provider.
 */
package io.selnerex.server.table.ops;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectDistinctGrpcImpl_Factory implements Factory<SelectDistinctGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public SelectDistinctGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  @Override
  public SelectDistinctGrpcImpl get() {
    // The provider is read on every call, and each call builds a new SelectDistinctGrpcImpl.
    return newInstance(authWiringProvider.get());
  }

  public static SelectDistinctGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new SelectDistinctGrpcImpl_Factory(authWiringProvider);
  }

  // Skips the provider and builds from a wiring the caller already holds.
  public static SelectDistinctGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new SelectDistinctGrpcImpl(authWiring);
  }
}
