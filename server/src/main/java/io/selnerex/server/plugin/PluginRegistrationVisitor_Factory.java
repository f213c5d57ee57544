/*
 * Dagger factory for PluginRegistrationVisitor. Its get method asks the ObjectTypes provider, and
 * newInstance calls the constructor. No scope is recorded, so every get builds a new visitor over
 * the provided ObjectTypes.
 */
package io.selnerex.server.plugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.server.plugin.type.ObjectTypes;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PluginRegistrationVisitor_Factory implements Factory<Object> {
  private final Provider<ObjectTypes> objectTypesProvider;

  public PluginRegistrationVisitor_Factory(Provider<ObjectTypes> objectTypesProvider) {
    this.objectTypesProvider = objectTypesProvider;
  }

  @Override
  public Object get() {
    return newInstance(objectTypesProvider.get());
  }

  public static PluginRegistrationVisitor_Factory create(Provider<ObjectTypes> objectTypesProvider) {
    return new PluginRegistrationVisitor_Factory(objectTypesProvider);
  }

  public static Object newInstance(ObjectTypes objectTypes) {
    return new PluginRegistrationVisitor(objectTypes);
  }
}
