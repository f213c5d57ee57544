// Stand-in for the URI module's resolver: turns a URI of its schemes into the object it names.
package io.selnerex.uri.resolver;

import java.net.URI;
import java.util.Set;

public interface UriResolver {
    Set<String> schemes();

    boolean isResolvable(URI uri);

    Object resolve(URI uri) throws InterruptedException;
}
