package io.selnerex.server.netty;

import io.selnerex.server.auth.CommunityAuthorizationProvider;
import io.selnerex.server.runner.SelnerexApiServer;

import java.io.PrintStream;

/**
 * Starts the server on Netty with the configuration of the system properties, prints the bound port
 * and serves until stopped.
 */
public final class NettyMain {
    private NettyMain() {
    }

    /** Builds the component and runs its server; answers once the server is listening. */
    public static SelnerexApiServer start(NettyConfig config, PrintStream out, PrintStream err) throws Exception {
        SelnerexApiServer server = DaggerNettyServerComponent.builder()
                .withOut(out)
                .withErr(err)
                .withNettyConfig(config)
                .withAuthorizationProvider(new CommunityAuthorizationProvider())
                .build()
                .getServer()
                .run();
        out.println("Server started on port " + server.getPort());
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(NettyConfig.fromSystemProperties(), System.out, System.err).join();
    }
}
