/*
 * Supplies a GrpcServer to Dagger by taking a JettyBackedGrpcServer from its provider on each get
 * call and passing it through JettyServerModule.bindServer.
 */
package io.selnerex.server.jetty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.selnerex.server.runner.GrpcServer;

import javax.inject.Provider;

public final class JettyServerModule_BindServerFactory implements Factory<GrpcServer> {
  private final Provider<JettyBackedGrpcServer> jettyBackedGrpcServerProvider;

  public JettyServerModule_BindServerFactory(
      Provider<JettyBackedGrpcServer> jettyBackedGrpcServerProvider) {
    this.jettyBackedGrpcServerProvider = jettyBackedGrpcServerProvider;
  }

  @Override
  public GrpcServer get() {
    // The provider is queried on every call, so whether instances are reused depends on the
    // provider passed in.
    return bindServer(jettyBackedGrpcServerProvider.get());
  }

  public static JettyServerModule_BindServerFactory create(
      Provider<JettyBackedGrpcServer> jettyBackedGrpcServerProvider) {
    return new JettyServerModule_BindServerFactory(jettyBackedGrpcServerProvider);
  }

  public static GrpcServer bindServer(JettyBackedGrpcServer jettyBackedGrpcServer) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null GrpcServer.
    return Preconditions.checkNotNullFromProvides(JettyServerModule.bindServer(jettyBackedGrpcServer));
  }
}
