package io.selnerex.server.uri;

import io.selnerex.client.impl.BarrageSessionFactoryBuilder;
import io.selnerex.engine.context.ExecutionContext;
import io.selnerex.ssl.config.SSLConfig;
import io.selnerex.uri.resolver.UriResolver;
import org.apache.arrow.memory.BufferAllocator;

import java.net.URI;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Resolves {@code slx://<host>:<port>/scope/<name>} (plaintext) and {@code slxplus://...} (TLS, trusting
 * the client SSL config's certificates): the query-scope table of that name on another server of this
 * program, subscribed through a new barrage session so that it ticks with its source.
 */
public class BarrageTableResolver implements UriResolver {
    private final BarrageSessionFactoryBuilder builder;
    private final BufferAllocator allocator;
    private final SSLConfig sslConfig;

    /** The executor the component hands in is not needed: each subscription reads on a thread of its own. */
    public BarrageTableResolver(BarrageSessionFactoryBuilder builder, ScheduledExecutorService executor,
            BufferAllocator allocator, SSLConfig sslConfig) {
        this.builder = builder;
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
    public synchronized Object resolve(URI uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (uri.getHost() == null || uri.getPort() < 0 || !path.startsWith("/scope/") || path.length() == 7) {
            throw new IllegalArgumentException("URI " + uri + " is not " + uri.getScheme() + "://<host>:<port>/scope/<name>");
        }
        try {
            return builder.target(uri.getHost() + ":" + uri.getPort())
                    .ssl(uri.getScheme().equals("slxplus") ? sslConfig : null)
                    .allocator(allocator)
                    .build()
                    .subscribe("s/" + path.substring(7), ExecutionContext.getContext().getUpdateGraph());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("URI " + uri + " could not be resolved: " + e.getMessage(), e);
        }
    }
}
