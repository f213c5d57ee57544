/*
 * Serves the a ticket route. A path of the form <app id>/f/<field name> resolves to the value of
 * that field in an application registered through onApplicationLoad. Applications are held in a
 * concurrent map by id, a load with a taken id is refused, and forAll visits every field of every
 * loaded application using the same path form.
 */
package io.selnerex.server.appmode;

import io.grpc.Status;
import io.selnerex.appmode.ApplicationState;
import io.selnerex.server.auth.AuthorizationProvider;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.TicketResolver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/**
 * Resolves {@code a/<app id>/f/<field>}: a field of a running application.
 */
public class ApplicationTicketResolver implements TicketResolver {
    private final AuthorizationProvider authProvider;
    /**
     * A ConcurrentHashMap, so putIfAbsent makes the id check and the insert one atomic step.
     */
    private final Map<String, ApplicationState> applications = new ConcurrentHashMap<>();

    public ApplicationTicketResolver(AuthorizationProvider authProvider) {
        this.authProvider = authProvider;
    }

    /** Makes the application's fields resolvable; IllegalArgumentException when its id is taken. */
    public void onApplicationLoad(ApplicationState app) {
        // putIfAbsent returns the existing entry when the id is taken, so the first application
        // loaded under an id stays and any later one is refused.
        if (applications.putIfAbsent(app.id(), app) != null) {
            throw new IllegalArgumentException("an application with id " + app.id() + " is loaded already");
        }
    }

    public ApplicationState getApplication(String id) {
        return applications.get(id);
    }

    @Override
    public String ticketRoute() {
        return "a";
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> SessionState.ExportObject<T> resolve(SessionState session, String path, String logId) {
        // With limit 3, gc/f/a/b splits into gc, f and a/b, so a field name may itself contain
        // slashes. gc/x/y fails the f check, and gc/f fails the length check.
        String[] parts = path.split("/", 3);
        if (parts.length != 3 || !parts[1].equals("f")) {
            throw Status.INVALID_ARGUMENT.withDescription(logId + ": application tickets are a/<app>/f/<field>")
                    .asRuntimeException();
        }
        ApplicationState app = applications.get(parts[0]);
        // An unknown application and an unknown field both end as NOT_FOUND with the same message.
        ApplicationState.Field field = app == null ? null : app.getField(parts[2]);
        if (field == null) {
            throw Status.NOT_FOUND.withDescription(logId + ": no field " + parts[2] + " in application " + parts[0])
                    .asRuntimeException();
        }
        // The cast to T is unchecked, so a caller expecting another type fails only where it uses
        // the value.
        return SessionState.wrapAsExport((T) field.value);
    }

    @Override
    public void forAll(SessionState session, BiConsumer<String, Object> visitor) {
        // Paths are given without the a route, which is the form resolve accepts.
        applications.values().forEach(app -> app.listFields()
                .forEach((name, field) -> visitor.accept(app.id() + "/f/" + name, field.value)));
    }
}
