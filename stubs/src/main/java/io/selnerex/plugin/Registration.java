// Stand-in for the plugin API's registration: registers plugins into a callback at start.
package io.selnerex.plugin;

public interface Registration {
    interface Callback {
        void register(Plugin plugin);
    }

    void registerInto(Callback callback);
}
