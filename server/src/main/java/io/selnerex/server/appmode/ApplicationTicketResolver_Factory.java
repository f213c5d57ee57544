/*
 * Dagger factory that builds an ApplicationTicketResolver from the authorization provider its
 * provider supplies.
 */
package io.selnerex.server.appmode;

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
public final class ApplicationTicketResolver_Factory implements Factory<ApplicationTicketResolver> {
  private final Provider<AuthorizationProvider> authProviderProvider;

  public ApplicationTicketResolver_Factory(Provider<AuthorizationProvider> authProviderProvider) {
    this.authProviderProvider = authProviderProvider;
  }

  @Override
  public ApplicationTicketResolver get() {
    // Reads the provider on each call and constructs a fresh resolver every time.
    return newInstance(authProviderProvider.get());
  }

  public static ApplicationTicketResolver_Factory create(Provider<AuthorizationProvider> authProviderProvider) {
    // Stores the provider only; nothing is drawn from it until get.
    return new ApplicationTicketResolver_Factory(authProviderProvider);
  }

  public static ApplicationTicketResolver newInstance(AuthorizationProvider authProvider) {
    // Builds the resolver from a ready authorization provider; get delegates here.
    return new ApplicationTicketResolver(authProvider);
  }
}
