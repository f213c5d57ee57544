package io.selnerex.server.config;

import io.selnerex.ssl.config.SSLConfig;

import java.util.Optional;

/**
 * The server's configuration.
 */
public interface ServerConfig {
    /** The port to listen on; 0 takes a free port. */
    int port();

    /** The interface to listen on; empty for all. */
    Optional<String> host();

    int schedulerPoolSize();

    long tokenExpireMs();

    int maxInboundMessageSize();

    /** The server's own TLS configuration; empty for plaintext. */
    Optional<SSLConfig> ssl();

    /** The TLS configuration for connections this server makes to other servers; empty for plaintext. */
    Optional<SSLConfig> outboundSsl();
}
