package io.selnerex.server.session;

import io.grpc.Context;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.selnerex.auth.AuthContext;
import io.selnerex.auth.AuthenticationRequestHandler;
import io.selnerex.server.util.Scheduler;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Signs clients in, hands out session tokens, refreshes and expires them, and finds the session of a call.
 */
public class SessionService {
    /** Turns an error into the status a client is sent. */
    public interface ErrorTransformer {
        StatusRuntimeException transform(Throwable error);
    }

    /** The session of the current call, set by the authentication interceptor. */
    public static final Context.Key<SessionState> SESSION_CONTEXT_KEY = Context.key("selnerex.session");

    /** A session token with the time it stops working. */
    public static final class TokenExpiration {
        public final UUID token;
        public final long deadlineMillis;
        public final SessionState session;

        private TokenExpiration(UUID token, long deadlineMillis, SessionState session) {
            this.token = token;
            this.deadlineMillis = deadlineMillis;
            this.session = session;
        }
    }

    private final Scheduler scheduler;
    private final SessionState.Factory sessionFactory;
    private final long tokenExpireMs;
    private final Map<String, AuthenticationRequestHandler> authRequestHandlers;
    private final Map<UUID, TokenExpiration> tokens = new ConcurrentHashMap<>();
    private final Map<SessionState, TokenExpiration> latestTokens = new ConcurrentHashMap<>();

    public SessionService(Scheduler scheduler, SessionState.Factory sessionFactory, long tokenExpireMs,
            Map<String, AuthenticationRequestHandler> authRequestHandlers) {
        this.scheduler = scheduler;
        this.sessionFactory = sessionFactory;
        this.tokenExpireMs = tokenExpireMs;
        this.authRequestHandlers = authRequestHandlers;
    }

    public Map<String, AuthenticationRequestHandler> getAuthRequestHandlers() {
        return authRequestHandlers;
    }

    public long getExpirationDelayMs() {
        return tokenExpireMs;
    }

    /**
     * Signs in with an authorization value "Scheme payload"; UNAUTHENTICATED when no handler takes the
     * scheme or the handler refuses the payload.
     */
    public AuthContext login(String authorization) {
        if (authorization == null || authorization.isBlank()) {
            throw Status.UNAUTHENTICATED.withDescription("no authorization given").asRuntimeException();
        }
        int space = authorization.indexOf(' ');
        String scheme = space < 0 ? authorization : authorization.substring(0, space);
        String payload = space < 0 ? "" : authorization.substring(space + 1);
        AuthenticationRequestHandler handler = authRequestHandlers.get(scheme);
        if (handler == null) {
            throw Status.UNAUTHENTICATED.withDescription("no authentication handler for " + scheme)
                    .asRuntimeException();
        }
        return handler.login(payload).orElseThrow(
                () -> Status.UNAUTHENTICATED.withDescription(scheme + " refused the sign-in").asRuntimeException());
    }

    /** Opens a session for a signed-in client and answers its first token. */
    public TokenExpiration newSession(AuthContext authContext) {
        return refreshToken(sessionFactory.create(authContext));
    }

    /** Answers a new token for the session; the session lives on until this token expires. */
    public TokenExpiration refreshToken(SessionState session) {
        if (session.isClosed()) {
            throw Status.UNAUTHENTICATED.withDescription("session is closed").asRuntimeException();
        }
        TokenExpiration expiration = new TokenExpiration(UUID.randomUUID(),
                scheduler.currentTimeMillis() + tokenExpireMs, session);
        tokens.put(expiration.token, expiration);
        latestTokens.put(session, expiration);
        scheduler.runAfterDelay(tokenExpireMs + 1, () -> expire(expiration));
        return expiration;
    }

    private void expire(TokenExpiration expiration) {
        tokens.remove(expiration.token);
        if (latestTokens.get(expiration.session) == expiration) {
            closeSession(expiration.session);
        }
    }

    /** The live session of a token, or null when the token is unknown, expired or its session closed. */
    public SessionState getSessionForToken(UUID token) {
        TokenExpiration expiration = tokens.get(token);
        if (expiration == null || expiration.session.isClosed()
                || expiration.deadlineMillis < scheduler.currentTimeMillis()) {
            return null;
        }
        return expiration.session;
    }

    public Optional<SessionState> getOptionalSession() {
        return Optional.ofNullable(SESSION_CONTEXT_KEY.get());
    }

    /** The session of the current call; UNAUTHENTICATED when the call carried no valid token. */
    public SessionState getCurrentSession() {
        return getOptionalSession().orElseThrow(
                () -> Status.UNAUTHENTICATED.withDescription("no session: send authorization Bearer <token>")
                        .asRuntimeException());
    }

    public void closeSession(SessionState session) {
        if (latestTokens.remove(session) != null) {
            tokens.values().removeIf(expiration -> expiration.session == session);
        }
        session.close();
    }

    public void closeAllSessions() {
        latestTokens.keySet().forEach(this::closeSession);
    }
}
