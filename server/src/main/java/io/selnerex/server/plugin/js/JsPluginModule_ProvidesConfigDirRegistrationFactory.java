/*
 * Supplies a Set<Registration> from JsPluginModule.providesConfigDirRegistration and needs no
 * dependencies. Every create() call returns one shared instance, while each get() invokes the
 * module method again.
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
public final class JsPluginModule_ProvidesConfigDirRegistrationFactory implements Factory<Set<Registration>> {
  @Override
  public Set<Registration> get() {
    return providesConfigDirRegistration();
  }

  public static JsPluginModule_ProvidesConfigDirRegistrationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<Registration> providesConfigDirRegistration() {
    return Preconditions.checkNotNullFromProvides(JsPluginModule.providesConfigDirRegistration());
  }

  /**
   * The nested holder class delays building the shared instance until create() first uses it, and
   * JVM class initialization makes that construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final JsPluginModule_ProvidesConfigDirRegistrationFactory INSTANCE = new JsPluginModule_ProvidesConfigDirRegistrationFactory();
  }
}
