/*
 * Dagger factory for the input table service's auth wiring. get() fetches the
 * AuthorizationProvider from its provider and passes it to the static provideAuthWiring, which
 * delegates to InputTableModule.provideAuthWiring. create only stores the provider, and each get()
 * repeats the lookup.
 */
package io.selnerex.server.table.inputtables;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.codegen.impl.InputTableServiceContextualAuthWiring;
import io.selnerex.server.auth.AuthorizationProvider;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InputTableModule_ProvideAuthWiringFactory implements Factory<InputTableServiceContextualAuthWiring> {
  private final Provider<AuthorizationProvider> authProviderProvider;

  public InputTableModule_ProvideAuthWiringFactory(Provider<AuthorizationProvider> authProviderProvider) {
    this.authProviderProvider = authProviderProvider;
  }

  @Override
  public InputTableServiceContextualAuthWiring get() {
    return provideAuthWiring(authProviderProvider.get());
  }

  public static InputTableModule_ProvideAuthWiringFactory create(Provider<AuthorizationProvider> authProviderProvider) {
    return new InputTableModule_ProvideAuthWiringFactory(authProviderProvider);
  }

  public static InputTableServiceContextualAuthWiring provideAuthWiring(AuthorizationProvider authProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // injection fails here rather than passing null on to the input table service.
    return Preconditions.checkNotNullFromProvides(InputTableModule.provideAuthWiring(authProvider));
  }
}
