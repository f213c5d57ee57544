/*
 * Builds TableServiceGrpcImpl for dependency injection from four providers: the ticket router, the
 * session service, the table-service auth wiring, and a map from batch operation case to table
 * operation. The constructor only stores the providers. Each get call asks every provider for a
 * value and passes the results to newInstance, which calls the service constructor. The static
 * create is an alternative to the constructor, and newInstance accepts ready-made dependencies
 * without providers.
 */
package io.selnerex.server.table;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.TicketRouter;
import io.selnerex.server.table.ops.GrpcTableOperation;

import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TableServiceGrpcImpl_Factory implements Factory<TableServiceGrpcImpl> {
  private final Provider<TicketRouter> ticketRouterProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  // Keyed by the OpCase of a batch request operation; the wildcard value type lets one map hold
  // operations of differing request types.
  private final Provider<Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>>> operationMapProvider;

  public TableServiceGrpcImpl_Factory(Provider<TicketRouter> ticketRouterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<TableServiceContextualAuthWiring> authWiringProvider,
      Provider<Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>>> operationMapProvider) {
    this.ticketRouterProvider = ticketRouterProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.authWiringProvider = authWiringProvider;
    this.operationMapProvider = operationMapProvider;
  }

  @Override
  public TableServiceGrpcImpl get() {
    // Providers are queried on every call and nothing is cached here, so whether instances are
    // shared depends on each provider; argument order must match the TableServiceGrpcImpl
    // constructor.
    return newInstance(ticketRouterProvider.get(), sessionServiceProvider.get(), authWiringProvider.get(), operationMapProvider.get());
  }

  public static TableServiceGrpcImpl_Factory create(Provider<TicketRouter> ticketRouterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<TableServiceContextualAuthWiring> authWiringProvider,
      Provider<Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>>> operationMapProvider) {
    return new TableServiceGrpcImpl_Factory(ticketRouterProvider, sessionServiceProvider, authWiringProvider, operationMapProvider);
  }

  public static TableServiceGrpcImpl newInstance(TicketRouter ticketRouter,
      SessionService sessionService, TableServiceContextualAuthWiring authWiring,
      Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>> operationMap) {
    return new TableServiceGrpcImpl(ticketRouter, sessionService, authWiring, operationMap);
  }
}
