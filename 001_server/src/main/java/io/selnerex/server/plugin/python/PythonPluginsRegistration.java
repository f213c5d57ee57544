package io.selnerex.server.plugin.python;

import io.selnerex.engine.util.ScriptSession;
import io.selnerex.integrations.python.PythonSelnerexSession;
import io.selnerex.plugin.Registration;

import javax.inject.Provider;

/**
 * Registers the plugins that the Python session's packages name, when the console is Python.
 */
public class PythonPluginsRegistration implements Registration {
    private final Provider<ScriptSession> scriptSessionProvider;

    public PythonPluginsRegistration(Provider<ScriptSession> scriptSessionProvider) {
        this.scriptSessionProvider = scriptSessionProvider;
    }

    @Override
    public void registerInto(Callback callback) {
        if (!(scriptSessionProvider.get() instanceof PythonSelnerexSession)) {
            return;
        }
        // filled in with the Python plugins issue
    }
}
