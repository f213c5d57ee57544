/*
 * Dagger factory for StreamToLogBuffer. get fetches the log buffer, and the module wraps it in a
 * new StreamToLogBuffer that feeds that buffer.
 */
package io.selnerex.server.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.io.logger.LogBuffer;
import io.selnerex.io.logger.StreamToLogBuffer;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogModule_ProvidesStreamToLogBufferFactory implements Factory<StreamToLogBuffer> {
  private final Provider<LogBuffer> logBufferProvider;

  public LogModule_ProvidesStreamToLogBufferFactory(Provider<LogBuffer> logBufferProvider) {
    this.logBufferProvider = logBufferProvider;
  }

  @Override
  public StreamToLogBuffer get() {
    // The module returns one static buffer, so every instance made here writes to that same
    // buffer.
    return providesStreamToLogBuffer(logBufferProvider.get());
  }

  public static LogModule_ProvidesStreamToLogBufferFactory create(Provider<LogBuffer> logBufferProvider) {
    return new LogModule_ProvidesStreamToLogBufferFactory(logBufferProvider);
  }

  public static StreamToLogBuffer providesStreamToLogBuffer(LogBuffer logBuffer) {
    // Null results raise a NullPointerException.
    return Preconditions.checkNotNullFromProvides(LogModule.providesStreamToLogBuffer(logBuffer));
  }
}
