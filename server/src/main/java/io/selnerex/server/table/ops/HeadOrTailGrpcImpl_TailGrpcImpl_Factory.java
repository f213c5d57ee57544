/*
 * Dagger factory that builds the TailGrpcImpl operation nested in HeadOrTailGrpcImpl from a
 * provider of table-service auth wiring. get takes one wiring from the provider and passes it to
 * newInstance, so every get call constructs a new operation. The class records singleton scope,
 * which lets a component keep one instance. create only wraps the provider and builds nothing.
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
public final class HeadOrTailGrpcImpl_TailGrpcImpl_Factory implements Factory<HeadOrTailGrpcImpl.TailGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public HeadOrTailGrpcImpl_TailGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  @Override
  public HeadOrTailGrpcImpl.TailGrpcImpl get() {
    // The provider is asked on each get call, so the operation receives whatever wiring the
    // provider returns at that moment.
    return newInstance(authWiringProvider.get());
  }

  public static HeadOrTailGrpcImpl_TailGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new HeadOrTailGrpcImpl_TailGrpcImpl_Factory(authWiringProvider);
  }

  public static HeadOrTailGrpcImpl.TailGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new HeadOrTailGrpcImpl.TailGrpcImpl(authWiring);
  }
}
