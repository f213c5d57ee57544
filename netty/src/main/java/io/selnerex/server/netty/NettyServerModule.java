/*
 * Supplies the GrpcServer binding. It picks a Netty server builder for the configured address,
 * wraps every bound service with every bound interceptor, applies the inbound message size limit
 * and optional TLS, and builds the server.
 */
package io.selnerex.server.netty;

import dagger.Module;
import dagger.Provides;
import io.grpc.BindableService;
import io.grpc.ServerBuilder;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.netty.NettyServerBuilder;
import io.selnerex.server.runner.GrpcServer;
import io.selnerex.server.runner.NettyServerBuilderModule_ServerBuilderFactory;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The gRPC server on Netty, with every service behind the interceptors.
 */
@Module
public class NettyServerModule {
    @Provides
    static GrpcServer serverBuilder(NettyConfig config, Set<BindableService> services,
            Set<ServerInterceptor> interceptors) {
        // A configured host binds that host and port; with no host, the builder comes from the
        // runner package's factory, given only the port.
        ServerBuilder<?> builder = config.host()
                .<ServerBuilder<?>>map(host -> NettyServerBuilder.forAddress(new InetSocketAddress(host, config.port())))
                .orElseGet(() -> NettyServerBuilderModule_ServerBuilderFactory.serverBuilder(config.port()));
        // ServerInterceptors runs the last interceptor given first, so the list is reversed to run
        // them in the set's order.
        List<ServerInterceptor> ordered = new ArrayList<>(interceptors);
        Collections.reverse(ordered);
        for (BindableService service : services) {
            builder.addService(ServerInterceptors.intercept(service, ordered));
        }
        builder.maxInboundMessageSize(config.maxInboundMessageSize());
        // TLS needs both paths here: orElseThrow raises NoSuchElementException while the server is
        // being built if the SSLConfig lacks either the chain path or the key path.
        config.ssl().ifPresent(ssl -> builder.useTransportSecurity(
                new File(ssl.certChainPath().orElseThrow()), new File(ssl.privateKeyPath().orElseThrow())));
        return GrpcServer.of(builder.build());
    }
}
