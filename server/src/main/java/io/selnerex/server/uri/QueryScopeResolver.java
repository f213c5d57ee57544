package io.selnerex.server.uri;

import io.selnerex.engine.util.ScriptSession;
import io.selnerex.uri.resolver.UriResolver;

import java.net.URI;
import java.util.Set;

/**
 * Resolves {@code scope:///<name>}: a variable of the server's query scope.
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
        // Any URI with the scope scheme is accepted here, so a bad name fails only later, in
        // resolve.
        return schemes().contains(uri.getScheme());
    }

    @Override
    public Object resolve(URI uri) {
        String name = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
        Object value = scriptSession.getVariable(name);
        if (value == null) {
            throw new IllegalArgumentException("URI " + uri + " names no variable of the query scope");
        }
        return value;
    }
}
