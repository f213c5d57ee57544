/*
 * Adds the session gRPC service, wrapped by the authorization provider, to the set of bindable
 * services. It also supplies an error transformer that maps errors to client statuses through
 * GrpcUtil.toStatus.
 */
package io.selnerex.server.session;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import io.grpc.BindableService;
import io.selnerex.server.auth.AuthorizationProvider;

/**
 * Binds the SessionService and the error transformer.
 */
@Module
public class SessionModule {
    @Provides
    @IntoSet
    static BindableService bindSessionServiceGrpcImpl(AuthorizationProvider authProvider,
            SessionServiceGrpcImpl sessionServiceGrpcImpl) {
        return AuthWrappedService.wrap(authProvider, sessionServiceGrpcImpl);
    }

    @Provides
    static SessionService.ErrorTransformer bindErrorTransformer() {
        return GrpcUtil::toStatus;
    }
}
