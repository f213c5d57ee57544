/*
 * Supplies an Optional BasicAuthMarshaller through Dagger's Factory interface by calling the
 * module's bindBasicAuth anew on every get, with no caching here.
 */
package io.selnerex.server.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.selnerex.auth.BasicAuthMarshaller;

import java.util.Optional;

public final class AuthContextModule_BindBasicAuthFactory implements Factory<Optional<BasicAuthMarshaller>> {
  private final AuthContextModule module;

  public AuthContextModule_BindBasicAuthFactory(AuthContextModule module) {
    this.module = module;
  }

  @Override
  public Optional<BasicAuthMarshaller> get() {
    return bindBasicAuth(module);
  }

  public static AuthContextModule_BindBasicAuthFactory create(AuthContextModule module) {
    return new AuthContextModule_BindBasicAuthFactory(module);
  }

  /**
   * A null return from the module is rejected with an exception, so callers get a non-null
   * Optional that may still be empty.
   */
  public static Optional<BasicAuthMarshaller> bindBasicAuth(AuthContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.bindBasicAuth());
  }
}
