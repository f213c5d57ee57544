package io.selnerex.server.session;

import java.util.function.BiConsumer;

/**
 * Resolves the tickets of one route, the part of a ticket before its first '/'.
 */
public interface TicketResolver {
    /** The route: "e" for exports, "s" for query-scope variables, "a" for application fields. */
    String ticketRoute();

    /** The export a ticket's path (the part after the route's '/') names; NOT_FOUND when none. */
    <T> SessionState.ExportObject<T> resolve(SessionState session, String path, String logId);

    /** Hands every value this resolver can name, with its ticket, to the visitor. */
    void forAll(SessionState session, BiConsumer<String, Object> visitor);
}
