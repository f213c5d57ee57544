/*
 * Dagger factory for ApplyPreviewColumnsGrpcImpl. get() asks the provider for the table service
 * auth wiring and builds a new operation through newInstance on every call. create only stores the
 * provider, and the ScopeMetadata annotation names no scope, so nothing is cached.
 */
package io.selnerex.server.table.ops;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplyPreviewColumnsGrpcImpl_Factory implements Factory<ApplyPreviewColumnsGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public ApplyPreviewColumnsGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  @Override
  public ApplyPreviewColumnsGrpcImpl get() {
    return newInstance(authWiringProvider.get());
  }

  public static ApplyPreviewColumnsGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new ApplyPreviewColumnsGrpcImpl_Factory(authWiringProvider);
  }

  public static ApplyPreviewColumnsGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new ApplyPreviewColumnsGrpcImpl(authWiring);
  }
}
