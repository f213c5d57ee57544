/*
 * Dagger factory that builds CreateInputTableGrpcImpl, taking a fresh auth wiring from its
 * provider on each get.
 */
package io.selnerex.server.table.ops;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import javax.inject.Provider;

/**
 * The scope metadata records that the binding is declared as a singleton.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateInputTableGrpcImpl_Factory implements Factory<CreateInputTableGrpcImpl> {
  // Supplies the auth wiring whose permission check the operation delegates to.
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public CreateInputTableGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  // Resolves the provider at call time, not at factory construction.
  @Override
  public CreateInputTableGrpcImpl get() {
    return newInstance(authWiringProvider.get());
  }

  // Static entry point used by generated components to wrap the provider.
  public static CreateInputTableGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new CreateInputTableGrpcImpl_Factory(authWiringProvider);
  }

  // Builds the operation directly from an already resolved wiring, with no provider involved.
  public static CreateInputTableGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new CreateInputTableGrpcImpl(authWiring);
  }
}
