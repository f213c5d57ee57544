/*
 * Dagger factory for the LogBuffer binding. A single shared factory returns the module's static
 * buffer, so every get gives the same instance, sized by the selnerex.logBuffer.size property
 * (default 1024).
 */
package io.selnerex.server.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.io.logger.LogBuffer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogModule_ProvidesLogBufferFactory implements Factory<LogBuffer> {
  @Override
  public LogBuffer get() {
    return providesLogBuffer();
  }

  public static LogModule_ProvidesLogBufferFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogBuffer providesLogBuffer() {
    // A null buffer would raise a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(LogModule.providesLogBuffer());
  }

  private static final class InstanceHolder {
    private static final LogModule_ProvidesLogBufferFactory INSTANCE = new LogModule_ProvidesLogBufferFactory();
  }
}
