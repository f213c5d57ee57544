// Stand-in for the plugin API's object type: names a kind of object and writes it out for clients.
package io.selnerex.plugin.type;

import io.selnerex.plugin.Plugin;

import java.io.IOException;
import java.io.OutputStream;

public interface ObjectType extends Plugin {
    /** Hands out the objects that a written object refers to, answering their export indices. */
    interface Exporter {
        int reference(Object object);
    }

    String name();

    boolean isType(Object object);

    void writeTo(Exporter exporter, Object object, OutputStream out) throws IOException;
}
