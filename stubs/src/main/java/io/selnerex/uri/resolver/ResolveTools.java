// Stand-in for the URI module's script entry point: resolve("scheme:...") from a console script.
package io.selnerex.uri.resolver;

import java.net.URI;

public final class ResolveTools {
    private ResolveTools() {
    }

    public static Object resolve(String uri) throws InterruptedException {
        return UriResolversInstance.get().resolve(URI.create(uri));
    }
}
