/*
 * Adapts the assisted factory to DoExchangeMarshaller.Factory, passing each create call's session
 * and listener straight to the delegate's get.
 */
package io.selnerex.server.arrow;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import io.grpc.stub.StreamObserver;
import io.selnerex.server.session.SessionState;
import java.io.InputStream;
import javax.inject.Provider;

/**
 * Implements DoExchangeMarshaller.Factory so callers pass only the session and the listener. The
 * delegate fills in the injected dependencies.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl implements ArrowFlightUtil.DoExchangeMarshaller.Factory {
  private final ArrowFlightUtil_DoExchangeMarshaller_Factory delegateFactory;

  ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl(
      ArrowFlightUtil_DoExchangeMarshaller_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ArrowFlightUtil.DoExchangeMarshaller create(SessionState session,
      StreamObserver<InputStream> listener) {
    // Each call yields a new marshaller, one for each exchange stream.
    return delegateFactory.get(session, listener);
  }

  public static Provider<ArrowFlightUtil.DoExchangeMarshaller.Factory> create(
      ArrowFlightUtil_DoExchangeMarshaller_Factory delegateFactory) {
    // InstanceFactory holds this single wrapper, so every lookup through the returned provider
    // gives the same Factory object.
    return InstanceFactory.create(new ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl(delegateFactory));
  }
}
