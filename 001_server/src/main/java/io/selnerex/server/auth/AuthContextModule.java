package io.selnerex.server.auth;

import dagger.Module;
import dagger.Provides;
import io.selnerex.auth.AnonymousAuthenticationHandler;
import io.selnerex.auth.AuthenticationRequestHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The authentication handlers by scheme: anonymous unless {@code AuthHandlers} names handler classes
 * (comma separated, each with a public no-argument constructor).
 */
@Module
public class AuthContextModule {
    @Provides
    public Map<String, AuthenticationRequestHandler> bindAuthHandlerMap() {
        Map<String, AuthenticationRequestHandler> handlers = new LinkedHashMap<>();
        String names = System.getProperty("AuthHandlers", AnonymousAuthenticationHandler.class.getName());
        for (String name : names.split(",")) {
            if (name.isBlank()) {
                continue;
            }
            try {
                AuthenticationRequestHandler handler = (AuthenticationRequestHandler) Class.forName(name.trim())
                        .getDeclaredConstructor().newInstance();
                handlers.put(handler.getAuthType(), handler);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create authentication handler " + name, e);
            }
        }
        return handlers;
    }
}
