package io.selnerex.server.plugin.type;

import io.selnerex.plugin.type.ObjectType;
import io.selnerex.plugin.type.ObjectTypeLookup;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered object types; the first that claims an object is its type.
 */
public class ObjectTypes implements ObjectTypeLookup {
    private final List<ObjectType> types = new CopyOnWriteArrayList<>();

    public ObjectTypes() {
    }

    /** Registers a type; IllegalArgumentException when its name is taken. */
    public void register(ObjectType type) {
        for (ObjectType existing : types) {
            if (existing.name().equals(type.name())) {
                throw new IllegalArgumentException("object type " + type.name() + " is registered already");
            }
        }
        types.add(type);
    }

    @Override
    public Optional<ObjectType> findObjectType(Object object) {
        return types.stream().filter(type -> type.isType(object)).findFirst();
    }

    public Optional<ObjectType> byName(String name) {
        return types.stream().filter(type -> type.name().equals(name)).findFirst();
    }
}
