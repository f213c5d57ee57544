// Stand-in for the engine's script session: keeps variables and reports their changes after each evaluation.
package io.selnerex.engine.util;

import io.selnerex.engine.context.ExecutionContext;
import io.selnerex.plugin.type.ObjectTypeLookup;

import java.util.LinkedHashMap;
import java.util.Map;

public interface ScriptSession {
    /** Told of the variables that an evaluation created, updated and removed. */
    interface Listener {
        void onScopeChanges(ScriptSession session, Changes changes);
    }

    /** Variable changes of one evaluation (name to the variable's value), or the script's error. */
    final class Changes {
        public final Map<String, Object> created = new LinkedHashMap<>();
        public final Map<String, Object> updated = new LinkedHashMap<>();
        public final Map<String, Object> removed = new LinkedHashMap<>();
        public String error;

        public boolean isEmpty() {
            return created.isEmpty() && updated.isEmpty() && removed.isEmpty();
        }
    }

    /** Runs code in this session and answers what it changed; the listener is told too. */
    Changes evaluateScript(String script);

    Object getVariable(String name);

    /** A snapshot of the current variables. */
    Map<String, Object> getVariables();

    /** Sets a variable; the listener is told of the change. */
    void setVariable(String name, Object value);

    /** The language name: "Groovy" or "Python". */
    String scriptType();

    ExecutionContext getExecutionContext();

    /** The registered object types, which name the types of variables. */
    ObjectTypeLookup getObjectTypeLookup();
}
