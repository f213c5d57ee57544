// Stand-in for the Python integration's script session over the jpy evaluator.
package io.selnerex.integrations.python;

import io.selnerex.engine.util.AbstractScriptSession;
import io.selnerex.plugin.type.ObjectTypeLookup;
import org.jpy.PyObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PythonSelnerexSession extends AbstractScriptSession {
    private final PythonEvaluatorJpy evaluator;

    public PythonSelnerexSession(ObjectTypeLookup objectTypeLookup, Listener listener, PythonEvaluatorJpy evaluator) {
        super(objectTypeLookup, listener);
        this.evaluator = evaluator;
    }

    @Override
    protected void evaluate(String script) {
        evaluator.evalScript(script);
    }

    @Override
    public Object getVariable(String name) {
        PyObject value = evaluator.getGlobals().get(name);
        return value == null ? null : unwrap(value);
    }

    @Override
    public Map<String, Object> getVariables() {
        Map<String, Object> variables = new LinkedHashMap<>();
        for (Map.Entry<PyObject, PyObject> e : evaluator.getGlobals().entrySet()) {
            String name = e.getKey().str();
            if (!name.startsWith("__")) {
                variables.put(name, unwrap(e.getValue()));
            }
        }
        return variables;
    }

    @Override
    public void setVariable(String name, Object value) {
        evaluator.getGlobals().setItem(name, value);
    }

    @Override
    public String scriptType() {
        return "Python";
    }

    /** Java objects come back as themselves; Python values stay Python objects. */
    private static Object unwrap(PyObject value) {
        return value.isConvertible() ? value.getObjectValue() : value;
    }
}
