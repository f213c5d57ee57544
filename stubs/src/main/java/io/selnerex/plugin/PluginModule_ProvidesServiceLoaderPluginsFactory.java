// Stand-in for the plugin API's generated factory of the plugins the service loader finds.
package io.selnerex.plugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PluginModule_ProvidesServiceLoaderPluginsFactory implements Factory<Set<Plugin>> {
  @Override
  public Set<Plugin> get() {
    return providesServiceLoaderPlugins();
  }

  public static PluginModule_ProvidesServiceLoaderPluginsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<Plugin> providesServiceLoaderPlugins() {
    return Preconditions.checkNotNullFromProvides(PluginModule.providesServiceLoaderPlugins());
  }

  private static final class InstanceHolder {
    private static final PluginModule_ProvidesServiceLoaderPluginsFactory INSTANCE = new PluginModule_ProvidesServiceLoaderPluginsFactory();
  }
}
