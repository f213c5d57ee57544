/*
 * Dagger factory that makes a PythonSelnerexSession. get pulls the object types, the application
 * service acting as change listener, and the Jpy evaluator from their providers. It passes them to
 * the module's bindPythonSession, which constructs the session. The static create and
 * bindPythonSession let a component build the factory, or call the provision directly with values
 * it already has.
 */
package io.selnerex.server.console.python;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.integrations.python.PythonEvaluatorJpy;
import io.selnerex.integrations.python.PythonSelnerexSession;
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
public final class PythonConsoleSessionModule_BindPythonSessionFactory implements Factory<PythonSelnerexSession> {
  private final PythonConsoleSessionModule module;

  private final Provider<ObjectTypes> objectTypesProvider;

  private final Provider<ApplicationServiceGrpcImpl> changeListenerProvider;

  private final Provider<PythonEvaluatorJpy> pythonEvaluatorProvider;

  public PythonConsoleSessionModule_BindPythonSessionFactory(PythonConsoleSessionModule module, Provider<ObjectTypes> objectTypesProvider, Provider<ApplicationServiceGrpcImpl> changeListenerProvider, Provider<PythonEvaluatorJpy> pythonEvaluatorProvider) {
    this.module = module;
    this.objectTypesProvider = objectTypesProvider;
    this.changeListenerProvider = changeListenerProvider;
    this.pythonEvaluatorProvider = pythonEvaluatorProvider;
  }

  @Override
  public PythonSelnerexSession get() {
    // The providers are resolved on every call, and the module method always calls new, so each
    // get yields a newly constructed session.
    return bindPythonSession(module, objectTypesProvider.get(), changeListenerProvider.get(), pythonEvaluatorProvider.get());
  }

  public static PythonConsoleSessionModule_BindPythonSessionFactory create(PythonConsoleSessionModule module, Provider<ObjectTypes> objectTypesProvider, Provider<ApplicationServiceGrpcImpl> changeListenerProvider, Provider<PythonEvaluatorJpy> pythonEvaluatorProvider) {
    return new PythonConsoleSessionModule_BindPythonSessionFactory(module, objectTypesProvider, changeListenerProvider, pythonEvaluatorProvider);
  }

  public static PythonSelnerexSession bindPythonSession(PythonConsoleSessionModule instance, ObjectTypes objectTypes, ApplicationServiceGrpcImpl changeListener, PythonEvaluatorJpy pythonEvaluator) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.bindPythonSession(objectTypes, changeListener, pythonEvaluator));
  }
}
