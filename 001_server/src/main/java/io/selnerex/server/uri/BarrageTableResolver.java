package io.selnerex.server.uri;

import io.selnerex.client.impl.BarrageSessionFactoryBuilder;
import io.selnerex.ssl.config.SSLConfig;
import io.selnerex.uri.resolver.UriResolver;
import org.apache.arrow.memory.BufferAllocator;

import java.net.URI;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Resolves a table on another server of this program, subscribed through the barrage client.
 */
public class BarrageTableResolver implements UriResolver {
    private final BarrageSessionFactoryBuilder builder;
    private final ScheduledExecutorService executor;
    private final BufferAllocator allocator;
    private final SSLConfig sslConfig;

    public BarrageTableResolver(BarrageSessionFactoryBuilder builder, ScheduledExecutorService executor,
            BufferAllocator allocator, SSLConfig sslConfig) {
        this.builder = builder;
        this.executor = executor;
        this.allocator = allocator;
        this.sslConfig = sslConfig;
    }

    @Override
    public Set<String> schemes() {
        return Set.of("slx", "slxplus");
    }

    @Override
    public boolean isResolvable(URI uri) {
        return schemes().contains(uri.getScheme());
    }

    @Override
    public Object resolve(URI uri) {
        throw new UnsupportedOperationException("not resolved yet: " + uri);
    }
}
