// Stand-in for the auth API's anonymous handler: every client is let in as an anonymous user.
package io.selnerex.auth;

import java.util.Optional;
import java.util.UUID;

public class AnonymousAuthenticationHandler implements AuthenticationRequestHandler {
    @Override
    public String getAuthType() {
        return "Anonymous";
    }

    @Override
    public Optional<AuthContext> login(String payload) {
        return Optional.of(new AuthContext("anonymous-" + UUID.randomUUID()));
    }
}
