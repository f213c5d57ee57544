/*
 * Produces a ScriptSession by calling provideScriptSession on a held module instance, passing a
 * map from string keys to ScriptSession providers. The module object is required because that
 * method is an instance method, not a static one. get fetches the map from its provider on each
 * call and forwards it with the module to the static provideScriptSession, which checks the result
 * for null.
 */
package io.selnerex.server.runner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.engine.util.ScriptSession;

import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SelnerexApiServerModule_ProvideScriptSessionFactory implements Factory<ScriptSession> {
  // Held because provideScriptSession is called on this object; the other factories here call
  // static module methods and keep no module.
  private final SelnerexApiServerModule module;

  // The map's values are providers, so no ScriptSession in it exists until its own get is called.
  private final Provider<Map<String, Provider<ScriptSession>>> scriptTypesProvider;

  public SelnerexApiServerModule_ProvideScriptSessionFactory(SelnerexApiServerModule module,
      Provider<Map<String, Provider<ScriptSession>>> scriptTypesProvider) {
    this.module = module;
    this.scriptTypesProvider = scriptTypesProvider;
  }

  @Override
  public ScriptSession get() {
    return provideScriptSession(module, scriptTypesProvider.get());
  }

  public static SelnerexApiServerModule_ProvideScriptSessionFactory create(
      SelnerexApiServerModule module, Provider<Map<String, Provider<ScriptSession>>> scriptTypesProvider) {
    return new SelnerexApiServerModule_ProvideScriptSessionFactory(module, scriptTypesProvider);
  }

  public static ScriptSession provideScriptSession(SelnerexApiServerModule instance,
      Map<String, Provider<ScriptSession>> scriptTypes) {
    // A null from the module method makes checkNotNullFromProvides throw, so callers never receive
    // a null session.
    return Preconditions.checkNotNullFromProvides(instance.provideScriptSession(scriptTypes));
  }
}
