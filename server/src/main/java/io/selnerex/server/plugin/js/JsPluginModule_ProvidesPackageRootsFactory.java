/*
 * Provides a Set<Registration> taken from JsPluginModule.providesPackageRoots. The factory has no
 * state and no inputs, so a single shared instance is handed out by create().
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
public final class JsPluginModule_ProvidesPackageRootsFactory implements Factory<Set<Registration>> {
  @Override
  public Set<Registration> get() {
    return providesPackageRoots();
  }

  public static JsPluginModule_ProvidesPackageRootsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<Registration> providesPackageRoots() {
    // A null set from the module fails here with a NullPointerException, and the set is not
    // cached, so each call asks the module again.
    return Preconditions.checkNotNullFromProvides(JsPluginModule.providesPackageRoots());
  }

  private static final class InstanceHolder {
    private static final JsPluginModule_ProvidesPackageRootsFactory INSTANCE = new JsPluginModule_ProvidesPackageRootsFactory();
  }
}
