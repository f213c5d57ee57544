/*
 * Maps ticket text to the TicketResolver registered for its route, and also builds and parses
 * export tickets of the form e/<n>. The constructor indexes the injected resolvers by route. Every
 * resolve overload first turns its input into one string, and the String overload splits that
 * string at the first '/' and hands the rest to the matching resolver. visitAll walks all
 * resolvers and prefixes each path with its route.
 */
package io.selnerex.server.session;

import com.google.protobuf.ByteString;
import io.grpc.Status;
import io.selnerex.proto.backplane.grpc.Ticket;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Routes a ticket, UTF-8 text "route/path", to the resolver of its route.
 */
public class TicketRouter {
    /**
     * Keyed by ticketRoute(); a LinkedHashMap keeps the order in which the injected set iterated
     * the resolvers, and visitAll walks them in that order.
     */
    private final Map<String, TicketResolver> resolvers = new LinkedHashMap<>();

    public TicketRouter(Set<TicketResolver> resolvers) {
        for (TicketResolver resolver : resolvers) {
            // put returns the resolver already stored for a route, so a second resolver with the
            // same route fails construction instead of silently replacing the first.
            if (this.resolvers.put(resolver.ticketRoute(), resolver) != null) {
                throw new IllegalArgumentException("two ticket resolvers for route " + resolver.ticketRoute());
            }
        }
    }

    /**
     * For example, 7 becomes the UTF-8 bytes of e/7, which ticketToExportId turns back into 7.
     */
    public static Ticket exportIdToTicket(int exportId) {
        return Ticket.newBuilder().setTicket(ByteString.copyFromUtf8("e/" + exportId)).build();
    }

    /** The export id an {@code e/<n>} ticket names; INVALID_ARGUMENT for any other ticket. */
    public static int ticketToExportId(Ticket ticket, String logId) {
        String text = ticket.getTicket().toString(StandardCharsets.UTF_8);
        if (!text.startsWith("e/")) {
            throw Status.INVALID_ARGUMENT.withDescription(logId + ": not an export ticket: " + text)
                    .asRuntimeException();
        }
        try {
            int id = Integer.parseInt(text.substring(2));
            // Zero and negative ids go through the same catch, so e/0 and e/-3 get the same bad
            // export id error as e/abc.
            if (id <= 0) {
                throw new NumberFormatException();
            }
            return id;
        } catch (NumberFormatException e) {
            throw Status.INVALID_ARGUMENT.withDescription(logId + ": bad export id in " + text).asRuntimeException();
        }
    }

    public <T> SessionState.ExportObject<T> resolve(SessionState session, Ticket ticket, String logId) {
        return resolve(session, ticket.getTicket().toString(StandardCharsets.UTF_8), logId);
    }

    public <T> SessionState.ExportObject<T> resolve(SessionState session, byte[] ticket, String logId) {
        return resolve(session, new String(ticket, StandardCharsets.UTF_8), logId);
    }

    /** Resolves a Flight path descriptor, whose elements mirror a ticket's parts. */
    public <T> SessionState.ExportObject<T> resolve(SessionState session, List<String> path, String logId) {
        return resolve(session, String.join("/", path), logId);
    }

    /** Resolves ticket text; NOT_FOUND when no resolver takes its route. */
    public <T> SessionState.ExportObject<T> resolve(SessionState session, String ticket, String logId) {
        // Splits at the first slash only, so s/a/b routes to s with path a/b. Text with no slash
        // has no route and ends in NOT_FOUND.
        int slash = ticket.indexOf('/');
        TicketResolver resolver = slash < 0 ? null : resolvers.get(ticket.substring(0, slash));
        if (resolver == null) {
            throw Status.NOT_FOUND.withDescription(logId + ": no resolver for ticket " + ticket).asRuntimeException();
        }
        return resolver.resolve(session, ticket.substring(slash + 1), logId);
    }

    /** Hands every value each resolver can name, with its ticket text, to the visitor. */
    public void visitAll(SessionState session, BiConsumer<String, Object> visitor) {
        resolvers.values().forEach(resolver -> resolver.forAll(session,
                (path, value) -> visitor.accept(resolver.ticketRoute() + "/" + path, value)));
    }
}
