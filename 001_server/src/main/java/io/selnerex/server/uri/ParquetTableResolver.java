package io.selnerex.server.uri;

import io.selnerex.uri.resolver.UriResolver;

import java.net.URI;
import java.util.Set;

/**
 * Resolves file URIs of its format into tables.
 */
public class ParquetTableResolver implements UriResolver {
    public ParquetTableResolver() {
    }

    @Override
    public Set<String> schemes() {
        return Set.of("file");
    }

    @Override
    public boolean isResolvable(URI uri) {
        return false;
    }

    @Override
    public Object resolve(URI uri) {
        throw new UnsupportedOperationException("not resolved yet: " + uri);
    }
}
