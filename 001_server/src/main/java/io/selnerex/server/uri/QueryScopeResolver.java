package io.selnerex.server.uri;

import io.selnerex.engine.util.ScriptSession;
import io.selnerex.uri.resolver.UriResolver;

import java.net.URI;
import java.util.Set;

/**
 * Resolves scope: URIs.
 */
public class QueryScopeResolver implements UriResolver {
    private final ScriptSession scriptSession;

    public QueryScopeResolver(ScriptSession scriptSession) {
        this.scriptSession = scriptSession;
    }

    @Override
    public Set<String> schemes() {
        return Set.of("scope");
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
