/*
 * Dagger module that adds the object service, wrapped with the authorization provider, to the
 * multibound set of BindableService.
 */
package io.selnerex.server.object;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import io.grpc.BindableService;
import io.selnerex.server.auth.AuthorizationProvider;
import io.selnerex.server.session.AuthWrappedService;

@Module
public class ObjectServiceModule {
    @Provides
    @IntoSet
    static BindableService bindObjectServiceGrpcImpl(AuthorizationProvider authProvider,
            ObjectServiceGrpcImpl objectService) {
        // The wrapper, not the raw object service, is what enters the set.
        return AuthWrappedService.wrap(authProvider, objectService);
    }
}
