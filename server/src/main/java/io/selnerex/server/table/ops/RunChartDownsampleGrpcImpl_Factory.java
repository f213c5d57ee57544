/*
 * Dagger factory for the chart downsample operation, needing only the auth wiring provider. get
 * resolves the provider and passes the wiring to newInstance, which calls the one-argument
 * constructor. The scope metadata on this class names no scope, unlike most factories in this
 * package. create only stores the provider.
 */
package io.selnerex.server.table.ops;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RunChartDownsampleGrpcImpl_Factory implements Factory<RunChartDownsampleGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  public RunChartDownsampleGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    this.authWiringProvider = authWiringProvider;
  }

  @Override
  public RunChartDownsampleGrpcImpl get() {
    // Each call resolves the provider and constructs a new RunChartDownsampleGrpcImpl.
    return newInstance(authWiringProvider.get());
  }

  public static RunChartDownsampleGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider) {
    return new RunChartDownsampleGrpcImpl_Factory(authWiringProvider);
  }

  // Builds directly from a wiring that is already resolved, with no provider involved.
  public static RunChartDownsampleGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring) {
    return new RunChartDownsampleGrpcImpl(authWiring);
  }
}
