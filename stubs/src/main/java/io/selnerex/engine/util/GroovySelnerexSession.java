// Stand-in for the engine's Groovy session: a GroovyShell over a binding, init scripts from the service loader.
package io.selnerex.engine.util;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import io.selnerex.plugin.type.ObjectTypeLookup;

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

    private final Binding binding = new Binding();
    private final GroovyShell shell = new GroovyShell(binding);

    public GroovySelnerexSession(ObjectTypeLookup objectTypeLookup, Listener listener, RunScripts runScripts) {
        super(objectTypeLookup, listener);
        for (String script : runScripts.scripts()) {
            evaluate(script);
        }
    }

    @Override
    protected void evaluate(String script) {
        shell.evaluate(script);
    }

    @Override
    public Object getVariable(String name) {
        return binding.hasVariable(name) ? binding.getVariable(name) : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getVariables() {
        return new LinkedHashMap<>(binding.getVariables());
    }

    @Override
    public void setVariable(String name, Object value) {
        binding.setVariable(name, value);
    }

    @Override
    public String scriptType() {
        return "Groovy";
    }
}
