/*
 * Dagger module that wraps the injected set of UriResolver bindings in one singleton UriResolvers.
 */
package io.selnerex.server.uri;

import dagger.Module;
import dagger.Provides;
import io.selnerex.uri.resolver.UriResolver;
import io.selnerex.uri.resolver.UriResolvers;

import java.util.Set;

import javax.inject.Singleton;

@Module
public class UriModule {
    @Provides
    @Singleton
    static UriResolvers bindResolvers(Set<UriResolver> resolvers) {
        return new UriResolvers(resolvers);
    }
}
