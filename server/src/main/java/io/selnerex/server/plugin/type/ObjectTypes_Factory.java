/*
 * Dagger factory for ObjectTypes, which has no dependencies. create always returns the same shared
 * factory instance, while get and newInstance build a new, empty ObjectTypes on each call.
 */
package io.selnerex.server.plugin.type;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObjectTypes_Factory implements Factory<ObjectTypes> {
  @Override
  public ObjectTypes get() {
    return newInstance();
  }

  public static ObjectTypes_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObjectTypes newInstance() {
    return new ObjectTypes();
  }

  // Holder idiom: INSTANCE is created when this nested class is first loaded, which happens on the
  // first create call.
  private static final class InstanceHolder {
    private static final ObjectTypes_Factory INSTANCE = new ObjectTypes_Factory();
  }
}
