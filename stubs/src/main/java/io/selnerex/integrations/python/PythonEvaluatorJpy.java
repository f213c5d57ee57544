// Stand-in for the Python integration's evaluator: runs code in CPython inside the JVM through jpy.
package io.selnerex.integrations.python;

import org.jpy.PyDictWrapper;
import org.jpy.PyInputMode;
import org.jpy.PyLib;
import org.jpy.PyModule;
import org.jpy.PyObject;

import java.io.File;
import java.util.Arrays;
import java.util.Optional;

public class PythonEvaluatorJpy {
    /** Points Python's sys.stdout and sys.stderr at Java's System.out and System.err, so scripts' prints are logged. */
    private static final String JAVA_STREAMS = String.join("\n",
            "import sys, jpy",
            "class JavaStream:",
            "    def __init__(self, name): self.name = name",
            "    def write(self, text):",
            "        getattr(jpy.get_type('java.lang.System'), self.name).print(text)",
            "        return len(text)",
            "    def flush(self): getattr(jpy.get_type('java.lang.System'), self.name).flush()",
            "sys.stdout = JavaStream('out')",
            "sys.stderr = JavaStream('err')",
            "");

    private final PyDictWrapper globals;

    private PythonEvaluatorJpy(PyDictWrapper globals) {
        this.globals = globals;
    }

    /** Starts Python (once per process) and answers an evaluator over a copy of __main__'s globals. */
    public static synchronized PythonEvaluatorJpy withGlobalCopy() {
        findLibraries();
        if (!PyLib.isPythonRunning()) {
            PyLib.startPython();
            PyObject.executeCode(JAVA_STREAMS, PyInputMode.SCRIPT, PyModule.getBuiltins().call("dict"), null).close();
        }
        return new PythonEvaluatorJpy(PyModule.getMain().getAttribute("__dict__").asDict().copy());
    }

    /**
     * Sets jpy's library properties, unless given: libpython from the JVM's library folders, and
     * jpy's two modules from the python3 dist-packages folder beside one of them.
     */
    private static void findLibraries() {
        String[] dirs = System.getProperty("java.library.path", "").split(File.pathSeparator);
        setIfAbsent("jpy.pythonLib", dirs, "", "libpython3", ".so.1");
        setIfAbsent("jpy.jpyLib", dirs, "python3/dist-packages", "jpy.", ".so");
        setIfAbsent("jpy.jdlLib", dirs, "python3/dist-packages", "jdl.", ".so");
    }

    private static void setIfAbsent(String property, String[] dirs, String sub, String prefix, String suffix) {
        if (System.getProperty(property) != null) {
            return;
        }
        Optional<File> found = Arrays.stream(dirs)
                .map(dir -> new File(dir, sub).listFiles((d, name) -> name.startsWith(prefix) && name.endsWith(suffix)))
                .filter(files -> files != null && files.length > 0)
                .map(files -> files[0])
                .findFirst();
        System.setProperty(property, found.orElseThrow(() -> new IllegalStateException("no " + prefix + "*"
                + suffix + " found for " + property + "; install python3-jpy and libpython3.11")).getPath());
    }

    public void evalScript(String script) {
        PyObject.executeCode(script, PyInputMode.SCRIPT, globals.unwrap(), null).close();
    }

    public PyDictWrapper getGlobals() {
        return globals;
    }
}
