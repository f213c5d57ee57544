/*
 * Dagger module that exposes the input table service's contextual authorization wiring, taken from
 * the injected AuthorizationProvider.
 */
package io.selnerex.server.table.inputtables;

import dagger.Module;
import dagger.Provides;
import io.selnerex.auth.codegen.impl.InputTableServiceContextualAuthWiring;
import io.selnerex.server.auth.AuthorizationProvider;

@Module
public class InputTableModule {
    @Provides
    static InputTableServiceContextualAuthWiring provideAuthWiring(AuthorizationProvider authProvider) {
        return authProvider.getInputTableServiceContextualAuthWiring();
    }
}
