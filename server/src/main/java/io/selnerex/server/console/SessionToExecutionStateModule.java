package io.selnerex.server.console;

import dagger.Module;
import dagger.Provides;
import io.selnerex.engine.context.ExecutionContext;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.server.auth.AuthorizationProvider;

/**
 * A session's execution context: the script session's query scope and update graph.
 */
@Module
public class SessionToExecutionStateModule {
    @Provides
    static ExecutionContext bindExecutionContext(ScriptSession session, AuthorizationProvider authProvider) {
        return session.getExecutionContext();
    }
}
