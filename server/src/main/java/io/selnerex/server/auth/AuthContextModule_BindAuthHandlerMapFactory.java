/*
 * Supplies the map of authentication request handlers, keyed by string, by calling the held
 * module's bindAuthHandlerMap on every get. The static bindAuthHandlerMap lets a caller that
 * already has a module skip the factory instance.
 */
package io.selnerex.server.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.AuthenticationRequestHandler;
import java.util.Map;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthContextModule_BindAuthHandlerMapFactory implements Factory<Map<String, AuthenticationRequestHandler>> {
  // Nothing is cached here, so each get asks the module again.
  private final AuthContextModule module;

  public AuthContextModule_BindAuthHandlerMapFactory(AuthContextModule module) {
    this.module = module;
  }

  @Override
  public Map<String, AuthenticationRequestHandler> get() {
    return bindAuthHandlerMap(module);
  }

  public static AuthContextModule_BindAuthHandlerMapFactory create(AuthContextModule module) {
    return new AuthContextModule_BindAuthHandlerMapFactory(module);
  }

  public static Map<String, AuthenticationRequestHandler> bindAuthHandlerMap(AuthContextModule instance) {
    // checkNotNullFromProvides throws when the module returns null, so a missing map fails here
    // and not in whoever asked for it.
    return Preconditions.checkNotNullFromProvides(instance.bindAuthHandlerMap());
  }
}
