/*
 * Supplies the nested update operation to the dependency graph: the single auth wiring provider is
 * stored by create, resolved on every get, and the value goes to newInstance, which constructs the
 * operation directly.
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
public final class UpdateOrSelectGrpcImpl_UpdateGrpcImpl_Factory implements Factory<UpdateOrSelectGrpcImpl.UpdateGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public UpdateOrSelectGrpcImpl_UpdateGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  @Override
  public UpdateOrSelectGrpcImpl.UpdateGrpcImpl get() {
    // A new operation per call, built from whatever the provider returns at that moment.
    return newInstance(authWiringProvider.get());
  }

  public static UpdateOrSelectGrpcImpl_UpdateGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    // Holds the provider only; no lookup happens here.
    return new UpdateOrSelectGrpcImpl_UpdateGrpcImpl_Factory(authWiringProvider);
  }

  // Lets code holding a resolved wiring build the operation without a provider.
  public static UpdateOrSelectGrpcImpl.UpdateGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new UpdateOrSelectGrpcImpl.UpdateGrpcImpl(authWiring);
  }
}
