/*
 * Dagger factory for StandardStreamState. get takes the set of StandardStreamReceiver bindings
 * from its provider and passes it to the module, which wraps it in a new StandardStreamState. The
 * scope metadata records javax.inject.Singleton; any sharing of one state is done outside this
 * class.
 */
package io.selnerex.server.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.base.system.StandardStreamReceiver;
import io.selnerex.base.system.StandardStreamState;
import java.util.Set;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogModule_ProvidesStandardStreamStateFactory implements Factory<StandardStreamState> {
  private final Provider<Set<StandardStreamReceiver>> receiversProvider;

  public LogModule_ProvidesStandardStreamStateFactory(Provider<Set<StandardStreamReceiver>> receiversProvider) {
    this.receiversProvider = receiversProvider;
  }

  @Override
  public StandardStreamState get() {
    // The receiver set is fetched on every get, so each call builds a fresh state over the set the
    // provider returns.
    return providesStandardStreamState(receiversProvider.get());
  }

  public static LogModule_ProvidesStandardStreamStateFactory create(Provider<Set<StandardStreamReceiver>> receiversProvider) {
    return new LogModule_ProvidesStandardStreamStateFactory(receiversProvider);
  }

  public static StandardStreamState providesStandardStreamState(Set<StandardStreamReceiver> receivers) {
    return Preconditions.checkNotNullFromProvides(LogModule.providesStandardStreamState(receivers));
  }
}
