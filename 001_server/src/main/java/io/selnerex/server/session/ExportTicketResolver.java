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

    @Override
    public <T> SessionState.ExportObject<T> resolve(SessionState session, String path, String logId) {
        int id;
        try {
            id = Integer.parseInt(path);
        } catch (NumberFormatException e) {
            throw Status.INVALID_ARGUMENT.withDescription(logId + ": bad export id " + path).asRuntimeException();
        }
        return session.getExport(id);
    }

    @Override
    public void forAll(SessionState session, BiConsumer<String, Object> visitor) {
        session.getExports().forEach((id, export) -> {
            if (export.getState() == SessionState.ExportState.EXPORTED) {
                visitor.accept(Integer.toString(id), export.get());
            }
        });
    }
}
