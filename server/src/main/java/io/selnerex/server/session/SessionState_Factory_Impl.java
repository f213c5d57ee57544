/*
 * Adapts SessionState_Factory to the SessionState.Factory interface: create(authContext) forwards
 * to the delegate's get, which adds the scheduler and execution context. The static create wraps
 * one adapter instance in an InstanceFactory, so that provider hands out the same adapter every
 * time.
 */
package io.selnerex.server.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import io.selnerex.auth.AuthContext;
import javax.inject.Provider;

/**
 * Implements SessionState.Factory so callers pass only the auth context. The delegate fills in the
 * injected dependencies.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionState_Factory_Impl implements SessionState.Factory {
  private final SessionState_Factory delegateFactory;

  SessionState_Factory_Impl(SessionState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SessionState create(AuthContext authContext) {
    return delegateFactory.get(authContext);
  }

  public static Provider<SessionState.Factory> create(SessionState_Factory delegateFactory) {
    return InstanceFactory.create(new SessionState_Factory_Impl(delegateFactory));
  }
}
