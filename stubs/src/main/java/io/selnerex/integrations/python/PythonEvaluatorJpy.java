// Stand-in for the Python integration's evaluator: runs code in CPython inside the JVM through jpy.
package io.selnerex.integrations.python;

import org.jpy.PyDictWrapper;
import org.jpy.PyInputMode;
import org.jpy.PyLib;
import org.jpy.PyModule;
import org.jpy.PyObject;

public class PythonEvaluatorJpy {
    private final PyDictWrapper globals;

    private PythonEvaluatorJpy(PyDictWrapper globals) {
        this.globals = globals;
    }

    /** Starts Python (once per process) and answers an evaluator over a copy of __main__'s globals. */
    public static PythonEvaluatorJpy withGlobalCopy() {
        if (!PyLib.isPythonRunning()) {
            PyLib.startPython();
        }
        PyObject mainGlobals = PyModule.getMain().getAttribute("__dict__");
        return new PythonEvaluatorJpy(mainGlobals.asDict().copy());
    }

    public void evalScript(String script) {
        PyObject.executeCode(script, PyInputMode.SCRIPT, globals.unwrap(), null).close();
    }

    public PyDictWrapper getGlobals() {
        return globals;
    }
}
