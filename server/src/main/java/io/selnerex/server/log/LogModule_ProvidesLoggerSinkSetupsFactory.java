/*
 * Dagger factory for the set of InitSink setups. Each get calls the module method again, which
 * builds a new ordered set with the buffer attach first and runs the service loader anew.
 */
package io.selnerex.server.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.internal.log.InitSink;
import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogModule_ProvidesLoggerSinkSetupsFactory implements Factory<Set<InitSink>> {
  @Override
  public Set<InitSink> get() {
    return providesLoggerSinkSetups();
  }

  public static LogModule_ProvidesLoggerSinkSetupsFactory create() {
    // The factory takes no inputs, so create hands out one shared instance, made lazily.
    return InstanceHolder.INSTANCE;
  }

  public static Set<InitSink> providesLoggerSinkSetups() {
    return Preconditions.checkNotNullFromProvides(LogModule.providesLoggerSinkSetups());
  }

  private static final class InstanceHolder {
    private static final LogModule_ProvidesLoggerSinkSetupsFactory INSTANCE = new LogModule_ProvidesLoggerSinkSetupsFactory();
  }
}
