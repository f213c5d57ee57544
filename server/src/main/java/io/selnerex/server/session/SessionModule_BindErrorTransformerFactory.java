/*
 * Supplies the SessionModule error transformer. The factory is one shared instance held in a
 * nested holder class, and each get asks the module again and checks the result for null.
 */
package io.selnerex.server.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionModule_BindErrorTransformerFactory implements Factory<SessionService.ErrorTransformer> {
  @Override
  public SessionService.ErrorTransformer get() {
    return bindErrorTransformer();
  }

  public static SessionModule_BindErrorTransformerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionService.ErrorTransformer bindErrorTransformer() {
    return Preconditions.checkNotNullFromProvides(SessionModule.bindErrorTransformer());
  }

  // The holder class is loaded only when create first touches it, so the single instance is built
  // lazily and without explicit locking.
  private static final class InstanceHolder {
    private static final SessionModule_BindErrorTransformerFactory INSTANCE = new SessionModule_BindErrorTransformerFactory();
  }
}
