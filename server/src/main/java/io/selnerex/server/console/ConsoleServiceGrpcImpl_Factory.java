/*
 * Builds ConsoleServiceGrpcImpl from four providers. get asks each provider once, in constructor
 * order, and passes the results to newInstance, which calls the constructor directly. create only
 * stores the providers, so none is asked until get runs.
 */
package io.selnerex.server.console;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.io.logger.LogBuffer;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.TicketRouter;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsoleServiceGrpcImpl_Factory implements Factory<ConsoleServiceGrpcImpl> {
  // The providers are held unresolved; asking them only in get lets the service be built after its
  // dependencies exist.
  private final Provider<TicketRouter> ticketRouterProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<LogBuffer> logBufferProvider;

  private final Provider<ScriptSession> scriptSessionProvider;

  public ConsoleServiceGrpcImpl_Factory(Provider<TicketRouter> ticketRouterProvider, Provider<SessionService> sessionServiceProvider, Provider<LogBuffer> logBufferProvider, Provider<ScriptSession> scriptSessionProvider) {
    this.ticketRouterProvider = ticketRouterProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.logBufferProvider = logBufferProvider;
    this.scriptSessionProvider = scriptSessionProvider;
  }

  @Override
  public ConsoleServiceGrpcImpl get() {
    // Nothing is kept here, so every get builds a new service. The Singleton in the scope metadata
    // must be honoured by the holder of this factory if one service is to be shared.
    return newInstance(ticketRouterProvider.get(), sessionServiceProvider.get(), logBufferProvider.get(), scriptSessionProvider.get());
  }

  public static ConsoleServiceGrpcImpl_Factory create(Provider<TicketRouter> ticketRouterProvider, Provider<SessionService> sessionServiceProvider, Provider<LogBuffer> logBufferProvider, Provider<ScriptSession> scriptSessionProvider) {
    return new ConsoleServiceGrpcImpl_Factory(ticketRouterProvider, sessionServiceProvider, logBufferProvider, scriptSessionProvider);
  }

  // Static route for a caller with ready values. The given script session becomes the one every
  // console of the built service exports.
  public static ConsoleServiceGrpcImpl newInstance(TicketRouter ticketRouter, SessionService sessionService, LogBuffer logBuffer, ScriptSession scriptSession) {
    return new ConsoleServiceGrpcImpl(ticketRouter, sessionService, logBuffer, scriptSession);
  }
}
