package io.selnerex.server.uri;

import io.selnerex.server.appmode.ApplicationTicketResolver;
import io.selnerex.uri.resolver.UriResolver;

import java.net.URI;
import java.util.Set;

/**
 * Resolves app: URIs.
 */
public class ApplicationResolver implements UriResolver {
    private final ApplicationTicketResolver ticketResolver;

    public ApplicationResolver(ApplicationTicketResolver ticketResolver) {
        this.ticketResolver = ticketResolver;
    }

    @Override
    public Set<String> schemes() {
        return Set.of("app");
    }

    @Override
    public boolean isResolvable(URI uri) {
        return schemes().contains(uri.getScheme());
    }

    @Override
    public Object resolve(URI uri) {
        throw new UnsupportedOperationException("not resolved yet: " + uri);
    }
}
