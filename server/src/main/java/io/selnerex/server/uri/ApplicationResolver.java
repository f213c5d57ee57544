/*
 * Maps an app URI to the value of one field of a loaded application: the first path segment picks
 * the application through the ticket resolver, and the third names the field.
 */
package io.selnerex.server.uri;

import io.selnerex.appmode.ApplicationState;
import io.selnerex.server.appmode.ApplicationTicketResolver;
import io.selnerex.uri.resolver.UriResolver;

import java.net.URI;
import java.util.Set;

/**
 * Resolves {@code app:///<app id>/field/<name>}: a field of a loaded application.
 */
public class ApplicationResolver implements UriResolver {
    private final ApplicationTicketResolver ticketResolver;

    public ApplicationResolver(ApplicationTicketResolver ticketResolver) {
        this.ticketResolver = ticketResolver;
    }

    @Override
    public Set<String> schemes() {
        return Set.of("app");
    }

    @Override
    public boolean isResolvable(URI uri) {
        return schemes().contains(uri.getScheme());
    }

    @Override
    public Object resolve(URI uri) {
        String[] parts = uri.getPath() == null ? new String[0] : uri.getPath().replaceFirst("^/", "").split("/");
        if (parts.length != 3 || !parts[1].equals("field")) {
            throw new IllegalArgumentException("URI " + uri + " is not app:///<app id>/field/<name>");
        }
        ApplicationState app = ticketResolver.getApplication(parts[0]);
        // A missing application and a missing field end in the same error.
        ApplicationState.Field field = app == null ? null : app.getField(parts[2]);
        if (field == null) {
            throw new IllegalArgumentException("URI " + uri + " names no field of a loaded application");
        }
        return field.value;
    }
}
