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

    /** The globals but Python's own dunder names, as Python objects. */
    @Override
    protected Map<String, Object> rawVariables() {
        Map<String, Object> variables = new LinkedHashMap<>();
        for (Map.Entry<PyObject, PyObject> e : evaluator.getGlobals().entrySet()) {
            String name = e.getKey().str();
            if (!name.startsWith("__")) {
                variables.put(name, e.getValue());
            }
        }
        return variables;
    }

    /** Java objects and plain values come back as Java values; other Python values stay Python objects. */
    @Override
    protected Object unwrap(Object raw) {
        PyObject value = (PyObject) raw;
        return value.isConvertible() ? value.getObjectValue() : value;
    }

    /** The same Python object, whatever wrapper jpy made for it. */
    @Override
    protected boolean same(Object before, Object after) {
        return ((PyObject) before).getPointer() == ((PyObject) after).getPointer();
    }

    @Override
    protected void assign(String name, Object value) {
        evaluator.getGlobals().setItem(name, value);
    }

    @Override
    public String scriptType() {
        return "Python";
    }
}
