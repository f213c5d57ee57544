/*
 * Adapts NettyServerModule.serverBuilder to Dagger's Factory interface. The constructor keeps
 * providers for the config, the service set and the interceptor set. get() pulls all three and
 * calls the static serverBuilder, which forwards them to the module method.
 */
package io.selnerex.server.netty;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.grpc.BindableService;
import io.grpc.ServerInterceptor;
import io.selnerex.server.runner.GrpcServer;
import java.util.Set;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NettyServerModule_ServerBuilderFactory implements Factory<GrpcServer> {
  private final Provider<NettyConfig> configProvider;

  private final Provider<Set<BindableService>> servicesProvider;

  private final Provider<Set<ServerInterceptor>> interceptorsProvider;

  public NettyServerModule_ServerBuilderFactory(Provider<NettyConfig> configProvider,
      Provider<Set<BindableService>> servicesProvider,
      Provider<Set<ServerInterceptor>> interceptorsProvider) {
    this.configProvider = configProvider;
    this.servicesProvider = servicesProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  // Each call reads the providers afresh and builds a new GrpcServer. Nothing is cached here, so
  // any single-instance guarantee has to come from how the component uses this factory.
  @Override
  public GrpcServer get() {
    return serverBuilder(configProvider.get(), servicesProvider.get(), interceptorsProvider.get());
  }

  public static NettyServerModule_ServerBuilderFactory create(Provider<NettyConfig> configProvider,
      Provider<Set<BindableService>> servicesProvider,
      Provider<Set<ServerInterceptor>> interceptorsProvider) {
    return new NettyServerModule_ServerBuilderFactory(configProvider, servicesProvider, interceptorsProvider);
  }

  public static GrpcServer serverBuilder(NettyConfig config, Set<BindableService> services,
      Set<ServerInterceptor> interceptors) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // instead of passing null on to whatever depends on the server.
    return Preconditions.checkNotNullFromProvides(NettyServerModule.serverBuilder(config, services, interceptors));
  }
}
