/*
 * Builds a GroovySelnerexSession from the object types, the application service as change
 * listener, and RunScripts, and adds it to the map of script sessions under the key groovy.
 */
package io.selnerex.server.console.groovy;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import io.selnerex.engine.util.GroovySelnerexSession;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.server.appmode.ApplicationServiceGrpcImpl;
import io.selnerex.server.plugin.type.ObjectTypes;

/**
 * The Groovy console session, under the console type "groovy".
 */
@Module
public class GroovyConsoleSessionModule {
    /**
     * Non-static and unscoped, so the module instance is needed to call it, and each call yields
     * whatever bindGroovySession supplies.
     */
    @Provides
    @IntoMap
    @StringKey("groovy")
    ScriptSession bindScriptSession(GroovySelnerexSession groovySession) {
        return groovySession;
    }

    @Provides
    GroovySelnerexSession bindGroovySession(ObjectTypes objectTypes, ApplicationServiceGrpcImpl changeListener,
            GroovySelnerexSession.RunScripts runScripts) {
        // A new session is made on every call.
        return new GroovySelnerexSession(objectTypes, changeListener, runScripts);
    }
}
