// Stand-in for the URI module's process-wide resolvers, which scripts reach through ResolveTools.
package io.selnerex.uri.resolver;

public final class UriResolversInstance {
    private static volatile UriResolvers instance;

    private UriResolversInstance() {
    }

    public static void init(UriResolvers resolvers) {
        instance = resolvers;
    }

    public static UriResolvers get() {
        if (instance == null) {
            throw new IllegalStateException("URI resolvers are not set up");
        }
        return instance;
    }
}
