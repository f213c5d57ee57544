/*
 * Dagger factory for the RunScripts binding of InitScriptsModule.ServiceLoader. It has no inputs,
 * so one shared instance serves every caller, and get simply calls the static provider method.
 */
package io.selnerex.server.console.groovy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.engine.util.GroovySelnerexSession;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory implements Factory<GroovySelnerexSession.RunScripts> {
  @Override
  public GroovySelnerexSession.RunScripts get() {
    return providesRunScriptLogic();
  }

  public static InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory create() {
    // The holder class creates that single instance only when create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static GroovySelnerexSession.RunScripts providesRunScriptLogic() {
    return Preconditions.checkNotNullFromProvides(InitScriptsModule.ServiceLoader.providesRunScriptLogic());
  }

  private static final class InstanceHolder {
    private static final InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory INSTANCE = new InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory();
  }
}
