/*
 * Dagger factory for FlightServiceGrpcImpl. It keeps one provider for each constructor argument,
 * and on each get() it draws one value from every provider and passes them to newInstance in
 * constructor order. The annotations mark the class as generated and record the singleton scope of
 * the type. It holds no state beyond the providers.
 */
package io.selnerex.server.arrow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.AuthenticationRequestHandler;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.TicketRouter;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlightServiceGrpcImpl_Factory implements Factory<FlightServiceGrpcImpl> {
  // The provider fields follow the order of the constructor parameters they feed.
  private final Provider<ScheduledExecutorService> executorServiceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<TicketRouter> ticketRouterProvider;

  private final Provider<ArrowFlightUtil.DoExchangeMarshaller.Factory> doExchangeFactoryProvider;

  private final Provider<Map<String, AuthenticationRequestHandler>> authRequestHandlersProvider;

  // Stores the five providers without calling them, so nothing is resolved until get().
  public FlightServiceGrpcImpl_Factory(Provider<ScheduledExecutorService> executorServiceProvider, Provider<SessionService> sessionServiceProvider, Provider<TicketRouter> ticketRouterProvider, Provider<ArrowFlightUtil.DoExchangeMarshaller.Factory> doExchangeFactoryProvider, Provider<Map<String, AuthenticationRequestHandler>> authRequestHandlersProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.ticketRouterProvider = ticketRouterProvider;
    this.doExchangeFactoryProvider = doExchangeFactoryProvider;
    this.authRequestHandlersProvider = authRequestHandlersProvider;
  }

  @Override
  public FlightServiceGrpcImpl get() {
    // The argument order must match the FlightServiceGrpcImpl constructor: executor, session
    // service, ticket router, exchange marshaller factory and handler map.
    return newInstance(executorServiceProvider.get(), sessionServiceProvider.get(), ticketRouterProvider.get(), doExchangeFactoryProvider.get(), authRequestHandlersProvider.get());
  }

  // Static form of the constructor, taking the same five providers.
  public static FlightServiceGrpcImpl_Factory create(Provider<ScheduledExecutorService> executorServiceProvider, Provider<SessionService> sessionServiceProvider, Provider<TicketRouter> ticketRouterProvider, Provider<ArrowFlightUtil.DoExchangeMarshaller.Factory> doExchangeFactoryProvider, Provider<Map<String, AuthenticationRequestHandler>> authRequestHandlersProvider) {
    return new FlightServiceGrpcImpl_Factory(executorServiceProvider, sessionServiceProvider, ticketRouterProvider, doExchangeFactoryProvider, authRequestHandlersProvider);
  }

  // Builds the service directly from instances, for code that already holds the values.
  public static FlightServiceGrpcImpl newInstance(ScheduledExecutorService executorService, SessionService sessionService, TicketRouter ticketRouter, ArrowFlightUtil.DoExchangeMarshaller.Factory doExchangeFactory, Map<String, AuthenticationRequestHandler> authRequestHandlers) {
    return new FlightServiceGrpcImpl(executorService, sessionService, ticketRouter, doExchangeFactory, authRequestHandlers);
  }
}
