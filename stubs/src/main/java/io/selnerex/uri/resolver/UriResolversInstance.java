// Stand-in for the URI module's process-wide resolvers, which scripts reach through ResolveTools.
package io.selnerex.uri.resolver;

public final class UriResolversInstance {
    private static volatile UriResolvers instance;

    private UriResolversInstance() {
    }

    /** Sets the resolvers scripts reach; the first server started in a process keeps its own. */
    public static synchronized void init(UriResolvers resolvers) {
        if (instance == null) {
            instance = resolvers;
        }
    }

    public static UriResolvers get() {
        if (instance == null) {
            throw new IllegalStateException("URI resolvers are not set up");
        }
        return instance;
    }
}
