package io.selnerex.server.console.python;

import dagger.Module;
import dagger.Provides;
import io.selnerex.integrations.python.PythonEvaluatorJpy;

/**
 * The Python evaluator, over a copy of the interpreter's global scope.
 */
@Module
public class PythonGlobalScopeCopyModule {
    @Provides
    static PythonEvaluatorJpy providePythonEvaluatorJpy() {
        return PythonEvaluatorJpy.withGlobalCopy();
    }
}
