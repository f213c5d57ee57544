/*
 * Exposes three ServerConfig values as named bindings: the scheduler pool size, the session token
 * lifetime in milliseconds, and the SSL settings for outbound client connections.
 */
package io.selnerex.server.runner;

import dagger.Module;
import dagger.Provides;
import io.selnerex.server.config.ServerConfig;
import io.selnerex.ssl.config.SSLConfig;

import javax.inject.Named;

/**
 * Values of the server's configuration handed to the rest of the wiring.
 */
@Module
public class SelnerexApiConfigModule {
    @Provides
    @Named("scheduler.poolSize")
    static int providesSchedulerPoolSize(ServerConfig config) {
        return config.schedulerPoolSize();
    }

    @Provides
    @Named("session.tokenExpireMs")
    static long providesSessionTokenExpireTmMs(ServerConfig config) {
        return config.tokenExpireMs();
    }

    @Provides
    @Named("client.sslConfig")
    static SSLConfig providesSSLConfigForClient(ServerConfig config) {
        // When no outbound SSL settings are configured, an SSLConfig built with all three
        // arguments null is bound instead, so this binding itself is never null.
        return config.outboundSsl().orElseGet(() -> new SSLConfig(null, null, null));
    }
}
