/*
 * Dagger bindings that build a PythonSelnerexSession from the object types, the application
 * service acting as change listener, and a Jpy evaluator. That same session is also added to the
 * map of script sessions.
 */
package io.selnerex.server.console.python;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.integrations.python.PythonEvaluatorJpy;
import io.selnerex.integrations.python.PythonSelnerexSession;
import io.selnerex.server.appmode.ApplicationServiceGrpcImpl;
import io.selnerex.server.plugin.type.ObjectTypes;

/**
 * The Python console session, under the console type "python".
 */
@Module
public class PythonConsoleSessionModule {
    /**
     * The session goes into the map under the key python as the same object, not wrapped.
     */
    @Provides
    @IntoMap
    @StringKey("python")
    ScriptSession bindScriptSession(PythonSelnerexSession pythonSession) {
        return pythonSession;
    }

    @Provides
    PythonSelnerexSession bindPythonSession(ObjectTypes objectTypes, ApplicationServiceGrpcImpl changeListener,
            PythonEvaluatorJpy pythonEvaluator) {
        return new PythonSelnerexSession(objectTypes, changeListener, pythonEvaluator);
    }
}
