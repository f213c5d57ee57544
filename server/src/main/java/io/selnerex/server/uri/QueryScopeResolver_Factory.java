/*
 * Dagger factory for QueryScopeResolver. It holds a Provider of ScriptSession, and on each get it
 * asks the provider for a session and builds a new resolver around it.
 */
package io.selnerex.server.uri;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.engine.util.ScriptSession;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QueryScopeResolver_Factory implements Factory<QueryScopeResolver> {
  private final Provider<ScriptSession> scriptSessionProvider;

  public QueryScopeResolver_Factory(Provider<ScriptSession> scriptSessionProvider) {
    this.scriptSessionProvider = scriptSessionProvider;
  }

  @Override
  public QueryScopeResolver get() {
    // The session is fetched when get runs, not when the factory is made, so each resolver gets
    // whatever session the provider gives at that moment.
    return newInstance(scriptSessionProvider.get());
  }

  public static QueryScopeResolver_Factory create(Provider<ScriptSession> scriptSessionProvider) {
    return new QueryScopeResolver_Factory(scriptSessionProvider);
  }

  public static QueryScopeResolver newInstance(ScriptSession scriptSession) {
    return new QueryScopeResolver(scriptSession);
  }
}
