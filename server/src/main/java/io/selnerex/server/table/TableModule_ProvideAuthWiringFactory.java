/*
 * Dagger factory for the table service's auth wiring. get() takes the AuthorizationProvider from
 * its provider and passes it to the static provideAuthWiring, which calls
 * TableModule.provideAuthWiring. create only wraps the provider, and a new lookup happens on every
 * get().
 */
package io.selnerex.server.table;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.server.auth.AuthorizationProvider;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TableModule_ProvideAuthWiringFactory implements Factory<TableServiceContextualAuthWiring> {
  private final Provider<AuthorizationProvider> authProviderProvider;

  public TableModule_ProvideAuthWiringFactory(Provider<AuthorizationProvider> authProviderProvider) {
    this.authProviderProvider = authProviderProvider;
  }

  @Override
  public TableServiceContextualAuthWiring get() {
    return provideAuthWiring(authProviderProvider.get());
  }

  public static TableModule_ProvideAuthWiringFactory create(Provider<AuthorizationProvider> authProviderProvider) {
    return new TableModule_ProvideAuthWiringFactory(authProviderProvider);
  }

  public static TableServiceContextualAuthWiring provideAuthWiring(AuthorizationProvider authProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so injection fails here instead of handing null to the table service.
    return Preconditions.checkNotNullFromProvides(TableModule.provideAuthWiring(authProvider));
  }
}
