/*
 * Dagger factory for ParquetTableResolver, which has no dependencies. get builds a new resolver on
 * each call through newInstance, while create returns one shared factory, built lazily the first
 * time InstanceHolder is read.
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
public final class ParquetTableResolver_Factory implements Factory<ParquetTableResolver> {
  @Override
  public ParquetTableResolver get() {
    return newInstance();
  }

  public static ParquetTableResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParquetTableResolver newInstance() {
    return new ParquetTableResolver();
  }

  private static final class InstanceHolder {
    private static final ParquetTableResolver_Factory INSTANCE = new ParquetTableResolver_Factory();
  }
}
