/*
 * Builds DoExchangeMarshaller instances from injected and per-call values. Five providers supply
 * the ticket router, the operation factory and the three adapters, while get takes the session and
 * stream listener of each exchange. ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl exposes get
 * through DoExchangeMarshaller.Factory. create builds this factory and newInstance builds a
 * marshaller.
 */
package io.selnerex.server.arrow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.grpc.stub.StreamObserver;
import io.selnerex.barrage.flatbuf.BarrageSnapshotRequest;
import io.selnerex.barrage.flatbuf.BarrageSubscriptionRequest;
import io.selnerex.extensions.barrage.BarrageSnapshotOptions;
import io.selnerex.extensions.barrage.BarrageStreamGeneratorImpl;
import io.selnerex.extensions.barrage.BarrageSubscriptionOptions;
import io.selnerex.server.barrage.BarrageMessageProducer;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.TicketRouter;
import java.io.InputStream;
import javax.inject.Provider;

/**
 * Assisted factory: the router, operation factory and adapters come from the injected providers. The
 * session and the stream's listener are passed in by each caller.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArrowFlightUtil_DoExchangeMarshaller_Factory {
  // Provider fields are stored as given and read only inside get.
  private final Provider<TicketRouter> ticketRouterProvider;

  private final Provider<BarrageMessageProducer.Operation.Factory> operationFactoryProvider;

  // The listener adapter turns the stream's InputStream observer into an observer of barrage
  // views.
  private final Provider<BarrageMessageProducer.Adapter<StreamObserver<InputStream>, StreamObserver<BarrageStreamGeneratorImpl.View>>> listenerAdapterProvider;

  // The two option adapters turn subscription and snapshot flatbuffer requests into option
  // objects.
  private final Provider<BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions>> subscriptionOptAdapterProvider;

  private final Provider<BarrageMessageProducer.Adapter<BarrageSnapshotRequest, BarrageSnapshotOptions>> snapshotOptAdapterProvider;

  public ArrowFlightUtil_DoExchangeMarshaller_Factory(Provider<TicketRouter> ticketRouterProvider,
      Provider<BarrageMessageProducer.Operation.Factory> operationFactoryProvider,
      Provider<BarrageMessageProducer.Adapter<StreamObserver<InputStream>, StreamObserver<BarrageStreamGeneratorImpl.View>>> listenerAdapterProvider,
      Provider<BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions>> subscriptionOptAdapterProvider,
      Provider<BarrageMessageProducer.Adapter<BarrageSnapshotRequest, BarrageSnapshotOptions>> snapshotOptAdapterProvider) {
    // Nothing is drawn from the providers here.
    this.ticketRouterProvider = ticketRouterProvider;
    this.operationFactoryProvider = operationFactoryProvider;
    this.listenerAdapterProvider = listenerAdapterProvider;
    this.subscriptionOptAdapterProvider = subscriptionOptAdapterProvider;
    this.snapshotOptAdapterProvider = snapshotOptAdapterProvider;
  }

  public ArrowFlightUtil.DoExchangeMarshaller get(SessionState session,
      StreamObserver<InputStream> listener) {
    // Every call reads all five providers again, so whether marshallers share a router or adapter
    // depends on how those bindings are scoped. The session and listener come only from the
    // caller.
    return newInstance(ticketRouterProvider.get(), operationFactoryProvider.get(), listenerAdapterProvider.get(), subscriptionOptAdapterProvider.get(), snapshotOptAdapterProvider.get(), session, listener);
  }

  public static ArrowFlightUtil_DoExchangeMarshaller_Factory create(
      Provider<TicketRouter> ticketRouterProvider,
      Provider<BarrageMessageProducer.Operation.Factory> operationFactoryProvider,
      Provider<BarrageMessageProducer.Adapter<StreamObserver<InputStream>, StreamObserver<BarrageStreamGeneratorImpl.View>>> listenerAdapterProvider,
      Provider<BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions>> subscriptionOptAdapterProvider,
      Provider<BarrageMessageProducer.Adapter<BarrageSnapshotRequest, BarrageSnapshotOptions>> snapshotOptAdapterProvider) {
    // Only wraps the providers; the factory holds no other state.
    return new ArrowFlightUtil_DoExchangeMarshaller_Factory(ticketRouterProvider, operationFactoryProvider, listenerAdapterProvider, subscriptionOptAdapterProvider, snapshotOptAdapterProvider);
  }

  public static ArrowFlightUtil.DoExchangeMarshaller newInstance(TicketRouter ticketRouter,
      BarrageMessageProducer.Operation.Factory operationFactory,
      BarrageMessageProducer.Adapter<StreamObserver<InputStream>, StreamObserver<BarrageStreamGeneratorImpl.View>> listenerAdapter,
      BarrageMessageProducer.Adapter<BarrageSubscriptionRequest, BarrageSubscriptionOptions> subscriptionOptAdapter,
      BarrageMessageProducer.Adapter<BarrageSnapshotRequest, BarrageSnapshotOptions> snapshotOptAdapter,
      SessionState session, StreamObserver<InputStream> listener) {
    // Arguments follow the marshaller constructor's order, with session and listener last.
    return new ArrowFlightUtil.DoExchangeMarshaller(ticketRouter, operationFactory, listenerAdapter, subscriptionOptAdapter, snapshotOptAdapter, session, listener);
  }
}
