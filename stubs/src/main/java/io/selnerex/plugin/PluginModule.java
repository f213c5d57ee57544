// Stand-in for the plugin API's module: registrations, plugins and object types found by the service loader.
package io.selnerex.plugin;

import io.selnerex.plugin.type.ObjectType;

import java.util.LinkedHashSet;
import java.util.ServiceLoader;
import java.util.Set;

public final class PluginModule {
    private PluginModule() {
    }

    static Set<Registration> providesServiceLoaderRegistrations() {
        return load(Registration.class);
    }

    static Set<Plugin> providesServiceLoaderPlugins() {
        return load(Plugin.class);
    }

    static Set<ObjectType> providesServiceLoaderObjectTypes() {
        return load(ObjectType.class);
    }

    private static <T> Set<T> load(Class<T> type) {
        Set<T> found = new LinkedHashSet<>();
        ServiceLoader.load(type).forEach(found::add);
        return found;
    }
}
