// Stand-in for the SSL config module: the certificate files of a TLS server or client, none by default.
package io.selnerex.ssl.config;

import java.util.Optional;

public final class SSLConfig {
    private final String certChainPath;
    private final String privateKeyPath;
    private final String trustCertPath;

    public SSLConfig(String certChainPath, String privateKeyPath, String trustCertPath) {
        this.certChainPath = certChainPath;
        this.privateKeyPath = privateKeyPath;
        this.trustCertPath = trustCertPath;
    }

    public Optional<String> certChainPath() {
        return Optional.ofNullable(certChainPath);
    }

    public Optional<String> privateKeyPath() {
        return Optional.ofNullable(privateKeyPath);
    }

    public Optional<String> trustCertPath() {
        return Optional.ofNullable(trustCertPath);
    }
}
