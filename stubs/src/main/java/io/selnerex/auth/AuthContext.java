// Stand-in for the auth API's context: who a session belongs to.
package io.selnerex.auth;

public class AuthContext {
    private final String user;

    public AuthContext(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "AuthContext{" + user + "}";
    }
}
