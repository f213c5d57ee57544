// Stand-in for the engine's script session base: diffs the variables around each change and tells the listener.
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

    /** The variables as the language holds them; compared with {@link #same} to find updates. */
    protected abstract Map<String, Object> rawVariables();

    /** The Java value of a variable as the language holds it. */
    protected Object unwrap(Object raw) {
        return raw;
    }

    protected boolean same(Object before, Object after) {
        return before == after;
    }

    protected abstract void assign(String name, Object value);

    @Override
    public synchronized Changes evaluateScript(String script) {
        return observe(() -> evaluate(script));
    }

    @Override
    public synchronized void setVariable(String name, Object value) {
        observe(() -> assign(name, value));
    }

    /** Runs the work in this session's context and answers (and reports) the variables it changed. */
    private Changes observe(Runnable work) {
        Map<String, Object> before = rawVariables();
        Changes changes = new Changes();
        try {
            executionContext.apply(() -> {
                work.run();
                return null;
            });
        } catch (Exception | AssertionError e) {
            changes.error = e.getMessage() == null ? e.toString() : e.getMessage();
        }
        Map<String, Object> after = rawVariables();
        after.forEach((name, value) -> {
            if (!before.containsKey(name)) {
                changes.created.put(name, unwrap(value));
            } else if (!same(before.get(name), value)) {
                changes.updated.put(name, unwrap(value));
            }
        });
        before.forEach((name, value) -> {
            if (!after.containsKey(name)) {
                changes.removed.put(name, unwrap(value));
            }
        });
        if (listener != null && !changes.isEmpty()) {
            listener.onScopeChanges(this, changes);
        }
        return changes;
    }

    @Override
    public Object getVariable(String name) {
        Object raw = rawVariables().get(name);
        return raw == null ? null : unwrap(raw);
    }

    @Override
    public Map<String, Object> getVariables() {
        Map<String, Object> variables = new LinkedHashMap<>();
        rawVariables().forEach((name, raw) -> variables.put(name, unwrap(raw)));
        return variables;
    }

    @Override
    public Map<String, Object> toMap() {
        return getVariables();
    }

    @Override
    public ObjectTypeLookup getObjectTypeLookup() {
        return objectTypeLookup;
    }

    @Override
    public ExecutionContext getExecutionContext() {
        return executionContext;
    }
}
