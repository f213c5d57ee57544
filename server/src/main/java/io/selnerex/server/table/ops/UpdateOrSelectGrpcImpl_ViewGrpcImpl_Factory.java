/*
 * Provides the nested view operation to the dependency graph: create stores the auth wiring
 * provider, get asks it for a value on each call, and newInstance passes that value to the nested
 * constructor.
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
public final class UpdateOrSelectGrpcImpl_ViewGrpcImpl_Factory implements Factory<UpdateOrSelectGrpcImpl.ViewGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public UpdateOrSelectGrpcImpl_ViewGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  @Override
  public UpdateOrSelectGrpcImpl.ViewGrpcImpl get() {
    // Returns a new operation each time; this factory holds no shared instance.
    return newInstance(authWiringProvider.get());
  }

  public static UpdateOrSelectGrpcImpl_ViewGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    // Stores the provider without resolving it.
    return new UpdateOrSelectGrpcImpl_ViewGrpcImpl_Factory(authWiringProvider);
  }

  // Static constructor route for callers that already hold an auth wiring.
  public static UpdateOrSelectGrpcImpl.ViewGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new UpdateOrSelectGrpcImpl.ViewGrpcImpl(authWiring);
  }
}
