// Stand-in for the plugin API's plugin: a registration that registers itself.
package io.selnerex.plugin;

public interface Plugin extends Registration {
    @Override
    default void registerInto(Callback callback) {
        callback.register(this);
    }
}
