/*
 * Gives one shared callback to every registration so that each can register its plugins. Nothing
 * happens until registerAll is called, and each call runs every registration again.
 */
package io.selnerex.server.plugin;

import io.selnerex.plugin.Registration;

import java.util.Set;

/**
 * Registers every registration's plugins at start.
 */
public class PluginRegistration {
    private final Set<Registration> registrations;
    private final Registration.Callback callback;

    public PluginRegistration(Set<Registration> registrations, Registration.Callback callback) {
        this.registrations = registrations;
        this.callback = callback;
    }

    public void registerAll() {
        // The loop has no catch, so an exception thrown by one registration stops the loop, and
        // registrations not yet visited are skipped.
        for (Registration registration : registrations) {
            registration.registerInto(callback);
        }
    }
}
