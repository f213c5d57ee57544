/*
 * Supplies UnstructuredFilterTableGrpcImpl instances to the dependency graph from one auth wiring
 * provider; get resolves that provider on each call and hands the value to newInstance, which is
 * the plain constructor call.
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
public final class UnstructuredFilterTableGrpcImpl_Factory implements Factory<UnstructuredFilterTableGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public UnstructuredFilterTableGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  @Override
  public UnstructuredFilterTableGrpcImpl get() {
    // The factory keeps no instance of its own, so every call constructs a new operation.
    return newInstance(authWiringProvider.get());
  }

  public static UnstructuredFilterTableGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new UnstructuredFilterTableGrpcImpl_Factory(authWiringProvider);
  }

  // Lets callers that already hold the auth wiring skip the provider.
  public static UnstructuredFilterTableGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new UnstructuredFilterTableGrpcImpl(authWiring);
  }
}
