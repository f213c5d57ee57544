/*
 * Supplies the set of gRPC bindable services to Dagger by calling the static
 * SelnerexApiServerModule.primeServices method. The factory holds no state, so create returns one
 * shared instance, and get delegates to the static primeServices.
 */
package io.selnerex.server.runner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.grpc.BindableService;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SelnerexApiServerModule_PrimeServicesFactory implements Factory<Set<BindableService>> {
  @Override
  public Set<BindableService> get() {
    return primeServices();
  }

  public static SelnerexApiServerModule_PrimeServicesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<BindableService> primeServices() {
    // A null return from the module method makes checkNotNullFromProvides throw; an empty set is
    // returned as is.
    return Preconditions.checkNotNullFromProvides(SelnerexApiServerModule.primeServices());
  }

  // INSTANCE is built when this holder class is first initialized, on the first call to create.
  private static final class InstanceHolder {
    private static final SelnerexApiServerModule_PrimeServicesFactory INSTANCE = new SelnerexApiServerModule_PrimeServicesFactory();
  }
}
