package io.selnerex.server.plugin.python;

import io.selnerex.engine.util.ScriptSession;
import io.selnerex.integrations.python.PythonSelnerexSession;
import io.selnerex.plugin.Registration;
import io.selnerex.plugin.type.ObjectType;
import org.jpy.PyInputMode;
import org.jpy.PyObject;

import javax.inject.Provider;

/**
 * Registers the plugins that the Python session's packages name, when the console is Python: each
 * entry point of the group {@value #GROUP} is loaded and called, and what it answers is registered
 * as an object type.
 */
public class PythonPluginsRegistration implements Registration {
    public static final String GROUP = "selnerex.plugin";

    private final Provider<ScriptSession> scriptSessionProvider;

    public PythonPluginsRegistration(Provider<ScriptSession> scriptSessionProvider) {
        this.scriptSessionProvider = scriptSessionProvider;
    }

    @Override
    public void registerInto(Callback callback) {
        if (!(scriptSessionProvider.get() instanceof PythonSelnerexSession)) {
            return;
        }
        PyObject plugins = PyObject.executeCode("[entry.load()() for entry in __import__('importlib.metadata')"
                + ".metadata.entry_points(group='" + GROUP + "')]", PyInputMode.EXPRESSION);
        for (PyObject plugin : plugins.asList()) {
            callback.register(plugin.createProxy(ObjectType.class));
        }
    }
}
