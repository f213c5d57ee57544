/*
 * Builds SessionService from four providers: the scheduler, the session factory, the token
 * lifetime in milliseconds and the authentication handlers by scheme. get reads every provider on
 * each call and hands the values to newInstance, and create wraps the providers in a new factory.
 * Scope is recorded only as metadata, so this factory caches nothing.
 */
package io.selnerex.server.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.AuthenticationRequestHandler;
import io.selnerex.server.util.Scheduler;
import java.util.Map;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionService_Factory implements Factory<SessionService> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SessionState.Factory> sessionFactoryProvider;

  // The lifetime given to each new session token, which SessionService adds to the scheduler clock
  // to get the deadline.
  private final Provider<Long> tokenExpireMsProvider;

  private final Provider<Map<String, AuthenticationRequestHandler>> authRequestHandlersProvider;

  public SessionService_Factory(Provider<Scheduler> schedulerProvider, Provider<SessionState.Factory> sessionFactoryProvider, Provider<Long> tokenExpireMsProvider, Provider<Map<String, AuthenticationRequestHandler>> authRequestHandlersProvider) {
    this.schedulerProvider = schedulerProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.tokenExpireMsProvider = tokenExpireMsProvider;
    this.authRequestHandlersProvider = authRequestHandlersProvider;
  }

  @Override
  public SessionService get() {
    // The boxed Long from tokenExpireMsProvider is unboxed into the long parameter here, so a null
    // lifetime would throw NullPointerException at this point.
    return newInstance(schedulerProvider.get(), sessionFactoryProvider.get(), tokenExpireMsProvider.get(), authRequestHandlersProvider.get());
  }

  public static SessionService_Factory create(Provider<Scheduler> schedulerProvider, Provider<SessionState.Factory> sessionFactoryProvider, Provider<Long> tokenExpireMsProvider, Provider<Map<String, AuthenticationRequestHandler>> authRequestHandlersProvider) {
    return new SessionService_Factory(schedulerProvider, sessionFactoryProvider, tokenExpireMsProvider, authRequestHandlersProvider);
  }

  public static SessionService newInstance(Scheduler scheduler, SessionState.Factory sessionFactory, long tokenExpireMs, Map<String, AuthenticationRequestHandler> authRequestHandlers) {
    return new SessionService(scheduler, sessionFactory, tokenExpireMs, authRequestHandlers);
  }
}
