/*
 * Resolves tickets of route "e" to exports of the calling session. The path is parsed as an
 * integer id and looked up in that session, and forAll visits only the exports that are still in
 * the EXPORTED state.
 */
package io.selnerex.server.session;

import io.grpc.Status;
import io.selnerex.server.auth.AuthorizationProvider;

import java.util.function.BiConsumer;

/**
 * Resolves {@code e/<n>}: export n of the calling session.
 */
public class ExportTicketResolver implements TicketResolver {
    private final AuthorizationProvider authProvider;

    public ExportTicketResolver(AuthorizationProvider authProvider) {
        this.authProvider = authProvider;
    }

    @Override
    public String ticketRoute() {
        return "e";
    }

    /**
     * The calling session's export; UNAUTHENTICATED without a session, NOT_FOUND when the session has no
     * such export, FAILED_PRECONDITION when it failed.
     */
    @Override
    public <T> SessionState.ExportObject<T> resolve(SessionState session, String path, String logId) {
        if (session == null) {
            throw Status.UNAUTHENTICATED.withDescription(logId + ": exports need a session").asRuntimeException();
        }
        int id;
        try {
            // A path of "7" gives id 7, while "x7" or "" fails as INVALID_ARGUMENT; the session
            // check above comes first.
            id = Integer.parseInt(path);
        } catch (NumberFormatException e) {
            throw Status.INVALID_ARGUMENT.withDescription(logId + ": bad export id " + path).asRuntimeException();
        }
        SessionState.ExportObject<T> export = session.getExport(id);
        // get is called only for its check, which throws FAILED_PRECONDITION for a failed or
        // released export, so a caller never receives an unusable one.
        export.get();
        return export;
    }

    @Override
    public void forAll(SessionState session, BiConsumer<String, Object> visitor) {
        // getExports answers a copy, so exports released during the walk do not change the map
        // being iterated.
        session.getExports().forEach((id, export) -> {
            if (export.getState() == SessionState.ExportState.EXPORTED) {
                visitor.accept(Integer.toString(id), export.get());
            }
        });
    }
}
