/*
 * Builds ApplicationResolver for dependency injection from a ticket resolver provider; get
 * resolves the provider on each call and passes the result to newInstance, the direct constructor
 * call.
 */
package io.selnerex.server.uri;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.server.appmode.ApplicationTicketResolver;
import javax.inject.Provider;

/**
 * Empty scope metadata, unlike the singleton mark on the operation factories, so the binding is
 * unscoped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationResolver_Factory implements Factory<ApplicationResolver> {
  private final Provider<ApplicationTicketResolver> ticketResolverProvider;

  public ApplicationResolver_Factory(Provider<ApplicationTicketResolver> ticketResolverProvider) {
    this.ticketResolverProvider = ticketResolverProvider;
  }

  @Override
  public ApplicationResolver get() {
    return newInstance(ticketResolverProvider.get());
  }

  public static ApplicationResolver_Factory create(Provider<ApplicationTicketResolver> ticketResolverProvider) {
    return new ApplicationResolver_Factory(ticketResolverProvider);
  }

  public static ApplicationResolver newInstance(ApplicationTicketResolver ticketResolver) {
    return new ApplicationResolver(ticketResolver);
  }
}
