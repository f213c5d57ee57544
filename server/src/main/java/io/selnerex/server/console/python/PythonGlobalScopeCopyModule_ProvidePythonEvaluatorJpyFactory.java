/*
 * Dagger factory for the PythonEvaluatorJpy binding. It has no inputs, so a single shared factory
 * calls the module's static method, which returns PythonEvaluatorJpy.withGlobalCopy() on each get.
 */
package io.selnerex.server.console.python;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.integrations.python.PythonEvaluatorJpy;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory implements Factory<PythonEvaluatorJpy> {
  @Override
  public PythonEvaluatorJpy get() {
    return providePythonEvaluatorJpy();
  }

  public static PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory create() {
    // The holder class creates that instance lazily, on the first call to create.
    return InstanceHolder.INSTANCE;
  }

  public static PythonEvaluatorJpy providePythonEvaluatorJpy() {
    // A null evaluator causes a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(PythonGlobalScopeCopyModule.providePythonEvaluatorJpy());
  }

  private static final class InstanceHolder {
    private static final PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory INSTANCE = new PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory();
  }
}
