/*
 * Builds UpdateByGrpcImpl for dependency injection: get pulls the auth wiring from its provider on
 * each call and passes it to newInstance, the direct constructor call, which is also open to
 * callers holding a resolved wiring.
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
public final class UpdateByGrpcImpl_Factory implements Factory<UpdateByGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public UpdateByGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  @Override
  public UpdateByGrpcImpl get() {
    return newInstance(authWiringProvider.get());
  }

  // Only stores the provider; nothing is resolved until get.
  public static UpdateByGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new UpdateByGrpcImpl_Factory(authWiringProvider);
  }

  public static UpdateByGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new UpdateByGrpcImpl(authWiring);
  }
}
