// Stand-in for the plugin API's object type lookup: finds the registered type that claims an object.
package io.selnerex.plugin.type;

import java.util.Optional;

public interface ObjectTypeLookup {
    Optional<ObjectType> findObjectType(Object object);
}
