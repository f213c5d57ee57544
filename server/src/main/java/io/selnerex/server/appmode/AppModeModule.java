/*
 * A Dagger module that adds the application gRPC service, wrapped with authorization, to the set
 * of bindable services, and adds the application factories found on the classpath to the factory
 * set.
 */
package io.selnerex.server.appmode;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ElementsIntoSet;
import dagger.multibindings.IntoSet;
import io.grpc.BindableService;
import io.selnerex.appmode.ApplicationState;
import io.selnerex.server.auth.AuthorizationProvider;
import io.selnerex.server.session.AuthWrappedService;

import java.util.LinkedHashSet;
import java.util.ServiceLoader;
import java.util.Set;

@Module
public class AppModeModule {
    @Provides
    @IntoSet
    static BindableService bindApplicationServiceImpl(AuthorizationProvider authProvider,
            ApplicationServiceGrpcImpl applicationService) {
        // Wrapping makes every call pass the authorization provider's checks before it reaches the
        // implementation.
        return AuthWrappedService.wrap(authProvider, applicationService);
    }

    /** The application factories found by the service loader. */
    @Provides
    @ElementsIntoSet
    static Set<ApplicationState.Factory> providesFactoriesFromServiceLoader() {
        // A LinkedHashSet keeps the service loader's discovery order and drops entries that are
        // equal.
        Set<ApplicationState.Factory> factories = new LinkedHashSet<>();
        ServiceLoader.load(ApplicationState.Factory.class).forEach(factories::add);
        return factories;
    }
}
