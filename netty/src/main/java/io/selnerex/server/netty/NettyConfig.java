/*
 * Reads the Netty server's settings once from Java system properties into immutable fields and
 * serves them through the ServerConfig accessors. The host, inbound TLS and outbound trust have no
 * default, so they are held as null and handed out as empty Optionals. NettyServerModule uses
 * those Optionals to pick the bind address and to decide whether TLS is enabled.
 */
package io.selnerex.server.netty;

import io.selnerex.server.config.ServerConfig;
import io.selnerex.ssl.config.SSLConfig;

import java.util.Optional;

/**
 * The Netty server's configuration, read from Java system properties.
 */
public final class NettyConfig implements ServerConfig {
    private final int port;
    private final String host;
    private final int schedulerPoolSize;
    private final long tokenExpireMs;
    private final int maxInboundMessageSize;
    private final SSLConfig ssl;
    private final SSLConfig outboundSsl;

    private NettyConfig(int port, String host, int schedulerPoolSize, long tokenExpireMs, int maxInboundMessageSize,
            SSLConfig ssl, SSLConfig outboundSsl) {
        this.port = port;
        this.host = host;
        this.schedulerPoolSize = schedulerPoolSize;
        this.tokenExpireMs = tokenExpireMs;
        this.maxInboundMessageSize = maxInboundMessageSize;
        this.ssl = ssl;
        this.outboundSsl = outboundSsl;
    }

    /**
     * {@code http.port} (10000; 0 takes a free port), {@code http.host} (all interfaces),
     * {@code scheduler.poolSize} (4), {@code http.session.durationMs} (300000),
     * {@code grpc.maxInboundMessageSize} (100 MiB), {@code ssl.certChainPath} with
     * {@code ssl.privateKeyPath} (TLS, none by default), {@code outbound.ssl.trustCertPath}.
     */
    public static NettyConfig fromSystemProperties() {
        // Only the presence of ssl.certChainPath decides whether an inbound SSLConfig is built,
        // and the key path goes into it exactly as read, possibly null. Outbound trust is a
        // separate SSLConfig that carries only the trust path.
        String certChain = System.getProperty("ssl.certChainPath");
        String privateKey = System.getProperty("ssl.privateKeyPath");
        String trust = System.getProperty("outbound.ssl.trustCertPath");
        // Integer.getInteger and Long.getLong return the default both when the property is unset
        // and when it does not parse, so -Dhttp.port=abc still yields 10000. The message-size
        // default works out to 104857600 bytes.
        return new NettyConfig(
                Integer.getInteger("http.port", 10000),
                System.getProperty("http.host"),
                Integer.getInteger("scheduler.poolSize", 4),
                Long.getLong("http.session.durationMs", 300_000L),
                Integer.getInteger("grpc.maxInboundMessageSize", 100 * 1024 * 1024),
                certChain == null ? null : new SSLConfig(certChain, privateKey, null),
                trust == null ? null : new SSLConfig(null, null, trust));
    }

    @Override
    public int port() {
        return port;
    }

    @Override
    public Optional<String> host() {
        return Optional.ofNullable(host);
    }

    @Override
    public int schedulerPoolSize() {
        return schedulerPoolSize;
    }

    @Override
    public long tokenExpireMs() {
        return tokenExpireMs;
    }

    @Override
    public int maxInboundMessageSize() {
        return maxInboundMessageSize;
    }

    @Override
    public Optional<SSLConfig> ssl() {
        return Optional.ofNullable(ssl);
    }

    @Override
    public Optional<SSLConfig> outboundSsl() {
        return Optional.ofNullable(outboundSsl);
    }
}
