/*
 * Dagger factory that builds a TypeLookup from an ObjectTypes provider. The constructor accepts
 * ObjectTypes through the ObjectTypeLookup interface it implements. No scope is recorded, so every
 * get builds a new TypeLookup over whatever ObjectTypes the provider returns.
 */
package io.selnerex.server.object;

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
public final class TypeLookup_Factory implements Factory<TypeLookup> {
  private final Provider<ObjectTypes> objectTypesProvider;

  public TypeLookup_Factory(Provider<ObjectTypes> objectTypesProvider) {
    this.objectTypesProvider = objectTypesProvider;
  }

  @Override
  public TypeLookup get() {
    return newInstance(objectTypesProvider.get());
  }

  public static TypeLookup_Factory create(Provider<ObjectTypes> objectTypesProvider) {
    return new TypeLookup_Factory(objectTypesProvider);
  }

  public static TypeLookup newInstance(ObjectTypes objectTypes) {
    return new TypeLookup(objectTypes);
  }
}
