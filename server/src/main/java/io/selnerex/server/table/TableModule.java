/*
 * Dagger module that exposes the table service's contextual authorization wiring by taking it from
 * the injected AuthorizationProvider.
 */
package io.selnerex.server.table;

import dagger.Module;
import dagger.Provides;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.server.auth.AuthorizationProvider;

@Module
public class TableModule {
    @Provides
    static TableServiceContextualAuthWiring provideAuthWiring(AuthorizationProvider authProvider) {
        return authProvider.getTableServiceContextualAuthWiring();
    }
}
