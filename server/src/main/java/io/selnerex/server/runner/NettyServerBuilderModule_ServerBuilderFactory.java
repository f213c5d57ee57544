/*
 * Dagger factory for the ServerBuilder binding: each get reads the port from its provider and
 * passes it to the module's static method.
 */
package io.selnerex.server.runner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.grpc.ServerBuilder;

import javax.inject.Provider;

public final class NettyServerBuilderModule_ServerBuilderFactory
    implements Factory<ServerBuilder<?>> {
  private final Provider<Integer> portProvider;

  public NettyServerBuilderModule_ServerBuilderFactory(Provider<Integer> portProvider) {
    this.portProvider = portProvider;
  }

  @Override
  public ServerBuilder<?> get() {
    // The port is read from the provider on every call, not when the factory is built.
    return serverBuilder(portProvider.get());
  }

  public static NettyServerBuilderModule_ServerBuilderFactory create(
      Provider<Integer> portProvider) {
    return new NettyServerBuilderModule_ServerBuilderFactory(portProvider);
  }

  public static ServerBuilder<?> serverBuilder(int port) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NettyServerBuilderModule.serverBuilder(port));
  }
}
