/*
 * Builds the map from authentication type to handler on the first call and returns that same
 * unmodifiable map on every call after it; synchronization keeps two concurrent first calls from
 * each building one.
 */
package io.selnerex.server.auth;

import dagger.Module;
import dagger.Provides;
import io.selnerex.auth.AnonymousAuthenticationHandler;
import io.selnerex.auth.AuthenticationRequestHandler;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The authentication handlers by scheme: the anonymous handler plus the handler classes {@code AuthHandlers}
 * names (comma separated, each with a public no-argument constructor), made once per module.
 */
@Module
public class AuthContextModule {
    private Map<String, AuthenticationRequestHandler> handlers;

    @Provides
    public synchronized Map<String, AuthenticationRequestHandler> bindAuthHandlerMap() {
        // The map is cached only after a build that succeeds, so a failed build is tried again on
        // the next call.
        if (handlers != null) {
            return handlers;
        }
        Map<String, AuthenticationRequestHandler> made = new LinkedHashMap<>();
        AuthenticationRequestHandler anonymous = new AnonymousAuthenticationHandler();
        made.put(anonymous.getAuthType(), anonymous);
        // Names are trimmed, so "a.X, b.Y" yields two classes. An empty property gives one blank
        // name, which is skipped, leaving only the anonymous handler.
        for (String name : System.getProperty("AuthHandlers", "").split(",")) {
            if (name.isBlank()) {
                continue;
            }
            try {
                AuthenticationRequestHandler handler = (AuthenticationRequestHandler) Class.forName(name.trim())
                        .getDeclaredConstructor().newInstance();
                // Keyed by getAuthType, so a later handler of the same type replaces an earlier
                // one, the anonymous handler included.
                made.put(handler.getAuthType(), handler);
            } catch (ReflectiveOperationException | ClassCastException e) {
                // A missing class, a class that is not a handler, or a class without an accessible
                // no-argument constructor makes the whole provision fail.
                throw new IllegalStateException("Cannot create authentication handler " + name, e);
            }
        }
        handlers = Collections.unmodifiableMap(made);
        return handlers;
    }
}
