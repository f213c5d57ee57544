package io.selnerex.server.object;

import io.selnerex.engine.table.Table;
import io.selnerex.plugin.type.ObjectTypeLookup;

import java.util.Optional;

/**
 * The type name a client is told for an object: "Table" for tables, a registered type's name, else none.
 */
public class TypeLookup {
    private final ObjectTypeLookup objectTypes;

    public TypeLookup(ObjectTypeLookup objectTypes) {
        this.objectTypes = objectTypes;
    }

    public Optional<String> type(Object object) {
        if (object instanceof Table) {
            return Optional.of("Table");
        }
        return objectTypes.findObjectType(object).map(type -> type.name());
    }

    /** The type a field is listed with: {@link #type}, else the value's own class name. */
    public String fieldType(Object object) {
        return type(object).orElseGet(() -> object == null ? "null" : object.getClass().getSimpleName());
    }
}
