/*
 * Dagger factory behind UriModule.bindResolvers: get pulls the resolver set from its provider and
 * passes it to the module method. Each get builds a new UriResolvers, because the Singleton scope
 * recorded in ScopeMetadata is applied by the component that wraps this factory.
 */
package io.selnerex.server.uri;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.uri.resolver.UriResolver;
import io.selnerex.uri.resolver.UriResolvers;
import java.util.Set;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UriModule_BindResolversFactory implements Factory<UriResolvers> {
  private final Provider<Set<UriResolver>> resolversProvider;

  public UriModule_BindResolversFactory(Provider<Set<UriResolver>> resolversProvider) {
    this.resolversProvider = resolversProvider;
  }

  @Override
  public UriResolvers get() {
    return bindResolvers(resolversProvider.get());
  }

  public static UriModule_BindResolversFactory create(Provider<Set<UriResolver>> resolversProvider) {
    return new UriModule_BindResolversFactory(resolversProvider);
  }

  public static UriResolvers bindResolvers(Set<UriResolver> resolvers) {
    // checkNotNullFromProvides throws NullPointerException if the Provides method returns null,
    // since that method is not marked Nullable.
    return Preconditions.checkNotNullFromProvides(UriModule.bindResolvers(resolvers));
  }
}
