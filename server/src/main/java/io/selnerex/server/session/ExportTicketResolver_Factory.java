/*
 * Builds ExportTicketResolver instances for the dependency graph. get takes the
 * AuthorizationProvider from its provider on every call and passes it to newInstance. create
 * builds the factory and newInstance builds the resolver directly. The singleton scope appears
 * only as metadata, and this class caches nothing itself.
 */
package io.selnerex.server.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.server.auth.AuthorizationProvider;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExportTicketResolver_Factory implements Factory<ExportTicketResolver> {
  private final Provider<AuthorizationProvider> authProviderProvider;

  public ExportTicketResolver_Factory(Provider<AuthorizationProvider> authProviderProvider) {
    this.authProviderProvider = authProviderProvider;
  }

  @Override
  public ExportTicketResolver get() {
    return newInstance(authProviderProvider.get());
  }

  public static ExportTicketResolver_Factory create(Provider<AuthorizationProvider> authProviderProvider) {
    return new ExportTicketResolver_Factory(authProviderProvider);
  }

  public static ExportTicketResolver newInstance(AuthorizationProvider authProvider) {
    return new ExportTicketResolver(authProvider);
  }
}
