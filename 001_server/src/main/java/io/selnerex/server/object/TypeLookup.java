package io.selnerex.server.object;

import io.selnerex.engine.table.Table;
import io.selnerex.server.plugin.type.ObjectTypes;

import java.util.Optional;

/**
 * The type name a client is told for an object: "Table" for tables, a registered type's name, else none.
 */
public class TypeLookup {
    private final ObjectTypes objectTypes;

    public TypeLookup(ObjectTypes objectTypes) {
        this.objectTypes = objectTypes;
    }

    public Optional<String> type(Object object) {
        if (object instanceof Table) {
            return Optional.of("Table");
        }
        return objectTypes.findObjectType(object).map(type -> type.name());
    }
}
