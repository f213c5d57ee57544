/*
 * Supplies TicketRouter instances for Dagger from a provider of the full TicketResolver set. get()
 * reads the set and builds a new router through newInstance. The singleton scope is recorded only
 * in the ScopeMetadata annotation, since get() caches nothing itself.
 */
package io.selnerex.server.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.Set;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketRouter_Factory implements Factory<TicketRouter> {
  private final Provider<Set<TicketResolver>> resolversProvider;

  public TicketRouter_Factory(Provider<Set<TicketResolver>> resolversProvider) {
    this.resolversProvider = resolversProvider;
  }

  @Override
  public TicketRouter get() {
    return newInstance(resolversProvider.get());
  }

  public static TicketRouter_Factory create(Provider<Set<TicketResolver>> resolversProvider) {
    return new TicketRouter_Factory(resolversProvider);
  }

  public static TicketRouter newInstance(Set<TicketResolver> resolvers) {
    return new TicketRouter(resolvers);
  }
}
