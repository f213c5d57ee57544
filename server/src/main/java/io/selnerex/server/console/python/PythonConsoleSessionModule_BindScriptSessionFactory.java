/*
 * Dagger factory for the python entry of the script-session map. get takes the Python session from
 * its provider and returns it through the module's bindScriptSession, which hands back that same
 * object as a ScriptSession.
 */
package io.selnerex.server.console.python;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.integrations.python.PythonSelnerexSession;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PythonConsoleSessionModule_BindScriptSessionFactory implements Factory<ScriptSession> {
  private final PythonConsoleSessionModule module;

  private final Provider<PythonSelnerexSession> pythonSessionProvider;

  public PythonConsoleSessionModule_BindScriptSessionFactory(PythonConsoleSessionModule module, Provider<PythonSelnerexSession> pythonSessionProvider) {
    this.module = module;
    this.pythonSessionProvider = pythonSessionProvider;
  }

  @Override
  public ScriptSession get() {
    // The module method returns its argument, so the map entry is whatever session the Python
    // session provider yields on this call.
    return bindScriptSession(module, pythonSessionProvider.get());
  }

  public static PythonConsoleSessionModule_BindScriptSessionFactory create(PythonConsoleSessionModule module, Provider<PythonSelnerexSession> pythonSessionProvider) {
    return new PythonConsoleSessionModule_BindScriptSessionFactory(module, pythonSessionProvider);
  }

  public static ScriptSession bindScriptSession(PythonConsoleSessionModule instance, PythonSelnerexSession pythonSession) {
    // Null results are rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindScriptSession(pythonSession));
  }
}
