/*
 * Dagger factory for the LogSink binding. A single shared factory returns the module's static
 * sink, so each get yields the very same sink that LogInit and the sink setups work on.
 */
package io.selnerex.server.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.io.logger.LogSink;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogModule_ProvidesLogSinkFactory implements Factory<LogSink> {
  @Override
  public LogSink get() {
    return providesLogSink();
  }

  public static LogModule_ProvidesLogSinkFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogSink providesLogSink() {
    // A null sink would raise a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LogModule.providesLogSink());
  }

  private static final class InstanceHolder {
    private static final LogModule_ProvidesLogSinkFactory INSTANCE = new LogModule_ProvidesLogSinkFactory();
  }
}
