/*
 * Sends each registered plugin to the place where its kind is kept. ObjectType is the only kind
 * handled: such plugins go into ObjectTypes, and every other plugin is rejected.
 */
package io.selnerex.server.plugin;

import io.selnerex.plugin.Plugin;
import io.selnerex.plugin.Registration;
import io.selnerex.plugin.type.ObjectType;
import io.selnerex.server.plugin.type.ObjectTypes;

/**
 * Registers each plugin by its kind: object types into the object types.
 */
final class PluginRegistrationVisitor implements Registration.Callback {
    private final ObjectTypes objectTypes;

    PluginRegistrationVisitor(ObjectTypes objectTypes) {
        this.objectTypes = objectTypes;
    }

    @Override
    public void register(Plugin plugin) {
        // Any other kind of plugin fails with IllegalArgumentException naming its class, rather
        // than being dropped silently.
        if (!(plugin instanceof ObjectType)) {
            throw new IllegalArgumentException("unknown kind of plugin " + plugin.getClass().getName());
        }
        // ObjectTypes.register throws IllegalArgumentException when a type with the same name is
        // already registered.
        objectTypes.register((ObjectType) plugin);
    }
}
