/*
 * Builds a GroovySelnerexSession for Dagger from three inputs: the object types, the application
 * service acting as change listener, and the init-script runner. get pulls all three from their
 * providers on every call, in that order, and hands them to the module's bindGroovySession. The
 * static create builds the factory from the module and its providers. The static bindGroovySession
 * lets a caller that already holds the three values skip the providers.
 */
package io.selnerex.server.console.groovy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.engine.util.GroovySelnerexSession;
import io.selnerex.server.appmode.ApplicationServiceGrpcImpl;
import io.selnerex.server.plugin.type.ObjectTypes;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroovyConsoleSessionModule_BindGroovySessionFactory implements Factory<GroovySelnerexSession> {
  private final GroovyConsoleSessionModule module;

  private final Provider<ObjectTypes> objectTypesProvider;

  private final Provider<ApplicationServiceGrpcImpl> changeListenerProvider;

  private final Provider<GroovySelnerexSession.RunScripts> runScriptsProvider;

  public GroovyConsoleSessionModule_BindGroovySessionFactory(GroovyConsoleSessionModule module, Provider<ObjectTypes> objectTypesProvider, Provider<ApplicationServiceGrpcImpl> changeListenerProvider, Provider<GroovySelnerexSession.RunScripts> runScriptsProvider) {
    this.module = module;
    this.objectTypesProvider = objectTypesProvider;
    this.changeListenerProvider = changeListenerProvider;
    this.runScriptsProvider = runScriptsProvider;
  }

  @Override
  public GroovySelnerexSession get() {
    // Each call asks the providers again, so whether the inputs are shared or new depends on how
    // those providers are scoped.
    return bindGroovySession(module, objectTypesProvider.get(), changeListenerProvider.get(), runScriptsProvider.get());
  }

  public static GroovyConsoleSessionModule_BindGroovySessionFactory create(GroovyConsoleSessionModule module, Provider<ObjectTypes> objectTypesProvider, Provider<ApplicationServiceGrpcImpl> changeListenerProvider, Provider<GroovySelnerexSession.RunScripts> runScriptsProvider) {
    return new GroovyConsoleSessionModule_BindGroovySessionFactory(module, objectTypesProvider, changeListenerProvider, runScriptsProvider);
  }

  public static GroovySelnerexSession bindGroovySession(GroovyConsoleSessionModule instance, ObjectTypes objectTypes, ApplicationServiceGrpcImpl changeListener, GroovySelnerexSession.RunScripts runScripts) {
    // A null returned by the module method becomes a NullPointerException here instead of being
    // passed on into the graph.
    return Preconditions.checkNotNullFromProvides(instance.bindGroovySession(objectTypes, changeListener, runScripts));
  }
}
