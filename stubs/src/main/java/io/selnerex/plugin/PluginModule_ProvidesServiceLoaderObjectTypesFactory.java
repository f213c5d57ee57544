// Stand-in for the plugin API's generated factory of the object types the service loader finds.
package io.selnerex.plugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.plugin.type.ObjectType;
import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PluginModule_ProvidesServiceLoaderObjectTypesFactory implements Factory<Set<ObjectType>> {
  @Override
  public Set<ObjectType> get() {
    return providesServiceLoaderObjectTypes();
  }

  public static PluginModule_ProvidesServiceLoaderObjectTypesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<ObjectType> providesServiceLoaderObjectTypes() {
    return Preconditions.checkNotNullFromProvides(PluginModule.providesServiceLoaderObjectTypes());
  }

  private static final class InstanceHolder {
    private static final PluginModule_ProvidesServiceLoaderObjectTypesFactory INSTANCE = new PluginModule_ProvidesServiceLoaderObjectTypesFactory();
  }
}
