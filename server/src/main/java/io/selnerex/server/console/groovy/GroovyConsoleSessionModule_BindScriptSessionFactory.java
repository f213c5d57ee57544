/*
 * Dagger factory for the generic ScriptSession binding on the Groovy side. get takes the Groovy
 * session from its provider and passes it to the module's bindScriptSession, so the ScriptSession
 * is built from whatever that provider yields.
 */
package io.selnerex.server.console.groovy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.engine.util.GroovySelnerexSession;
import io.selnerex.engine.util.ScriptSession;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroovyConsoleSessionModule_BindScriptSessionFactory implements Factory<ScriptSession> {
  private final GroovyConsoleSessionModule module;

  private final Provider<GroovySelnerexSession> groovySessionProvider;

  public GroovyConsoleSessionModule_BindScriptSessionFactory(GroovyConsoleSessionModule module, Provider<GroovySelnerexSession> groovySessionProvider) {
    this.module = module;
    this.groovySessionProvider = groovySessionProvider;
  }

  @Override
  public ScriptSession get() {
    // The Groovy session is fetched on every get, before the module method runs.
    return bindScriptSession(module, groovySessionProvider.get());
  }

  public static GroovyConsoleSessionModule_BindScriptSessionFactory create(GroovyConsoleSessionModule module, Provider<GroovySelnerexSession> groovySessionProvider) {
    return new GroovyConsoleSessionModule_BindScriptSessionFactory(module, groovySessionProvider);
  }

  public static ScriptSession bindScriptSession(GroovyConsoleSessionModule instance, GroovySelnerexSession groovySession) {
    // Rejects a null result with a NullPointerException instead of returning it to the caller.
    return Preconditions.checkNotNullFromProvides(instance.bindScriptSession(groovySession));
  }
}
