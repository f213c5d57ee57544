/*
 * Dagger factory for the auth wiring binding. Its get method resolves the AuthorizationProvider
 * and passes it to the static provideAuthWiring, which delegates to the module method and throws
 * if that returns null. No scope is recorded, so each get asks the authorization provider for its
 * wiring again.
 */
package io.selnerex.server.partitionedtable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.codegen.impl.PartitionedTableServiceContextualAuthWiring;
import io.selnerex.server.auth.AuthorizationProvider;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartitionedTableServiceModule_ProvideAuthWiringFactory implements Factory<PartitionedTableServiceContextualAuthWiring> {
  private final Provider<AuthorizationProvider> authProviderProvider;

  public PartitionedTableServiceModule_ProvideAuthWiringFactory(Provider<AuthorizationProvider> authProviderProvider) {
    this.authProviderProvider = authProviderProvider;
  }

  @Override
  public PartitionedTableServiceContextualAuthWiring get() {
    return provideAuthWiring(authProviderProvider.get());
  }

  public static PartitionedTableServiceModule_ProvideAuthWiringFactory create(Provider<AuthorizationProvider> authProviderProvider) {
    return new PartitionedTableServiceModule_ProvideAuthWiringFactory(authProviderProvider);
  }

  public static PartitionedTableServiceContextualAuthWiring provideAuthWiring(AuthorizationProvider authProvider) {
    // checkNotNullFromProvides fails at this point on a null wiring, so no null wiring can be
    // injected through this binding.
    return Preconditions.checkNotNullFromProvides(PartitionedTableServiceModule.provideAuthWiring(authProvider));
  }
}
