/*
 * Dagger factory for the sort operation, needing only a provider of the table-service auth wiring.
 * get resolves the wiring and passes it to newInstance, which calls the constructor. The class
 * records singleton scope. create stores the provider without resolving it.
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
public final class SortTableGrpcImpl_Factory implements Factory<SortTableGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public SortTableGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  @Override
  public SortTableGrpcImpl get() {
    // Resolves the provider on every call and constructs a new SortTableGrpcImpl.
    return newInstance(authWiringProvider.get());
  }

  public static SortTableGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new SortTableGrpcImpl_Factory(authWiringProvider);
  }

  // Builds directly from a resolved wiring, without any provider.
  public static SortTableGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new SortTableGrpcImpl(authWiring);
  }
}
