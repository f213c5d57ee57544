/*
 * Declares the singleton-scoped object graph that joins the shared server, auth and application
 * modules with NettyServerModule. NettyMain fills the builder with the output streams, a
 * NettyConfig and an AuthorizationProvider, then asks it for the server.
 */
package io.selnerex.server.netty;

import dagger.BindsInstance;
import dagger.Component;
import io.selnerex.server.appmode.AppModeModule;
import io.selnerex.server.appmode.ApplicationsModule;
import io.selnerex.server.auth.AuthContextModule;
import io.selnerex.server.auth.AuthorizationProvider;
import io.selnerex.server.runner.SelnerexApiServer;
import io.selnerex.server.runner.SelnerexApiServerModule;

import java.io.PrintStream;

import javax.annotation.Nullable;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The Netty server's wiring.
 */
@Singleton
@Component(modules = {SelnerexApiServerModule.class, AuthContextModule.class, AppModeModule.class,
        ApplicationsModule.class, NettyServerModule.class})
public interface NettyServerComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder withOut(@Nullable @Named("out") PrintStream out);

        @BindsInstance
        Builder withErr(@Nullable @Named("err") PrintStream err);

        @BindsInstance
        Builder withNettyConfig(NettyConfig config);

        @BindsInstance
        Builder withAuthorizationProvider(AuthorizationProvider authorizationProvider);

        NettyServerComponent build();
    }

    SelnerexApiServer getServer();
}
