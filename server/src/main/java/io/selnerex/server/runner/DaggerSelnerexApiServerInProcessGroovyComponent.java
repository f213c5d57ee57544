/*
 * Wires an in-process API server with a Groovy script session, using Dagger's runtime helpers to
 * build a graph of providers once and then hand out servers and channel builders from it. The
 * Builder collects four required values (scheduler pool size, session token expiry, stdout and
 * stderr). build() passes them, with new module instances, to the constructor, which calls
 * initialize() to create every provider field in dependency order. Providers wrapped in
 * DoubleCheck act as per-component singletons, so the scheduler, session service, ticket router,
 * update graph processor, object types and URI resolvers are shared by every server this component
 * returns. getServer() assembles a server through private helpers that build the gRPC services,
 * interceptors, logging setup, plugin registration and application injector, and channelBuilder()
 * targets the same in-process server name.
 */
package io.selnerex.server.runner;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.selnerex.base.system.StandardStreamReceiver;
import io.selnerex.base.system.StandardStreamState;
import io.selnerex.base.system.StreamToPrintStreams;
import io.selnerex.client.impl.BarrageFactoryBuilderModule_ProvidesFactoryBuilderFactory;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.engine.util.GroovySelnerexSession;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.internal.log.InitSink;
import io.selnerex.io.logger.StreamToLogBuffer;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderObjectTypesFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderPluginsFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderRegistrationsFactory;
import io.selnerex.plugin.Registration;
import io.selnerex.plugin.type.ObjectTypeLookup;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.server.appmode.ApplicationInjector;
import io.selnerex.server.appmode.ApplicationServiceGrpcImpl;
import io.selnerex.server.appmode.ApplicationServiceGrpcImpl_Factory;
import io.selnerex.server.appmode.ApplicationStates;
import io.selnerex.server.appmode.ApplicationTicketResolver;
import io.selnerex.server.appmode.ApplicationTicketResolver_Factory;
import io.selnerex.server.arrow.ArrowFlightUtil;
import io.selnerex.server.arrow.ArrowFlightUtil_DoExchangeMarshaller_Factory;
import io.selnerex.server.arrow.ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl;
import io.selnerex.server.arrow.ArrowModule_ProvideListenerAdapterFactory;
import io.selnerex.server.arrow.ArrowModule_SnapshotOptAdapterFactory;
import io.selnerex.server.arrow.ArrowModule_SubscriptionOptAdapterFactory;
import io.selnerex.server.arrow.BrowserFlightServiceGrpcBinding;
import io.selnerex.server.arrow.BrowserFlightServiceGrpcBinding_Factory;
import io.selnerex.server.arrow.FlightServiceGrpcBinding;
import io.selnerex.server.arrow.FlightServiceGrpcBinding_Factory;
import io.selnerex.server.arrow.FlightServiceGrpcImpl;
import io.selnerex.server.arrow.FlightServiceGrpcImpl_Factory;
import io.selnerex.server.auth.AuthContextProvider;
import io.selnerex.server.auth.TrivialAuthContextProvider_Factory;
import io.selnerex.server.barrage.BarrageClientModule_ProvidesAllocatorFactory;
import io.selnerex.server.barrage.BarrageClientModule_ProvidesSchedulerFactory;
import io.selnerex.server.barrage.BarrageMessageProducer;
import io.selnerex.server.barrage.BarrageMessageProducer_Operation_Factory;
import io.selnerex.server.barrage.BarrageMessageProducer_Operation_Factory_Impl;
import io.selnerex.server.barrage.BarrageStreamGenerator;
import io.selnerex.server.barrage.BarrageStreamGenerator_Factory_Factory;
import io.selnerex.server.console.ConsoleServiceGrpcBinding;
import io.selnerex.server.console.ConsoleServiceGrpcImpl;
import io.selnerex.server.console.ConsoleServiceGrpcImpl_Factory;
import io.selnerex.server.console.ScopeTicketResolver;
import io.selnerex.server.console.ScopeTicketResolver_Factory;
import io.selnerex.server.console.groovy.GroovyConsoleSessionModule;
import io.selnerex.server.console.groovy.GroovyConsoleSessionModule_BindGroovySessionFactory;
import io.selnerex.server.console.groovy.GroovyConsoleSessionModule_BindScriptSessionFactory;
import io.selnerex.server.console.groovy.InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory;
import io.selnerex.server.log.LogInit;
import io.selnerex.server.log.LogModule_ProvidesLogBufferFactory;
import io.selnerex.server.log.LogModule_ProvidesLogSinkFactory;
import io.selnerex.server.log.LogModule_ProvidesLoggerSinkSetupsFactory;
import io.selnerex.server.log.LogModule_ProvidesStandardStreamStateFactory;
import io.selnerex.server.log.LogModule_ProvidesStreamToLogBufferFactory;
import io.selnerex.server.log.LogModule_ProvidesStreamToRealFactory;
import io.selnerex.server.object.ObjectServiceGrpcImpl;
import io.selnerex.server.object.TypeLookup;
import io.selnerex.server.object.TypeLookup_Factory;
import io.selnerex.server.partitionedtable.PartitionedTableServiceGrpcImpl;
import io.selnerex.server.plugin.PluginRegistration;
import io.selnerex.server.plugin.PluginRegistrationVisitor_Factory;
import io.selnerex.server.plugin.type.ObjectTypes;
import io.selnerex.server.plugin.type.ObjectTypes_Factory;
import io.selnerex.server.session.ExportTicketResolver;
import io.selnerex.server.session.ExportTicketResolver_Factory;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.SessionServiceGrpcImpl;
import io.selnerex.server.session.SessionServiceGrpcImpl_AuthServerInterceptor_Factory;
import io.selnerex.server.session.SessionService_Factory;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.SessionState_Factory;
import io.selnerex.server.session.SessionState_Factory_Impl;
import io.selnerex.server.session.TicketResolver;
import io.selnerex.server.session.TicketRouter;
import io.selnerex.server.session.TicketRouter_Factory;
import io.selnerex.server.table.TableServiceGrpcImpl;
import io.selnerex.server.table.inputtables.InputTableServiceGrpcImpl;
import io.selnerex.server.table.ops.ApplyPreviewColumnsGrpcImpl;
import io.selnerex.server.table.ops.ApplyPreviewColumnsGrpcImpl_Factory;
import io.selnerex.server.table.ops.ComboAggregateGrpcImpl;
import io.selnerex.server.table.ops.ComboAggregateGrpcImpl_Factory;
import io.selnerex.server.table.ops.CreateInputTableGrpcImpl;
import io.selnerex.server.table.ops.CreateInputTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.DropColumnsGrpcImpl;
import io.selnerex.server.table.ops.DropColumnsGrpcImpl_Factory;
import io.selnerex.server.table.ops.EmptyTableGrpcImpl;
import io.selnerex.server.table.ops.EmptyTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.FetchTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.FilterTableGrpcImpl;
import io.selnerex.server.table.ops.FilterTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.FlattenTableGrpcImpl;
import io.selnerex.server.table.ops.GrpcTableOperation;
import io.selnerex.server.table.ops.HeadOrTailByGrpcImpl;
import io.selnerex.server.table.ops.HeadOrTailByGrpcImpl_HeadByGrpcImpl_Factory;
import io.selnerex.server.table.ops.HeadOrTailByGrpcImpl_TailByGrpcImpl_Factory;
import io.selnerex.server.table.ops.HeadOrTailGrpcImpl;
import io.selnerex.server.table.ops.HeadOrTailGrpcImpl_HeadGrpcImpl_Factory;
import io.selnerex.server.table.ops.HeadOrTailGrpcImpl_TailGrpcImpl_Factory;
import io.selnerex.server.table.ops.JoinTablesGrpcImpl;
import io.selnerex.server.table.ops.JoinTablesGrpcImpl_AsOfJoinTablesGrpcImpl_Factory;
import io.selnerex.server.table.ops.JoinTablesGrpcImpl_CrossJoinTablesGrpcImpl_Factory;
import io.selnerex.server.table.ops.JoinTablesGrpcImpl_ExactJoinTablesGrpcImpl_Factory;
import io.selnerex.server.table.ops.JoinTablesGrpcImpl_LeftJoinTablesGrpcImpl_Factory;
import io.selnerex.server.table.ops.JoinTablesGrpcImpl_NaturalJoinTablesGrpcImpl_Factory;
import io.selnerex.server.table.ops.MergeTablesGrpcImpl;
import io.selnerex.server.table.ops.MergeTablesGrpcImpl_Factory;
import io.selnerex.server.table.ops.RunChartDownsampleGrpcImpl_Factory;
import io.selnerex.server.table.ops.SelectDistinctGrpcImpl;
import io.selnerex.server.table.ops.SelectDistinctGrpcImpl_Factory;
import io.selnerex.server.table.ops.SnapshotTableGrpcImpl;
import io.selnerex.server.table.ops.SnapshotTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.SortTableGrpcImpl;
import io.selnerex.server.table.ops.SortTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.TimeTableGrpcImpl;
import io.selnerex.server.table.ops.TimeTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.UngroupGrpcImpl;
import io.selnerex.server.table.ops.UngroupGrpcImpl_Factory;
import io.selnerex.server.table.ops.UnstructuredFilterTableGrpcImpl;
import io.selnerex.server.table.ops.UnstructuredFilterTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.UpdateByGrpcImpl;
import io.selnerex.server.table.ops.UpdateByGrpcImpl_Factory;
import io.selnerex.server.table.ops.UpdateOrSelectGrpcImpl;
import io.selnerex.server.table.ops.UpdateOrSelectGrpcImpl_LazyUpdateGrpcImpl_Factory;
import io.selnerex.server.table.ops.UpdateOrSelectGrpcImpl_SelectGrpcImpl_Factory;
import io.selnerex.server.table.ops.UpdateOrSelectGrpcImpl_UpdateGrpcImpl_Factory;
import io.selnerex.server.table.ops.UpdateOrSelectGrpcImpl_UpdateViewGrpcImpl_Factory;
import io.selnerex.server.table.ops.UpdateOrSelectGrpcImpl_ViewGrpcImpl_Factory;
import io.selnerex.server.uri.ApplicationResolver;
import io.selnerex.server.uri.ApplicationResolver_Factory;
import io.selnerex.server.uri.BarrageTableResolver;
import io.selnerex.server.uri.BarrageTableResolver_Factory;
import io.selnerex.server.uri.CsvTableResolver_Factory;
import io.selnerex.server.uri.ParquetTableResolver_Factory;
import io.selnerex.server.uri.QueryScopeResolver;
import io.selnerex.server.uri.QueryScopeResolver_Factory;
import io.selnerex.server.uri.UriModule_BindResolversFactory;
import io.selnerex.server.util.Scheduler;
import io.selnerex.uri.resolver.UriResolver;
import io.selnerex.uri.resolver.UriResolvers;
import io.grpc.BindableService;
import io.grpc.ManagedChannelBuilder;
import io.grpc.ServerInterceptor;

import java.io.PrintStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import org.apache.arrow.memory.BufferAllocator;

/**
 * Holds one provider per binding. Factories created in initialize() keep the provider objects
 * handed to them, so a provider field has to be assigned before any factory that takes it is
 * created. Providers not wrapped in DoubleCheck build a new object on every get(), while
 * DoubleCheck ones build once per component.
 */
public final class DaggerSelnerexApiServerInProcessGroovyComponent implements SelnerexApiServerInProcessGroovyComponent {
  /**
   * Double-checked, so grpcServer() and channelBuilder() read the same name for the life of this
   * component, which is how a channel built here reaches the server built here.
   */
  private Provider<String> serverNameProvider;

  /**
   * Holds the pool size given to the Builder; the Scheduler provider reads it once, on first use.
   */
  private Provider<Integer> withSchedulerPoolSizeProvider;

  /**
   * The shared Scheduler handed to session state, the session service, the application service,
   * time tables and barrage operations.
   */
  private Provider<Scheduler> provideSchedulerProvider;

  /**
   * A single ObjectTypes instance is shared by the Groovy session (as its ObjectTypeLookup), both
   * TypeLookup paths, the object service and the plugin registration visitor, so plugin-registered
   * types are visible to all of them.
   */
  private Provider<ObjectTypes> objectTypesProvider;

  /**
   * Starts as a DelegateFactory placeholder and only gets its real provider near the end of the
   * session wiring in initialize(), because the Groovy session needs this service as its listener
   * before the service itself can be built.
   */
  private Provider<ApplicationServiceGrpcImpl> applicationServiceGrpcImplProvider;

  private Provider<GroovySelnerexSession> bindGroovySessionProvider;

  private Provider<ScriptSession> bindScriptSessionProvider;

  /**
   * A map from script language key to provider. In this component it holds one entry, under
   * "groovy".
   */
  private Provider<Map<String, Provider<ScriptSession>>> mapOfStringAndProviderOfScriptSessionProvider;

  /**
   * The script session every consumer sees; the DoubleCheck wrapper limits creation to one
   * instance even though the Groovy binding underneath is not scoped.
   */
  private Provider<ScriptSession> provideScriptSessionProvider;

  /**
   * Not scoped, so each SessionState built through it is a new object that shares the Scheduler
   * and the script session provider.
   */
  private SessionState_Factory sessionStateProvider;

  /**
   * The SessionState.Factory that the session service uses to create a state per session, backed
   * by the unscoped provider above.
   */
  private Provider<SessionState.Factory> factoryProvider;

  /**
   * Holds the session token expiry in milliseconds, read by the session service factory.
   */
  private Provider<Long> withSessionTokenExpireTmMsProvider;

  private Provider<SessionService> sessionServiceProvider;

  /**
   * Not scoped: each get() gives a new TypeLookup around the shared ObjectTypes. typeLookup()
   * below builds yet another one for the object service.
   */
  private Provider<TypeLookup> typeLookupProvider;

  /**
   * A ScheduledExecutorService separate from the Scheduler; it is used by the flight service and
   * the barrage table resolver.
   */
  private Provider<ScheduledExecutorService> providesSchedulerProvider;

  private Provider<ApplicationTicketResolver> applicationTicketResolverProvider;

  private Provider<ExportTicketResolver> exportTicketResolverProvider;

  private Provider<ScopeTicketResolver> scopeTicketResolverProvider;

  /**
   * The three ticket resolvers that the ticket router dispatches between.
   */
  private Provider<Set<TicketResolver>> setOfTicketResolverProvider;

  private Provider<TicketRouter> ticketRouterProvider;

  /**
   * Numbered names (factoryProvider, factoryProvider2, 3, 4) refer to four different factory
   * types; the declared type, not the suffix, tells them apart.
   */
  private Provider<BarrageStreamGenerator.Factory> factoryProvider2;

  /**
   * Unscoped, so every Operation built through factoryProvider3 is new while sharing the Scheduler
   * and the stream generator factory.
   */
  private BarrageMessageProducer_Operation_Factory<BarrageStreamGenerator.View> operationProvider;

  private Provider<BarrageMessageProducer.Operation.Factory<BarrageStreamGenerator.View>> factoryProvider3;

  /**
   * Unscoped, so each DoExchangeMarshaller built through factoryProvider4 is new while sharing the
   * ticket router and adapters.
   */
  private ArrowFlightUtil_DoExchangeMarshaller_Factory doExchangeMarshallerProvider;

  private Provider<ArrowFlightUtil.DoExchangeMarshaller.Factory> factoryProvider4;

  private Provider<FlightServiceGrpcImpl> flightServiceGrpcImplProvider;

  private Provider<FlightServiceGrpcBinding> flightServiceGrpcBindingProvider;

  private Provider<BrowserFlightServiceGrpcBinding> browserFlightServiceGrpcBindingProvider;

  private Provider<AuthContextProvider> bindAuthContextProvider;

  private Provider<EmptyTableGrpcImpl> emptyTableGrpcImplProvider;

  /**
   * One update graph processor is shared by the table operations that need it, the partitioned
   * table service and every server returned by getServer().
   */
  private Provider<UpdateGraphProcessor> provideUpdateGraphProcessorProvider;

  private Provider<TimeTableGrpcImpl> timeTableGrpcImplProvider;

  private Provider<MergeTablesGrpcImpl> mergeTablesGrpcImplProvider;

  private Provider<SelectDistinctGrpcImpl> selectDistinctGrpcImplProvider;

  private Provider<UpdateOrSelectGrpcImpl.UpdateGrpcImpl> updateGrpcImplProvider;

  private Provider<UpdateOrSelectGrpcImpl.LazyUpdateGrpcImpl> lazyUpdateGrpcImplProvider;

  private Provider<UpdateOrSelectGrpcImpl.ViewGrpcImpl> viewGrpcImplProvider;

  private Provider<UpdateOrSelectGrpcImpl.UpdateViewGrpcImpl> updateViewGrpcImplProvider;

  private Provider<UpdateOrSelectGrpcImpl.SelectGrpcImpl> selectGrpcImplProvider;

  private Provider<HeadOrTailByGrpcImpl.HeadByGrpcImpl> headByGrpcImplProvider;

  private Provider<HeadOrTailByGrpcImpl.TailByGrpcImpl> tailByGrpcImplProvider;

  private Provider<HeadOrTailGrpcImpl.HeadGrpcImpl> headGrpcImplProvider;

  private Provider<HeadOrTailGrpcImpl.TailGrpcImpl> tailGrpcImplProvider;

  private Provider<UngroupGrpcImpl> ungroupGrpcImplProvider;

  private Provider<ComboAggregateGrpcImpl> comboAggregateGrpcImplProvider;

  private Provider<JoinTablesGrpcImpl.CrossJoinTablesGrpcImpl> crossJoinTablesGrpcImplProvider;

  private Provider<JoinTablesGrpcImpl.ExactJoinTablesGrpcImpl> exactJoinTablesGrpcImplProvider;

  private Provider<JoinTablesGrpcImpl.LeftJoinTablesGrpcImpl> leftJoinTablesGrpcImplProvider;

  private Provider<JoinTablesGrpcImpl.NaturalJoinTablesGrpcImpl> naturalJoinTablesGrpcImplProvider;

  private Provider<FilterTableGrpcImpl> filterTableGrpcImplProvider;

  private Provider<UnstructuredFilterTableGrpcImpl> unstructuredFilterTableGrpcImplProvider;

  private Provider<SnapshotTableGrpcImpl> snapshotTableGrpcImplProvider;

  private Provider<SortTableGrpcImpl> sortTableGrpcImplProvider;

  private Provider<DropColumnsGrpcImpl> dropColumnsGrpcImplProvider;

  private Provider<JoinTablesGrpcImpl.AsOfJoinTablesGrpcImpl> asOfJoinTablesGrpcImplProvider;

  private Provider<ApplyPreviewColumnsGrpcImpl> applyPreviewColumnsGrpcImplProvider;

  private Provider<CreateInputTableGrpcImpl> createInputTableGrpcImplProvider;

  private Provider<UpdateByGrpcImpl> updateByGrpcImplProvider;

  private Provider<ConsoleServiceGrpcImpl> consoleServiceGrpcImplProvider;

  /**
   * A single interceptor instance is reused by every server this component builds.
   */
  private Provider<SessionServiceGrpcImpl.AuthServerInterceptor> authServerInterceptorProvider;

  private Provider<PrintStream> withOutProvider;

  private Provider<PrintStream> withErrProvider;

  /**
   * Unscoped, but in this class it is read only through the stream receiver set, which the
   * double-checked stream state reads once.
   */
  private Provider<StreamToPrintStreams> providesStreamToRealProvider;

  private Provider<StreamToLogBuffer> providesStreamToLogBufferProvider;

  private Provider<Set<StandardStreamReceiver>> setOfStandardStreamReceiverProvider;

  /**
   * The standard stream state handed to each LogInit, combining real stdout/stderr and the log
   * buffer.
   */
  private Provider<StandardStreamState> providesStandardStreamStateProvider;

  private Provider<QueryScopeResolver> queryScopeResolverProvider;

  private Provider<ApplicationResolver> applicationResolverProvider;

  private Provider<BufferAllocator> providesAllocatorProvider;

  private Provider<BarrageTableResolver> barrageTableResolverProvider;

  /**
   * Five resolvers: query scope, application, barrage table, CSV and Parquet.
   */
  private Provider<Set<UriResolver>> setOfUriResolverProvider;

  private Provider<UriResolvers> bindResolversProvider;

  /**
   * Private; the only caller shown is Builder.build(), which has already checked that every value
   * is set.
   */
  private DaggerSelnerexApiServerInProcessGroovyComponent(
      SelnerexApiServerModule selnerexApiServerModuleParam,
      GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
      Integer withSchedulerPoolSizeParam, Long withSessionTokenExpireTmMsParam,
      PrintStream withOutParam, PrintStream withErrParam) {

    // No provider is called here; initialize() only creates and links the factories, so no service
    // is built until a getter runs.
    initialize(selnerexApiServerModuleParam, groovyConsoleSessionModuleParam, withSchedulerPoolSizeParam, withSessionTokenExpireTmMsParam, withOutParam, withErrParam);

  }

  /**
   * Each call gives a new Builder with all four values unset.
   */
  public static SelnerexApiServerInProcessGroovyComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Built fresh on each call, but from the shared session service, auth context provider and
   * ticket router.
   */
  private SessionServiceGrpcImpl sessionServiceGrpcImpl() {
    return new SessionServiceGrpcImpl(sessionServiceProvider.get(), bindAuthContextProvider.get(), ticketRouterProvider.get());
  }

  /**
   * Builds a new map from each batch operation kind to its handler, with 31 entries matching the
   * expected size. Most handlers are the double-checked singletons. The FLATTEN,
   * RUN_CHART_DOWNSAMPLE and FETCH_TABLE handlers are new objects on every call. ImmutableMap's
   * build() throws on a duplicate key, so adding a second handler for an existing OpCase fails
   * when the map is built. Any OpCase not listed here has no entry.
   */
  private Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>> mapOfOpCaseAndGrpcTableOperationOf() {
    return (Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>>) ImmutableMap.<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>>builderWithExpectedSize(31).put(BatchTableRequest.Operation.OpCase.EMPTY_TABLE, (GrpcTableOperation) emptyTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TIME_TABLE, (GrpcTableOperation) timeTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.MERGE, (GrpcTableOperation) mergeTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SELECT_DISTINCT, (GrpcTableOperation) selectDistinctGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UPDATE, (GrpcTableOperation) updateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.LAZY_UPDATE, (GrpcTableOperation) lazyUpdateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.VIEW, (GrpcTableOperation) viewGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UPDATE_VIEW, (GrpcTableOperation) updateViewGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SELECT, (GrpcTableOperation) selectGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.HEAD_BY, (GrpcTableOperation) headByGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TAIL_BY, (GrpcTableOperation) tailByGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.HEAD, (GrpcTableOperation) headGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TAIL, (GrpcTableOperation) tailGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UNGROUP, (GrpcTableOperation) ungroupGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.COMBO_AGGREGATE, (GrpcTableOperation) comboAggregateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.CROSS_JOIN, (GrpcTableOperation) crossJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.EXACT_JOIN, (GrpcTableOperation) exactJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.LEFT_JOIN, (GrpcTableOperation) leftJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.NATURAL_JOIN, (GrpcTableOperation) naturalJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.FILTER, (GrpcTableOperation) filterTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UNSTRUCTURED_FILTER, (GrpcTableOperation) unstructuredFilterTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SNAPSHOT, (GrpcTableOperation) snapshotTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SORT, (GrpcTableOperation) sortTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.DROP_COLUMNS, (GrpcTableOperation) dropColumnsGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.FLATTEN, (new FlattenTableGrpcImpl())).put(BatchTableRequest.Operation.OpCase.AS_OF_JOIN, (GrpcTableOperation) asOfJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.RUN_CHART_DOWNSAMPLE, (RunChartDownsampleGrpcImpl_Factory.newInstance())).put(BatchTableRequest.Operation.OpCase.FETCH_TABLE, (FetchTableGrpcImpl_Factory.newInstance())).put(BatchTableRequest.Operation.OpCase.APPLY_PREVIEW_COLUMNS, (GrpcTableOperation) applyPreviewColumnsGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.CREATE_INPUT_TABLE, (GrpcTableOperation) createInputTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UPDATE_BY, (GrpcTableOperation) updateByGrpcImplProvider.get()).build();
  }

  /**
   * A new table service is built on each call, with its own copy of the operation map but the
   * shared router and session service.
   */
  private TableServiceGrpcImpl tableServiceGrpcImpl() {
    return new TableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), mapOfOpCaseAndGrpcTableOperationOf());
  }

  /**
   * Built fresh on each call from the shared ticket router and session service.
   */
  private InputTableServiceGrpcImpl inputTableServiceGrpcImpl() {
    return new InputTableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get());
  }

  /**
   * Wraps the shared console service implementation with the session service; only the binding is
   * new per call.
   */
  private ConsoleServiceGrpcBinding consoleServiceGrpcBinding() {
    return new ConsoleServiceGrpcBinding(consoleServiceGrpcImplProvider.get(), sessionServiceProvider.get());
  }

  /**
   * A new TypeLookup on every call, distinct from the instances typeLookupProvider gives the
   * application service, though all wrap the same ObjectTypes.
   */
  private TypeLookup typeLookup() {
    return new TypeLookup(objectTypesProvider.get());
  }

  /**
   * Combines the shared session service, router and ObjectTypes with a new TypeLookup.
   */
  private ObjectServiceGrpcImpl objectServiceGrpcImpl() {
    return new ObjectServiceGrpcImpl(sessionServiceProvider.get(), ticketRouterProvider.get(), objectTypesProvider.get(), typeLookup());
  }

  /**
   * Gets the shared update graph processor, so partitioned table work runs on the same graph as
   * the table operations.
   */
  private PartitionedTableServiceGrpcImpl partitionedTableServiceGrpcImpl() {
    return new PartitionedTableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), provideUpdateGraphProcessorProvider.get());
  }

  /**
   * Starts with the module's prime services and then adds nine more. ImmutableSet keeps insertion
   * order and drops repeats. The application, flight and browser flight entries are singletons,
   * but the session, table, input table, console binding, object and partitioned table services
   * are new objects on each call.
   */
  private Set<BindableService> setOfBindableService() {
    return ImmutableSet.<BindableService>builderWithExpectedSize(10).addAll(SelnerexApiServerModule_PrimeServicesFactory.primeServices()).add(applicationServiceGrpcImplProvider.get()).add(flightServiceGrpcBindingProvider.get()).add(browserFlightServiceGrpcBindingProvider.get()).add(sessionServiceGrpcImpl()).add(tableServiceGrpcImpl()).add(inputTableServiceGrpcImpl()).add(consoleServiceGrpcBinding()).add(objectServiceGrpcImpl()).add(partitionedTableServiceGrpcImpl()).build();
  }

  /**
   * The prime interceptors come first, followed by the shared auth interceptor; the size of 2 is
   * only a capacity hint.
   */
  private Set<ServerInterceptor> setOfServerInterceptor() {
    return ImmutableSet.<ServerInterceptor>builderWithExpectedSize(2).addAll(SelnerexApiServerModule_PrimeInterceptorsFactory.primeInterceptors()).add(authServerInterceptorProvider.get()).build();
  }

  /**
   * Registers the services and interceptors under the component's in-process name. Each call
   * builds a new server and a new set of per-call services.
   */
  private GrpcServer grpcServer() {
    return ServerBuilderInProcessModule_ServerBuilderFactory.serverBuilder(serverNameProvider.get(), setOfBindableService(), setOfServerInterceptor());
  }

  /**
   * Copies the logger sink setups into an ImmutableSet, so equal entries collapse into one.
   */
  private Set<InitSink> setOfInitSink() {
    return ImmutableSet.<InitSink>copyOf(LogModule_ProvidesLoggerSinkSetupsFactory.providesLoggerSinkSetups());
  }

  /**
   * Pairs the shared standard stream state with the log buffer, the log sink and the init sinks;
   * LogInit itself is new on each call.
   */
  private LogInit logInit() {
    return new LogInit(providesStandardStreamStateProvider.get(), LogModule_ProvidesLogBufferFactory.providesLogBuffer(), LogModule_ProvidesLogSinkFactory.providesLogSink(), setOfInitSink());
  }

  /**
   * Merges three service-loader results (registrations, plugins and object types) into one set.
   * The size 3 is a capacity hint, not a limit, and repeated entries keep only their first
   * position.
   */
  private Set<Registration> setOfRegistration() {
    return ImmutableSet.<Registration>builderWithExpectedSize(3).addAll(PluginModule_ProvidesServiceLoaderRegistrationsFactory.providesServiceLoaderRegistrations()).addAll(PluginModule_ProvidesServiceLoaderPluginsFactory.providesServiceLoaderPlugins()).addAll(PluginModule_ProvidesServiceLoaderObjectTypesFactory.providesServiceLoaderObjectTypes()).build();
  }

  /**
   * The visitor is built around the shared ObjectTypes, so each registration it receives ends up
   * in the same instance the sessions and lookups read.
   */
  private Object pluginRegistrationVisitor() {
    return PluginRegistrationVisitor_Factory.newInstance(objectTypesProvider.get());
  }

  /**
   * Casts the visitor to Registration.Callback and pairs it with a fresh registration set on each
   * call.
   */
  private PluginRegistration pluginRegistration() {
    return new PluginRegistration(setOfRegistration(), (Registration.Callback) (pluginRegistrationVisitor()));
  }

  /**
   * Receives the script session as a provider rather than an instance, so building the injector
   * does not force the Groovy session to be created.
   */
  private ApplicationInjector applicationInjector() {
    return new ApplicationInjector(provideScriptSessionProvider, applicationTicketResolverProvider.get(), applicationServiceGrpcImplProvider.get());
  }

  /**
   * The order of assignments matters. Each factory keeps the provider objects passed to create(),
   * so a field must be assigned before any line that hands it on. The DelegateFactory is the one
   * field used before it is fully defined.
   */
  private void initialize(
      final SelnerexApiServerModule selnerexApiServerModuleParam,
      final GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
      final Integer withSchedulerPoolSizeParam, final Long withSessionTokenExpireTmMsParam,
      final PrintStream withOutParam, final PrintStream withErrParam) {
    // Double-checked, so the name is fixed on its first use and then reused by both server and
    // channel.
    this.serverNameProvider = DoubleCheck.provider((Provider<String>) (ServerBuilderInProcessModule_ServerNameFactory.create()));
    // Wraps the boxed pool size so it can be passed where a provider is expected.
    this.withSchedulerPoolSizeProvider = InstanceFactory.create(withSchedulerPoolSizeParam);
    // Builds the Scheduler on first use with the configured pool size and then keeps it.
    this.provideSchedulerProvider = DoubleCheck.provider((Provider<Scheduler>) (SelnerexApiServerModule_ProvideSchedulerFactory.create(withSchedulerPoolSizeProvider)));
    // Creates the ObjectTypes registry singleton; several providers below take this same provider,
    // cast to ObjectTypeLookup.
    this.objectTypesProvider = DoubleCheck.provider((Provider<ObjectTypes>) (ObjectTypes_Factory.create()));
    // A placeholder for the application service provider. The Groovy session on the next line
    // needs it as a listener, while the real provider below needs the session service, which
    // depends on the script session. Calling get() on the placeholder before its delegate is set
    // throws.
    this.applicationServiceGrpcImplProvider = (Provider) new DelegateFactory();
    // The Groovy session receives ObjectTypes as its type lookup, the placeholder as its
    // ScriptSession.Listener, and the run-script logic loaded through the service loader.
    this.bindGroovySessionProvider = GroovyConsoleSessionModule_BindGroovySessionFactory.create(groovyConsoleSessionModuleParam, (Provider<ObjectTypeLookup>) (Provider) objectTypesProvider, (Provider<ScriptSession.Listener>) (Provider) applicationServiceGrpcImplProvider, InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory.create());
    this.bindScriptSessionProvider = GroovyConsoleSessionModule_BindScriptSessionFactory.create(groovyConsoleSessionModuleParam, bindGroovySessionProvider);
    // Registers the Groovy binding under the key "groovy"; the module's script session factory
    // receives this map with its single entry.
    this.mapOfStringAndProviderOfScriptSessionProvider = (Provider) MapProviderFactory.<String, ScriptSession>builder(1).put("groovy", bindScriptSessionProvider).build();
    // Double-checked, so however many paths ask for the script session (session state, console,
    // scope resolver, query scope resolver, injector, server), one instance is built.
    this.provideScriptSessionProvider = DoubleCheck.provider((Provider<ScriptSession>) (SelnerexApiServerModule_ProvideScriptSessionFactory.create(selnerexApiServerModuleParam, mapOfStringAndProviderOfScriptSessionProvider)));
    this.sessionStateProvider = SessionState_Factory.create(provideSchedulerProvider, provideScriptSessionProvider);
    // Exposes the unscoped SessionState provider through the SessionState.Factory interface.
    this.factoryProvider = SessionState_Factory_Impl.create(sessionStateProvider);
    this.withSessionTokenExpireTmMsProvider = InstanceFactory.create(withSessionTokenExpireTmMsParam);
    // The session service singleton: scheduler, state factory and token expiry. Many later
    // providers take it, so it must come before them.
    this.sessionServiceProvider = DoubleCheck.provider((Provider<SessionService>) (SessionService_Factory.create(provideSchedulerProvider, factoryProvider, withSessionTokenExpireTmMsProvider)));
    // Passes ObjectTypes as an ObjectTypeLookup provider; the resulting TypeLookup is unscoped.
    this.typeLookupProvider = TypeLookup_Factory.create((Provider<ObjectTypeLookup>) (Provider) objectTypesProvider);
    // Fills the placeholder once the session service and type lookup providers exist, closing the
    // cycle with the Groovy session. From here on a get() through the placeholder resolves to the
    // one application service; setting the delegate a second time throws.
    DelegateFactory.setDelegate(applicationServiceGrpcImplProvider, DoubleCheck.provider((Provider<ApplicationServiceGrpcImpl>) (ApplicationServiceGrpcImpl_Factory.create(provideSchedulerProvider, sessionServiceProvider, typeLookupProvider))));
    // This executor comes from the barrage client module and is separate from the Scheduler built
    // above.
    this.providesSchedulerProvider = DoubleCheck.provider((Provider<ScheduledExecutorService>) (BarrageClientModule_ProvidesSchedulerFactory.create()));
    this.applicationTicketResolverProvider = DoubleCheck.provider((Provider<ApplicationTicketResolver>) (ApplicationTicketResolver_Factory.create()));
    this.exportTicketResolverProvider = DoubleCheck.provider((Provider<ExportTicketResolver>) (ExportTicketResolver_Factory.create()));
    // The scope resolver takes the script session provider, so resolving a scope ticket can
    // trigger creation of the session.
    this.scopeTicketResolverProvider = DoubleCheck.provider((Provider<ScopeTicketResolver>) (ScopeTicketResolver_Factory.create(provideScriptSessionProvider)));
    // A SetFactory with three single-element providers and no collection providers; since all
    // three are singletons, every get() yields a set of the same three objects.
    this.setOfTicketResolverProvider = (Provider) SetFactory.<TicketResolver>builder(3, 0).addProvider(applicationTicketResolverProvider).addProvider(exportTicketResolverProvider).addProvider(scopeTicketResolverProvider).build();
    // One ticket router shared by the session, table, input table, console, object and partitioned
    // table services and the flight path.
    this.ticketRouterProvider = DoubleCheck.provider((Provider<TicketRouter>) (TicketRouter_Factory.create(setOfTicketResolverProvider)));
    // Stream generator factory singleton, used by each barrage operation.
    this.factoryProvider2 = DoubleCheck.provider((Provider<BarrageStreamGenerator.Factory>) (BarrageStreamGenerator_Factory_Factory.create()));
    this.operationProvider = BarrageMessageProducer_Operation_Factory.create(provideSchedulerProvider, factoryProvider2);
    // Exposes the unscoped Operation provider through the assisted Operation.Factory interface.
    this.factoryProvider3 = BarrageMessageProducer_Operation_Factory_Impl.create(operationProvider);
    // The marshaller needs the ticket router, the operation factory and three Arrow adapters; the
    // adapter factories come straight from the module.
    this.doExchangeMarshallerProvider = ArrowFlightUtil_DoExchangeMarshaller_Factory.create(ticketRouterProvider, factoryProvider3, ArrowModule_ProvideListenerAdapterFactory.create(), ArrowModule_SubscriptionOptAdapterFactory.create(), ArrowModule_SnapshotOptAdapterFactory.create());
    // Exposes the unscoped marshaller provider as DoExchangeMarshaller.Factory for the flight
    // service.
    this.factoryProvider4 = ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl.create(doExchangeMarshallerProvider);
    // The flight service runs on the executor from the barrage client module, not on the
    // Scheduler.
    this.flightServiceGrpcImplProvider = DoubleCheck.provider((Provider<FlightServiceGrpcImpl>) (FlightServiceGrpcImpl_Factory.create(providesSchedulerProvider, sessionServiceProvider, ticketRouterProvider, factoryProvider4)));
    // The plain and browser flight bindings wrap the same flight implementation, so both routes
    // share its state.
    this.flightServiceGrpcBindingProvider = DoubleCheck.provider((Provider<FlightServiceGrpcBinding>) (FlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider)));
    this.browserFlightServiceGrpcBindingProvider = DoubleCheck.provider((Provider<BrowserFlightServiceGrpcBinding>) (BrowserFlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider, sessionServiceProvider)));
    // Binds AuthContextProvider to the trivial implementation; the session service gRPC
    // implementation receives this singleton.
    this.bindAuthContextProvider = DoubleCheck.provider((Provider<AuthContextProvider>) (TrivialAuthContextProvider_Factory.create()));
    this.emptyTableGrpcImplProvider = DoubleCheck.provider((Provider<EmptyTableGrpcImpl>) (EmptyTableGrpcImpl_Factory.create()));
    // Built before the table operations below, many of which take it.
    this.provideUpdateGraphProcessorProvider = DoubleCheck.provider((Provider<UpdateGraphProcessor>) (SelnerexApiServerModule_ProvideUpdateGraphProcessorFactory.create()));
    // Time tables need both the Scheduler and the update graph processor; the other operations
    // need one or neither.
    this.timeTableGrpcImplProvider = DoubleCheck.provider((Provider<TimeTableGrpcImpl>) (TimeTableGrpcImpl_Factory.create(provideSchedulerProvider, provideUpdateGraphProcessorProvider)));
    this.mergeTablesGrpcImplProvider = DoubleCheck.provider((Provider<MergeTablesGrpcImpl>) (MergeTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider)));
    this.selectDistinctGrpcImplProvider = DoubleCheck.provider((Provider<SelectDistinctGrpcImpl>) (SelectDistinctGrpcImpl_Factory.create()));
    this.updateGrpcImplProvider = DoubleCheck.provider((Provider<UpdateOrSelectGrpcImpl.UpdateGrpcImpl>) (UpdateOrSelectGrpcImpl_UpdateGrpcImpl_Factory.create()));
    this.lazyUpdateGrpcImplProvider = DoubleCheck.provider((Provider<UpdateOrSelectGrpcImpl.LazyUpdateGrpcImpl>) (UpdateOrSelectGrpcImpl_LazyUpdateGrpcImpl_Factory.create()));
    this.viewGrpcImplProvider = DoubleCheck.provider((Provider<UpdateOrSelectGrpcImpl.ViewGrpcImpl>) (UpdateOrSelectGrpcImpl_ViewGrpcImpl_Factory.create()));
    this.updateViewGrpcImplProvider = DoubleCheck.provider((Provider<UpdateOrSelectGrpcImpl.UpdateViewGrpcImpl>) (UpdateOrSelectGrpcImpl_UpdateViewGrpcImpl_Factory.create()));
    this.selectGrpcImplProvider = DoubleCheck.provider((Provider<UpdateOrSelectGrpcImpl.SelectGrpcImpl>) (UpdateOrSelectGrpcImpl_SelectGrpcImpl_Factory.create()));
    // Head-by and tail-by take the update graph processor, while plain head and tail below take
    // nothing.
    this.headByGrpcImplProvider = DoubleCheck.provider((Provider<HeadOrTailByGrpcImpl.HeadByGrpcImpl>) (HeadOrTailByGrpcImpl_HeadByGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider)));
    this.tailByGrpcImplProvider = DoubleCheck.provider((Provider<HeadOrTailByGrpcImpl.TailByGrpcImpl>) (HeadOrTailByGrpcImpl_TailByGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider)));
    this.headGrpcImplProvider = DoubleCheck.provider((Provider<HeadOrTailGrpcImpl.HeadGrpcImpl>) (HeadOrTailGrpcImpl_HeadGrpcImpl_Factory.create()));
    this.tailGrpcImplProvider = DoubleCheck.provider((Provider<HeadOrTailGrpcImpl.TailGrpcImpl>) (HeadOrTailGrpcImpl_TailGrpcImpl_Factory.create()));
    this.ungroupGrpcImplProvider = DoubleCheck.provider((Provider<UngroupGrpcImpl>) (UngroupGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider)));
    this.comboAggregateGrpcImplProvider = DoubleCheck.provider((Provider<ComboAggregateGrpcImpl>) (ComboAggregateGrpcImpl_Factory.create()));
    // Every join kind, including as-of below, takes the update graph processor.
    this.crossJoinTablesGrpcImplProvider = DoubleCheck.provider((Provider<JoinTablesGrpcImpl.CrossJoinTablesGrpcImpl>) (JoinTablesGrpcImpl_CrossJoinTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider)));
    this.exactJoinTablesGrpcImplProvider = DoubleCheck.provider((Provider<JoinTablesGrpcImpl.ExactJoinTablesGrpcImpl>) (JoinTablesGrpcImpl_ExactJoinTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider)));
    this.leftJoinTablesGrpcImplProvider = DoubleCheck.provider((Provider<JoinTablesGrpcImpl.LeftJoinTablesGrpcImpl>) (JoinTablesGrpcImpl_LeftJoinTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider)));
    this.naturalJoinTablesGrpcImplProvider = DoubleCheck.provider((Provider<JoinTablesGrpcImpl.NaturalJoinTablesGrpcImpl>) (JoinTablesGrpcImpl_NaturalJoinTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider)));
    this.filterTableGrpcImplProvider = DoubleCheck.provider((Provider<FilterTableGrpcImpl>) (FilterTableGrpcImpl_Factory.create()));
    this.unstructuredFilterTableGrpcImplProvider = DoubleCheck.provider((Provider<UnstructuredFilterTableGrpcImpl>) (UnstructuredFilterTableGrpcImpl_Factory.create()));
    // Snapshot, like the joins, ungroup and merge, takes the update graph processor.
    this.snapshotTableGrpcImplProvider = DoubleCheck.provider((Provider<SnapshotTableGrpcImpl>) (SnapshotTableGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider)));
    this.sortTableGrpcImplProvider = DoubleCheck.provider((Provider<SortTableGrpcImpl>) (SortTableGrpcImpl_Factory.create()));
    this.dropColumnsGrpcImplProvider = DoubleCheck.provider((Provider<DropColumnsGrpcImpl>) (DropColumnsGrpcImpl_Factory.create()));
    this.asOfJoinTablesGrpcImplProvider = DoubleCheck.provider((Provider<JoinTablesGrpcImpl.AsOfJoinTablesGrpcImpl>) (JoinTablesGrpcImpl_AsOfJoinTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider)));
    this.applyPreviewColumnsGrpcImplProvider = DoubleCheck.provider((Provider<ApplyPreviewColumnsGrpcImpl>) (ApplyPreviewColumnsGrpcImpl_Factory.create()));
    this.createInputTableGrpcImplProvider = DoubleCheck.provider((Provider<CreateInputTableGrpcImpl>) (CreateInputTableGrpcImpl_Factory.create()));
    this.updateByGrpcImplProvider = DoubleCheck.provider((Provider<UpdateByGrpcImpl>) (UpdateByGrpcImpl_Factory.create()));
    // The console service takes the router, session service, log buffer and script session
    // provider.
    this.consoleServiceGrpcImplProvider = DoubleCheck.provider((Provider<ConsoleServiceGrpcImpl>) (ConsoleServiceGrpcImpl_Factory.create(ticketRouterProvider, sessionServiceProvider, LogModule_ProvidesLogBufferFactory.create(), provideScriptSessionProvider)));
    // One interceptor per component, checking calls against the shared session service.
    this.authServerInterceptorProvider = DoubleCheck.provider((Provider<SessionServiceGrpcImpl.AuthServerInterceptor>) (SessionServiceGrpcImpl_AuthServerInterceptor_Factory.create(sessionServiceProvider)));
    // The out and err streams given to the Builder become the targets of the real-stream receiver.
    this.withOutProvider = InstanceFactory.create(withOutParam);
    this.withErrProvider = InstanceFactory.create(withErrParam);
    // Unscoped, but it is reached only through the receiver set read once by the double-checked
    // stream state.
    this.providesStreamToRealProvider = LogModule_ProvidesStreamToRealFactory.create(withOutProvider, withErrProvider);
    this.providesStreamToLogBufferProvider = DoubleCheck.provider((Provider<StreamToLogBuffer>) (LogModule_ProvidesStreamToLogBufferFactory.create(LogModule_ProvidesLogBufferFactory.create())));
    // Two receivers: one forwarding to the real streams, one writing into the log buffer.
    this.setOfStandardStreamReceiverProvider = (Provider) SetFactory.<StandardStreamReceiver>builder(2, 0).addProvider(providesStreamToRealProvider).addProvider(providesStreamToLogBufferProvider).build();
    // Built once from the receiver set; every LogInit shares it.
    this.providesStandardStreamStateProvider = DoubleCheck.provider((Provider<StandardStreamState>) (LogModule_ProvidesStandardStreamStateFactory.create(setOfStandardStreamReceiverProvider)));
    // Unscoped; each get() builds a new resolver over the shared script session.
    this.queryScopeResolverProvider = QueryScopeResolver_Factory.create(provideScriptSessionProvider);
    // Views the application ticket resolver as ApplicationStates, so URIs naming applications
    // resolve against the same state tickets use.
    this.applicationResolverProvider = ApplicationResolver_Factory.create((Provider<ApplicationStates>) (Provider) applicationTicketResolverProvider);
    this.providesAllocatorProvider = DoubleCheck.provider((Provider<BufferAllocator>) (BarrageClientModule_ProvidesAllocatorFactory.create()));
    // Resolves barrage URIs with the client factory builder, the barrage executor, the shared
    // allocator and the client SSL configuration from the in-process module.
    this.barrageTableResolverProvider = DoubleCheck.provider((Provider<BarrageTableResolver>) (BarrageTableResolver_Factory.create((Provider) BarrageFactoryBuilderModule_ProvidesFactoryBuilderFactory.create(), providesSchedulerProvider, providesAllocatorProvider, ServerBuilderInProcessModule_ProvidesSSLConfigForClientFactory.create())));
    // Five resolvers; the CSV and Parquet ones come from unscoped factories, while the barrage
    // resolver is a singleton.
    this.setOfUriResolverProvider = (Provider) SetFactory.<UriResolver>builder(5, 0).addProvider(queryScopeResolverProvider).addProvider(applicationResolverProvider).addProvider(barrageTableResolverProvider).addProvider(CsvTableResolver_Factory.create()).addProvider(ParquetTableResolver_Factory.create()).build();
    // One UriResolvers built on first use from all five resolvers; every server shares it.
    this.bindResolversProvider = DoubleCheck.provider((Provider<UriResolvers>) (UriModule_BindResolversFactory.create(setOfUriResolverProvider)));
  }

  @Override
  public SelnerexApiServer getServer() {
    // Each call builds a new SelnerexApiServer with a new GrpcServer, service set, LogInit,
    // PluginRegistration and ApplicationInjector. The update graph processor, session service and
    // URI resolvers are the component-wide singletons. The script session is passed as a provider,
    // so it is created only when first requested, and then once.
    return new SelnerexApiServer(grpcServer(), provideUpdateGraphProcessorProvider.get(), logInit(), provideScriptSessionProvider, pluginRegistration(), applicationInjector(), bindResolversProvider.get(), sessionServiceProvider.get());
  }

  @Override
  public ManagedChannelBuilder<?> channelBuilder() {
    // Uses the same double-checked name as grpcServer(), so the channel connects to a server this
    // component builds.
    return ServerBuilderInProcessModule_ChannelBuilderFactory.channelBuilder(serverNameProvider.get());
  }

  /**
   * Collects the four values and rejects a build while any is unset.
   */
  private static final class Builder implements SelnerexApiServerInProcessGroovyComponent.Builder {
    /**
     * Stays null until its setter runs; build() checks for that.
     */
    private Integer withSchedulerPoolSize;

    private Long withSessionTokenExpireTmMs;

    private PrintStream withOut;

    private PrintStream withErr;

    @Override
    public DaggerSelnerexApiServerInProcessGroovyComponent.Builder withSchedulerPoolSize(
        int numThreads) {
      // The int is boxed into an Integer here, and that value becomes the Scheduler pool size.
      withSchedulerPoolSize = Preconditions.checkNotNull(numThreads);
      return this;
    }

    @Override
    public DaggerSelnerexApiServerInProcessGroovyComponent.Builder withSessionTokenExpireTmMs(
        long tokenExpireMs) {
      // The long is boxed into a Long here, and that value becomes the session token expiry read
      // by the session service.
      withSessionTokenExpireTmMs = Preconditions.checkNotNull(tokenExpireMs);
      return this;
    }

    @Override
    public DaggerSelnerexApiServerInProcessGroovyComponent.Builder withOut(PrintStream out) {
      // checkNotNull throws at once on a null stream rather than at build time.
      withOut = Preconditions.checkNotNull(out);
      return this;
    }

    @Override
    public DaggerSelnerexApiServerInProcessGroovyComponent.Builder withErr(PrintStream err) {
      // Same null rejection as withOut; this stream is the stderr target of the real-stream
      // receiver.
      withErr = Preconditions.checkNotNull(err);
      return this;
    }

    @Override
    public SelnerexApiServerInProcessGroovyComponent build() {
      // Each check throws IllegalStateException naming the class if the matching setter was never
      // called, so no partial component is created.
      Preconditions.checkBuilderRequirement(withSchedulerPoolSize, Integer.class);
      Preconditions.checkBuilderRequirement(withSessionTokenExpireTmMs, Long.class);
      Preconditions.checkBuilderRequirement(withOut, PrintStream.class);
      Preconditions.checkBuilderRequirement(withErr, PrintStream.class);
      // New module instances on each build. Every component has its own DoubleCheck singletons, so
      // two built components share no scheduler, session service or script session.
      return new DaggerSelnerexApiServerInProcessGroovyComponent(new SelnerexApiServerModule(), new GroovyConsoleSessionModule(), withSchedulerPoolSize, withSessionTokenExpireTmMs, withOut, withErr);
    }
  }
}
