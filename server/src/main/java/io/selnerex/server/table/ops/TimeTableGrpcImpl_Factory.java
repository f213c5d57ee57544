/*
 * Dagger factory for the time table operation. It holds three providers: the table-service auth
 * wiring, the scheduler and the update graph processor. get resolves them in that order and passes
 * them to newInstance, which calls the three-argument constructor with the same order. create only
 * stores the providers. The class records singleton scope, so a component can keep one instance.
 */
package io.selnerex.server.table.ops;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.server.util.Scheduler;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeTableGrpcImpl_Factory implements Factory<TimeTableGrpcImpl> {
  private final Provider<TableServiceContextualAuthWiring> authWiringProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<UpdateGraphProcessor> updateGraphProvider;

  public TimeTableGrpcImpl_Factory(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<Scheduler> schedulerProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    this.authWiringProvider = authWiringProvider;
    this.schedulerProvider = schedulerProvider;
    this.updateGraphProvider = updateGraphProvider;
  }

  @Override
  public TimeTableGrpcImpl get() {
    // All three providers are read on every call, and each call builds a new TimeTableGrpcImpl.
    return newInstance(authWiringProvider.get(), schedulerProvider.get(), updateGraphProvider.get());
  }

  public static TimeTableGrpcImpl_Factory create(Provider<TableServiceContextualAuthWiring> authWiringProvider, Provider<Scheduler> schedulerProvider, Provider<UpdateGraphProcessor> updateGraphProvider) {
    return new TimeTableGrpcImpl_Factory(authWiringProvider, schedulerProvider, updateGraphProvider);
  }

  // Argument order must match the constructor: auth wiring, then scheduler, then update graph
  // processor.
  public static TimeTableGrpcImpl newInstance(TableServiceContextualAuthWiring authWiring, Scheduler scheduler, UpdateGraphProcessor updateGraph) {
    return new TimeTableGrpcImpl(authWiring, scheduler, updateGraph);
  }
}
