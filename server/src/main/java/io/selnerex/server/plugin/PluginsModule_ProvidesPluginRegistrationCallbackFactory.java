/*
 * Builds a Registration.Callback by handing an ObjectTypeRegistration and a Consumer<JsPlugin> to
 * PluginsModule.providesPluginRegistrationCallback. The constructor and create() only keep the two
 * injected providers. Each get() resolves both providers and then calls the module method, so
 * every request yields a freshly built callback.
 */
package io.selnerex.server.plugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.plugin.Registration;
import io.selnerex.plugin.js.JsPlugin;
import io.selnerex.plugin.type.ObjectTypeRegistration;

import java.util.function.Consumer;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PluginsModule_ProvidesPluginRegistrationCallbackFactory implements Factory<Registration.Callback> {
  private final Provider<ObjectTypeRegistration> objectTypeRegistrationProvider;

  private final Provider<Consumer<JsPlugin>> jsPluginConsumerProvider;

  public PluginsModule_ProvidesPluginRegistrationCallbackFactory(
      Provider<ObjectTypeRegistration> objectTypeRegistrationProvider,
      Provider<Consumer<JsPlugin>> jsPluginConsumerProvider) {
    this.objectTypeRegistrationProvider = objectTypeRegistrationProvider;
    this.jsPluginConsumerProvider = jsPluginConsumerProvider;
  }

  @Override
  public Registration.Callback get() {
    // The object type registration is resolved before the plugin consumer, and both are passed
    // straight through without caching.
    return providesPluginRegistrationCallback(objectTypeRegistrationProvider.get(), jsPluginConsumerProvider.get());
  }

  public static PluginsModule_ProvidesPluginRegistrationCallbackFactory create(
      Provider<ObjectTypeRegistration> objectTypeRegistrationProvider,
      Provider<Consumer<JsPlugin>> jsPluginConsumerProvider) {
    return new PluginsModule_ProvidesPluginRegistrationCallbackFactory(objectTypeRegistrationProvider, jsPluginConsumerProvider);
  }

  public static Registration.Callback providesPluginRegistrationCallback(
      ObjectTypeRegistration objectTypeRegistration, Consumer<JsPlugin> jsPluginConsumer) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(PluginsModule.providesPluginRegistrationCallback(objectTypeRegistration, jsPluginConsumer));
  }
}
