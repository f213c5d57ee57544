// Stand-in for the engine's Groovy session: a GroovyShell over a binding, init scripts from the service loader.
package io.selnerex.engine.util;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import io.selnerex.plugin.type.ObjectTypeLookup;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class GroovySelnerexSession extends AbstractScriptSession {
    /** Decides which init scripts run when a session starts. */
    public interface RunScripts {
        /** The init scripts' sources, in the order they run. */
        Iterable<String> scripts();
    }

    /** An init script found by the service loader. */
    public interface InitScript {
        String getScriptPath();

        int priority();
    }

    private final Map<String, Object> variables = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Binding binding = new Binding(variables);
    private final GroovyShell shell = new GroovyShell(binding);

    public GroovySelnerexSession(ObjectTypeLookup objectTypeLookup, Listener listener, RunScripts runScripts) {
        super(objectTypeLookup, listener);
        for (String script : runScripts.scripts()) {
            Changes changes = evaluateScript(script);
            if (changes.error != null) {
                throw new IllegalStateException("init script failed: " + changes.error);
            }
        }
    }

    @Override
    protected void evaluate(String script) {
        shell.evaluate(script);
    }

    @Override
    protected Map<String, Object> rawVariables() {
        synchronized (variables) {
            return new LinkedHashMap<>(variables);
        }
    }

    @Override
    protected void assign(String name, Object value) {
        binding.setVariable(name, value);
    }

    @Override
    public String scriptType() {
        return "Groovy";
    }
}
