/*
 * Dagger module that supplies a gRPC ServerBuilder listening on the injected http.port value.
 */
package io.selnerex.server.runner;

import dagger.Provides;

import io.grpc.ServerBuilder;

import javax.inject.Named;

@dagger.Module
public class NettyServerBuilderModule {
    @Provides
    static ServerBuilder<?> serverBuilder(@Named("http.port") final int port) {
        return ServerBuilder.forPort(port);
    }
}
