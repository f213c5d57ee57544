// Stand-in for the URI module's resolver set: hands a URI to the resolver that takes it.
package io.selnerex.uri.resolver;

import java.net.URI;
import java.util.Set;

public final class UriResolvers {
    private final Set<UriResolver> resolvers;

    public UriResolvers(Set<UriResolver> resolvers) {
        this.resolvers = resolvers;
    }

    public Object resolve(URI uri) throws InterruptedException {
        for (UriResolver resolver : resolvers) {
            if (resolver.isResolvable(uri)) {
                return resolver.resolve(uri);
            }
        }
        throw new UnsupportedOperationException("No resolver for URI " + uri);
    }
}
