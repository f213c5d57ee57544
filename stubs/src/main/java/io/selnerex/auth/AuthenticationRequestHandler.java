// Stand-in for the auth API's request handler: signs a client in from an authorization scheme's payload.
package io.selnerex.auth;

import java.util.Optional;

public interface AuthenticationRequestHandler {
    /** The scheme name this handler takes, as sent before the payload in the authorization header. */
    String getAuthType();

    /** Signs in with the payload that followed the scheme; empty when the payload is refused. */
    Optional<AuthContext> login(String payload);

    /** Called once when the server starts, with the address clients reach it on. */
    default void initialize(String targetUrl) {
    }
}
