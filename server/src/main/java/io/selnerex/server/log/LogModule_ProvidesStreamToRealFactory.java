/*
 * Dagger factory for StreamToPrintStreams. get resolves two PrintStream providers, out and then
 * err, and the module wraps them in a new StreamToPrintStreams.
 */
package io.selnerex.server.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.base.system.StreamToPrintStreams;
import java.io.PrintStream;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogModule_ProvidesStreamToRealFactory implements Factory<StreamToPrintStreams> {
  private final Provider<PrintStream> outProvider;

  private final Provider<PrintStream> errProvider;

  public LogModule_ProvidesStreamToRealFactory(Provider<PrintStream> outProvider, Provider<PrintStream> errProvider) {
    this.outProvider = outProvider;
    this.errProvider = errProvider;
  }

  @Override
  public StreamToPrintStreams get() {
    // The first provider's stream is passed as out and the second as err; swapping the arguments
    // would route each kind of output to the other stream.
    return providesStreamToReal(outProvider.get(), errProvider.get());
  }

  public static LogModule_ProvidesStreamToRealFactory create(Provider<PrintStream> outProvider, Provider<PrintStream> errProvider) {
    return new LogModule_ProvidesStreamToRealFactory(outProvider, errProvider);
  }

  public static StreamToPrintStreams providesStreamToReal(PrintStream out, PrintStream err) {
    // Rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(LogModule.providesStreamToReal(out, err));
  }
}
