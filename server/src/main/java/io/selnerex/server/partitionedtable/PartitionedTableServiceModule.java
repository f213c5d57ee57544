/*
 * Dagger module that takes the partitioned-table service's auth wiring from the
 * AuthorizationProvider, so the wiring can be injected into the service's constructor.
 */
package io.selnerex.server.partitionedtable;

import dagger.Module;
import dagger.Provides;
import io.selnerex.auth.codegen.impl.PartitionedTableServiceContextualAuthWiring;
import io.selnerex.server.auth.AuthorizationProvider;

@Module
public class PartitionedTableServiceModule {
    @Provides
    static PartitionedTableServiceContextualAuthWiring provideAuthWiring(AuthorizationProvider authProvider) {
        return authProvider.getPartitionedTableServiceContextualAuthWiring();
    }
}
