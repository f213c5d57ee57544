/*
 * Dagger factory for CsvTableResolver, which takes no dependencies: every get call builds a fresh
 * resolver through newInstance, while create always hands back one shared factory.
 */
package io.selnerex.server.uri;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CsvTableResolver_Factory implements Factory<CsvTableResolver> {
  @Override
  public CsvTableResolver get() {
    return newInstance();
  }

  public static CsvTableResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CsvTableResolver newInstance() {
    return new CsvTableResolver();
  }

  // The JVM initializes this holder, and so builds INSTANCE, only once, on the first create call.
  private static final class InstanceHolder {
    private static final CsvTableResolver_Factory INSTANCE = new CsvTableResolver_Factory();
  }
}
