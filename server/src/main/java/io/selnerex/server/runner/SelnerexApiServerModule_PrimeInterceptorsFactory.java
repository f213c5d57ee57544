/*
 * Supplies the gRPC server interceptor set to Dagger by calling the static
 * SelnerexApiServerModule.primeInterceptors method. The factory holds no state, so create returns
 * one shared instance, and get and the static primeInterceptors both end in the same module call.
 */
package io.selnerex.server.runner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.grpc.ServerInterceptor;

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
public final class SelnerexApiServerModule_PrimeInterceptorsFactory implements Factory<Set<ServerInterceptor>> {
  @Override
  public Set<ServerInterceptor> get() {
    return primeInterceptors();
  }

  public static SelnerexApiServerModule_PrimeInterceptorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<ServerInterceptor> primeInterceptors() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never get a
    // null set; an empty set passes through unchanged.
    return Preconditions.checkNotNullFromProvides(SelnerexApiServerModule.primeInterceptors());
  }

  // The JVM initializes this holder class once, on the first call to create, which builds INSTANCE
  // lazily.
  private static final class InstanceHolder {
    private static final SelnerexApiServerModule_PrimeInterceptorsFactory INSTANCE = new SelnerexApiServerModule_PrimeInterceptorsFactory();
  }
}
