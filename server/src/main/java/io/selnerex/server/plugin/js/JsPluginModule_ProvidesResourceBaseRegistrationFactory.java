/*
 * Provides a Set<Registration> from JsPluginModule.providesResourceBaseRegistration. It follows
 * the same stateless pattern: one shared factory, with no dependencies to resolve.
 */
package io.selnerex.server.plugin.js;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.plugin.Registration;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JsPluginModule_ProvidesResourceBaseRegistrationFactory implements Factory<Set<Registration>> {
  @Override
  public Set<Registration> get() {
    // get() only delegates to the static method, so code outside the injection graph can call
    // providesResourceBaseRegistration directly and get the same null check.
    return providesResourceBaseRegistration();
  }

  public static JsPluginModule_ProvidesResourceBaseRegistrationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<Registration> providesResourceBaseRegistration() {
    // A null return from the module is rejected with a NullPointerException instead of being
    // returned as an empty or missing set.
    return Preconditions.checkNotNullFromProvides(JsPluginModule.providesResourceBaseRegistration());
  }

  private static final class InstanceHolder {
    private static final JsPluginModule_ProvidesResourceBaseRegistrationFactory INSTANCE = new JsPluginModule_ProvidesResourceBaseRegistrationFactory();
  }
}
