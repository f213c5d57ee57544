package io.selnerex.server.appmode;

import io.selnerex.appmode.ApplicationState;
import io.selnerex.engine.util.ScriptSession;

import java.util.Set;

import javax.inject.Provider;

/**
 * Starts the applications at server start and makes their fields resolvable.
 */
public class ApplicationInjector {
    private final Provider<ScriptSession> scriptSessionProvider;
    private final ApplicationTicketResolver ticketResolver;
    private final ApplicationState.Listener applicationListener;
    private final Set<ApplicationState.Factory> factories;

    public ApplicationInjector(Provider<ScriptSession> scriptSessionProvider, ApplicationTicketResolver ticketResolver,
            ApplicationState.Listener applicationListener, Set<ApplicationState.Factory> factories) {
        this.scriptSessionProvider = scriptSessionProvider;
        this.ticketResolver = ticketResolver;
        this.applicationListener = applicationListener;
        this.factories = factories;
    }

    public void run() {
        for (ApplicationState.Factory factory : factories) {
            ApplicationState app = factory.create(applicationListener);
            if (app != null) {
                ticketResolver.onApplicationLoad(app);
            }
        }
    }
}
