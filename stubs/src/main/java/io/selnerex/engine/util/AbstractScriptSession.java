// Stand-in for the engine's script session base: diffs the variables around each evaluation and tells the listener.
package io.selnerex.engine.util;

import io.selnerex.engine.context.ExecutionContext;
import io.selnerex.engine.context.QueryScope;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.plugin.type.ObjectTypeLookup;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractScriptSession implements ScriptSession, QueryScope {
    protected final ObjectTypeLookup objectTypeLookup;
    private final Listener listener;
    private final ExecutionContext executionContext;

    protected AbstractScriptSession(ObjectTypeLookup objectTypeLookup, Listener listener) {
        this.objectTypeLookup = objectTypeLookup;
        this.listener = listener;
        this.executionContext = new ExecutionContext(this, UpdateGraphProcessor.DEFAULT, null);
    }

    /** Evaluates the script in the language of the session. */
    protected abstract void evaluate(String script);

    @Override
    public synchronized Changes evaluateScript(String script) {
        Map<String, Object> before = new LinkedHashMap<>(getVariables());
        Changes changes = new Changes();
        try {
            executionContext.apply(() -> {
                evaluate(script);
                return null;
            });
        } catch (RuntimeException e) {
            changes.error = e.getMessage() == null ? e.toString() : e.getMessage();
        }
        Map<String, Object> after = getVariables();
        after.forEach((name, value) -> {
            if (!before.containsKey(name)) {
                changes.created.put(name, value);
            } else if (before.get(name) != value) {
                changes.updated.put(name, value);
            }
        });
        before.forEach((name, value) -> {
            if (!after.containsKey(name)) {
                changes.removed.put(name, value);
            }
        });
        if (listener != null && !changes.isEmpty()) {
            listener.onScopeChanges(this, changes);
        }
        return changes;
    }

    @Override
    public Map<String, Object> toMap() {
        return getVariables();
    }

    @Override
    public ExecutionContext getExecutionContext() {
        return executionContext;
    }
}
