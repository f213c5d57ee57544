/*
 * Dagger factory for ComboAggregateGrpcImpl. get() fetches the table service auth wiring from its
 * provider and builds a new operation through newInstance each time. The singleton scope appears
 * only in the ScopeMetadata annotation; create stores the provider, and get() keeps no instance.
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
public final class ComboAggregateGrpcImpl_Factory implements Factory<ComboAggregateGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public ComboAggregateGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  @Override
  public ComboAggregateGrpcImpl get() {
    return newInstance(authWiringProvider.get());
  }

  public static ComboAggregateGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new ComboAggregateGrpcImpl_Factory(authWiringProvider);
  }

  public static ComboAggregateGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new ComboAggregateGrpcImpl(authWiring);
  }
}
