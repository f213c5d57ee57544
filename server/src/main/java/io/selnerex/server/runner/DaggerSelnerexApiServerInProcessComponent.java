/*
 * Assembles the object graph for an in-process API server. A builder collects four required
 * values. The private constructor passes them to initialize(), which creates every provider field
 * in dependency order. getServer() then draws on those providers to build the gRPC service set,
 * the interceptors, logging setup, plugin registration and the application injector. Providers
 * wrapped in DoubleCheck are shared across all calls to getServer(), while each private helper
 * method constructs fresh objects every time it runs. The same memoized server name feeds both
 * getServer() and channelBuilder(), so a channel from channelBuilder() targets the name the
 * in-process server was built with.
 */
package io.selnerex.server.runner;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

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
import io.selnerex.integrations.python.PythonSelnerexSession;
import io.selnerex.internal.log.InitSink;
import io.selnerex.io.logger.StreamToLogBuffer;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderObjectTypesFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderPluginsFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderRegistrationsFactory;
import io.selnerex.plugin.Registration;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.server.appmode.AppMode;
import io.selnerex.server.appmode.ApplicationInjector;
import io.selnerex.server.appmode.ApplicationServiceGrpcImpl;
import io.selnerex.server.appmode.ApplicationServiceGrpcImpl_Factory;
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
import io.selnerex.server.console.python.PythonConsoleSessionModule;
import io.selnerex.server.console.python.PythonConsoleSessionModule_BindPythonSessionFactory;
import io.selnerex.server.console.python.PythonConsoleSessionModule_BindScriptSessionFactory;
import io.selnerex.server.console.python.PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory;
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
 * Wires the in-process Selnerex API server with Dagger. Fields named "...Provider" hold Dagger
 * providers. Those wrapped in DoubleCheck.provider are built once, on first get(), and then
 * shared. The others build a new object on every get(). Dependencies are passed as providers
 * rather than instances, so nothing is constructed until getServer() or channelBuilder() asks for
 * it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSelnerexApiServerInProcessComponent implements SelnerexApiServerInProcessComponent {
  // Memoized server name, read by grpcServer() and by channelBuilder(). Because both read one
  // cached value, the server and any client channel agree on the same in-process name.
  private Provider<String> serverNameProvider;

  private Provider<AppMode> provideAppModeProvider;

  // Wraps the pool size passed to the builder. Its only consumer is provideSchedulerProvider.
  private Provider<Integer> withSchedulerPoolSizeProvider;

  // One shared Scheduler sized from the builder's pool size. It goes to session state, the session
  // service, the application service, barrage operations and time tables. It is a different object
  // from providesSchedulerProvider, a ScheduledExecutorService from the barrage client module; the
  // two names differ by a single letter.
  private Provider<Scheduler> provideSchedulerProvider;

  // Not memoized, so each get() builds a new SessionState around the shared scheduler.
  private SessionState_Factory sessionStateProvider;

  // Factory built over sessionStateProvider. The session service receives it and uses it to create
  // session states.
  private Provider<SessionState.Factory> factoryProvider;

  // Wraps the token expiry in milliseconds from the builder; read only by the session service.
  private Provider<Long> withSessionTokenExpireTmMsProvider;

  // Shared session service. It is handed to most gRPC services, the auth interceptor and the
  // server itself, so all of them see one set of sessions.
  private Provider<SessionService> sessionServiceProvider;

  private Provider<ObjectTypes> objectTypesProvider;

  // Not memoized. It feeds only the application service; objectServiceGrpcImpl() builds its own
  // TypeLookup through typeLookup() instead.
  private Provider<TypeLookup> typeLookupProvider;

  private Provider<ApplicationServiceGrpcImpl> applicationServiceGrpcImplProvider;

  // ScheduledExecutorService from the barrage client module, used by the flight service and the
  // barrage table resolver. It is not the same object as provideSchedulerProvider.
  private Provider<ScheduledExecutorService> providesSchedulerProvider;

  private Provider<ApplicationTicketResolver> applicationTicketResolverProvider;

  private Provider<ExportTicketResolver> exportTicketResolverProvider;

  private Provider<GroovySelnerexSession> bindGroovySessionProvider;

  // Groovy-backed script session provider, not memoized, and reached only through the keyed map
  // below.
  private Provider<ScriptSession> bindScriptSessionProvider;

  private Provider<PythonSelnerexSession> bindPythonSessionProvider;

  // Python-backed counterpart of bindScriptSessionProvider, also unmemoized and reached only
  // through the keyed map.
  private Provider<ScriptSession> bindScriptSessionProvider2;

  // Holds providers, not sessions, so building the map constructs neither a Groovy nor a Python
  // session.
  private Provider<Map<String, Provider<ScriptSession>>> mapOfStringAndProviderOfScriptSessionProvider;

  // The single shared ScriptSession, produced by SelnerexApiServerModule from the keyed map and
  // then memoized. Several consumers receive this provider rather than an instance, so the session
  // is built on the first get() by whichever of them asks first.
  private Provider<ScriptSession> provideScriptSessionProvider;

  private Provider<ScopeTicketResolver> scopeTicketResolverProvider;

  // Not memoized: each get() builds a new set. Its three elements come from memoized providers, so
  // every set holds the same resolver objects.
  private Provider<Set<TicketResolver>> setOfTicketResolverProvider;

  // Shared router over the application, export and scope ticket resolvers. It reads its resolver
  // set once, when first built.
  private Provider<TicketRouter> ticketRouterProvider;

  private Provider<BarrageStreamGenerator.Factory> factoryProvider2;

  // Unscoped operation factory using the shared scheduler and stream generator factory;
  // factoryProvider3 wraps it.
  private BarrageMessageProducer_Operation_Factory<BarrageStreamGenerator.View> operationProvider;

  private Provider<BarrageMessageProducer.Operation.Factory<BarrageStreamGenerator.View>> factoryProvider3;

  // Unscoped marshaller factory; factoryProvider4 wraps it for the flight service.
  private ArrowFlightUtil_DoExchangeMarshaller_Factory doExchangeMarshallerProvider;

  private Provider<ArrowFlightUtil.DoExchangeMarshaller.Factory> factoryProvider4;

  // One flight implementation, shared by both the standard and the browser flight bindings.
  private Provider<FlightServiceGrpcImpl> flightServiceGrpcImplProvider;

  private Provider<FlightServiceGrpcBinding> flightServiceGrpcBindingProvider;

  private Provider<BrowserFlightServiceGrpcBinding> browserFlightServiceGrpcBindingProvider;

  private Provider<AuthContextProvider> bindAuthContextProvider;

  private Provider<EmptyTableGrpcImpl> emptyTableGrpcImplProvider;

  // Shared update graph processor. It goes to many table operations, the partitioned table service
  // and the server itself.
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

  private Provider<ConsoleServiceGrpcImpl> consoleServiceGrpcImplProvider;

  // Shared auth interceptor built on the session service; setOfServerInterceptor() adds it.
  private Provider<SessionServiceGrpcImpl.AuthServerInterceptor> authServerInterceptorProvider;

  private Provider<PrintStream> withOutProvider;

  private Provider<PrintStream> withErrProvider;

  // Not memoized, but its only reader is the memoized standard stream state, which asks for the
  // receiver set once.
  private Provider<StreamToPrintStreams> providesStreamToRealProvider;

  private Provider<StreamToLogBuffer> providesStreamToLogBufferProvider;

  private Provider<Set<StandardStreamReceiver>> setOfStandardStreamReceiverProvider;

  // Shared standard stream state. Every LogInit built by logInit() receives this same object.
  private Provider<StandardStreamState> providesStandardStreamStateProvider;

  private Provider<QueryScopeResolver> queryScopeResolverProvider;

  private Provider<ApplicationResolver> applicationResolverProvider;

  private Provider<BufferAllocator> providesAllocatorProvider;

  private Provider<BarrageTableResolver> barrageTableResolverProvider;

  private Provider<Set<UriResolver>> setOfUriResolverProvider;

  // Memoized UriResolvers over the five-element resolver set. getServer() passes the same instance
  // on every call.
  private Provider<UriResolvers> bindResolversProvider;

  // Private, so the only way in is Builder.build(). That method has already rejected any builder
  // value that was never set, so initialize() always receives all four.
  private DaggerSelnerexApiServerInProcessComponent(SelnerexApiServerModule selnerexApiServerModuleParam,
      GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
      PythonConsoleSessionModule pythonConsoleSessionModuleParam, Integer withSchedulerPoolSizeParam,
      Long withSessionTokenExpireTmMsParam, PrintStream withOutParam, PrintStream withErrParam) {

    initialize(selnerexApiServerModuleParam, groovyConsoleSessionModuleParam, pythonConsoleSessionModuleParam, withSchedulerPoolSizeParam, withSessionTokenExpireTmMsParam, withOutParam, withErrParam);

  }

  // Entry point for callers. Set all four values on the returned builder before calling build(),
  // or build() throws.
  public static SelnerexApiServerInProcessComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new service object on each call. Its session service, auth context provider and
  // ticket router are the shared ones.
  private SessionServiceGrpcImpl sessionServiceGrpcImpl() {
    return new SessionServiceGrpcImpl(sessionServiceProvider.get(), bindAuthContextProvider.get(), ticketRouterProvider.get());
  }

  // Maps each batch operation case to its handler; the 30 entries match the expected size. Most
  // handlers come from memoized providers, so repeated calls reuse them. FLATTEN,
  // RUN_CHART_DOWNSAMPLE and FETCH_TABLE are instead constructed anew on every call.
  // ImmutableMap's build() throws IllegalArgumentException on a repeated key, so any new entry
  // needs a distinct op case.
  private Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>> mapOfOpCaseAndGrpcTableOperationOf(
      ) {
    return ImmutableMap.<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>>builderWithExpectedSize(30).put(BatchTableRequest.Operation.OpCase.EMPTY_TABLE, emptyTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TIME_TABLE, timeTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.MERGE, mergeTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SELECT_DISTINCT, selectDistinctGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UPDATE, updateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.LAZY_UPDATE, lazyUpdateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.VIEW, viewGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UPDATE_VIEW, updateViewGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SELECT, selectGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.HEAD_BY, headByGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TAIL_BY, tailByGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.HEAD, headGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TAIL, tailGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UNGROUP, ungroupGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.COMBO_AGGREGATE, comboAggregateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.CROSS_JOIN, crossJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.EXACT_JOIN, exactJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.LEFT_JOIN, leftJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.NATURAL_JOIN, naturalJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.FILTER, filterTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UNSTRUCTURED_FILTER, unstructuredFilterTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SNAPSHOT, snapshotTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SORT, sortTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.DROP_COLUMNS, dropColumnsGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.FLATTEN, new FlattenTableGrpcImpl()).put(BatchTableRequest.Operation.OpCase.AS_OF_JOIN, asOfJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.RUN_CHART_DOWNSAMPLE, RunChartDownsampleGrpcImpl_Factory.newInstance()).put(BatchTableRequest.Operation.OpCase.FETCH_TABLE, FetchTableGrpcImpl_Factory.newInstance()).put(BatchTableRequest.Operation.OpCase.APPLY_PREVIEW_COLUMNS, applyPreviewColumnsGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.CREATE_INPUT_TABLE, createInputTableGrpcImplProvider.get()).build();
  }

  // New table service per call, each with a freshly built operation map whose handlers are mostly
  // shared.
  private TableServiceGrpcImpl tableServiceGrpcImpl() {
    return new TableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), mapOfOpCaseAndGrpcTableOperationOf());
  }

  // New input table service per call over the shared router and session service.
  private InputTableServiceGrpcImpl inputTableServiceGrpcImpl() {
    return new InputTableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get());
  }

  // New binding per call; it wraps the shared console service together with the session service.
  private ConsoleServiceGrpcBinding consoleServiceGrpcBinding() {
    return new ConsoleServiceGrpcBinding(consoleServiceGrpcImplProvider.get(), sessionServiceProvider.get());
  }

  // Builds a fresh TypeLookup over the shared ObjectTypes on each call, independent of
  // typeLookupProvider.
  private TypeLookup typeLookup() {
    return new TypeLookup(objectTypesProvider.get());
  }

  // New object service per call. Its type lookup comes from typeLookup(), so each object service
  // gets its own.
  private ObjectServiceGrpcImpl objectServiceGrpcImpl() {
    return new ObjectServiceGrpcImpl(sessionServiceProvider.get(), ticketRouterProvider.get(), objectTypesProvider.get(), typeLookup());
  }

  // New per call. Unlike the table service, it also takes the shared update graph processor.
  private PartitionedTableServiceGrpcImpl partitionedTableServiceGrpcImpl() {
    return new PartitionedTableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), provideUpdateGraphProcessorProvider.get());
  }

  // Adds the prime services from the module, then nine more. The expected size of 10 is only a
  // capacity hint, and ImmutableSet drops any element equal to one already added. The application
  // service and both flight bindings are shared; the other six services are built new on each
  // call.
  private Set<BindableService> setOfBindableService() {
    return ImmutableSet.<BindableService>builderWithExpectedSize(10).addAll(SelnerexApiServerModule_PrimeServicesFactory.primeServices()).add(applicationServiceGrpcImplProvider.get()).add(flightServiceGrpcBindingProvider.get()).add(browserFlightServiceGrpcBindingProvider.get()).add(sessionServiceGrpcImpl()).add(tableServiceGrpcImpl()).add(inputTableServiceGrpcImpl()).add(consoleServiceGrpcBinding()).add(objectServiceGrpcImpl()).add(partitionedTableServiceGrpcImpl()).build();
  }

  // Adds the module's prime interceptors first and the shared auth interceptor last. ImmutableSet
  // keeps insertion order, so iteration follows this order.
  private Set<ServerInterceptor> setOfServerInterceptor() {
    return ImmutableSet.<ServerInterceptor>builderWithExpectedSize(2).addAll(SelnerexApiServerModule_PrimeInterceptorsFactory.primeInterceptors()).add(authServerInterceptorProvider.get()).build();
  }

  // Builds a new server each call from fresh service and interceptor sets. The name comes from the
  // memoized provider that channelBuilder() also reads.
  private GrpcServer grpcServer() {
    return ServerBuilderInProcessModule_ServerBuilderFactory.serverBuilder(serverNameProvider.get(), setOfBindableService(), setOfServerInterceptor());
  }

  // Copies the logger sink setups into an immutable set, collapsing duplicates.
  private Set<InitSink> setOfInitSink() {
    return ImmutableSet.copyOf(LogModule_ProvidesLoggerSinkSetupsFactory.providesLoggerSinkSetups()
    );
  }

  // Each call builds a new LogInit. All of them share the memoized standard stream state, while
  // the log buffer and sink come straight from static module methods.
  private LogInit logInit() {
    return new LogInit(providesStandardStreamStateProvider.get(), LogModule_ProvidesLogBufferFactory.providesLogBuffer(), LogModule_ProvidesLogSinkFactory.providesLogSink(), setOfInitSink());
  }

  // Merges three service-loader sources into one set, collapsing any registration that appears in
  // more than one. The size of 3 is only a hint.
  private Set<Registration> setOfRegistration() {
    return ImmutableSet.<Registration>builderWithExpectedSize(3).addAll(PluginModule_ProvidesServiceLoaderRegistrationsFactory.providesServiceLoaderRegistrations()).addAll(PluginModule_ProvidesServiceLoaderPluginsFactory.providesServiceLoaderPlugins()).addAll(PluginModule_ProvidesServiceLoaderObjectTypesFactory.providesServiceLoaderObjectTypes()).build();
  }

  // Declared to return Object. pluginRegistration() casts the result to Registration.Callback
  // before use.
  private Object pluginRegistrationVisitor() {
    return PluginRegistrationVisitor_Factory.newInstance(objectTypesProvider.get());
  }

  // New per call, pairing the merged registrations with a visitor over the shared ObjectTypes.
  private PluginRegistration pluginRegistration() {
    return new PluginRegistration(setOfRegistration(), (Registration.Callback) pluginRegistrationVisitor());
  }

  // Receives the script session as a provider, not an instance. The application mode, ticket
  // resolver and application service are shared.
  private ApplicationInjector applicationInjector() {
    return new ApplicationInjector(provideAppModeProvider.get(), provideScriptSessionProvider, applicationTicketResolverProvider.get(), applicationServiceGrpcImplProvider.get());
  }

  // Order matters here. Each field is passed as a provider to factories created on later lines.
  // Moving an assignment below a line that reads its field would hand null to that factory.
  private void initialize(final SelnerexApiServerModule selnerexApiServerModuleParam,
      final GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
      final PythonConsoleSessionModule pythonConsoleSessionModuleParam,
      final Integer withSchedulerPoolSizeParam, final Long withSessionTokenExpireTmMsParam,
      final PrintStream withOutParam, final PrintStream withErrParam) {
    // Memoized, so both getServer() and channelBuilder() see the same name string.
    this.serverNameProvider = DoubleCheck.provider(ServerBuilderInProcessModule_ServerNameFactory.create());
    this.provideAppModeProvider = DoubleCheck.provider(SelnerexApiServerModule_ProvideAppModeFactory.create());
    // Wraps the builder value as a provider that returns that same object on every get().
    this.withSchedulerPoolSizeProvider = InstanceFactory.create(withSchedulerPoolSizeParam);
    // Built from the pool-size provider assigned just above, so this line must stay after it.
    this.provideSchedulerProvider = DoubleCheck.provider(SelnerexApiServerModule_ProvideSchedulerFactory.create(withSchedulerPoolSizeProvider));
    this.sessionStateProvider = SessionState_Factory.create(provideSchedulerProvider);
    this.factoryProvider = SessionState_Factory_Impl.create(sessionStateProvider);
    this.withSessionTokenExpireTmMsProvider = InstanceFactory.create(withSessionTokenExpireTmMsParam);
    // Depends on the scheduler, the session state factory and the expiry wrapper, so all three are
    // assigned first.
    this.sessionServiceProvider = DoubleCheck.provider(SessionService_Factory.create(provideSchedulerProvider, factoryProvider, withSessionTokenExpireTmMsProvider));
    this.objectTypesProvider = DoubleCheck.provider(ObjectTypes_Factory.create());
    this.typeLookupProvider = TypeLookup_Factory.create((Provider) objectTypesProvider);
    // Needs sessionServiceProvider and typeLookupProvider to be assigned first. The Groovy and
    // Python session factories below take this provider too.
    this.applicationServiceGrpcImplProvider = DoubleCheck.provider(ApplicationServiceGrpcImpl_Factory.create(provideAppModeProvider, provideSchedulerProvider, sessionServiceProvider, typeLookupProvider));
    this.providesSchedulerProvider = DoubleCheck.provider(BarrageClientModule_ProvidesSchedulerFactory.create());
    this.applicationTicketResolverProvider = DoubleCheck.provider(ApplicationTicketResolver_Factory.create());
    this.exportTicketResolverProvider = DoubleCheck.provider(ExportTicketResolver_Factory.create());
    // Takes the shared ObjectTypes and application service, plus run-script logic from the init
    // scripts module.
    this.bindGroovySessionProvider = GroovyConsoleSessionModule_BindGroovySessionFactory.create(groovyConsoleSessionModuleParam, (Provider) objectTypesProvider, (Provider) applicationServiceGrpcImplProvider, InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory.create());
    this.bindScriptSessionProvider = GroovyConsoleSessionModule_BindScriptSessionFactory.create(groovyConsoleSessionModuleParam, bindGroovySessionProvider);
    // The Python session uses the same shared ObjectTypes and application service, with an
    // evaluator from the global scope copy module.
    this.bindPythonSessionProvider = PythonConsoleSessionModule_BindPythonSessionFactory.create(pythonConsoleSessionModuleParam, (Provider) objectTypesProvider, (Provider) applicationServiceGrpcImplProvider, PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory.create());
    this.bindScriptSessionProvider2 = PythonConsoleSessionModule_BindScriptSessionFactory.create(pythonConsoleSessionModuleParam, bindPythonSessionProvider);
    // Map with two entries keyed "groovy" and "python". Adding another language means adding a put
    // here and sizing the builder to match.
    this.mapOfStringAndProviderOfScriptSessionProvider = MapProviderFactory.<String, ScriptSession>builder(2).put("groovy", bindScriptSessionProvider).put("python", bindScriptSessionProvider2).build();
    // The module receives both keyed providers and yields one ScriptSession. DoubleCheck caches
    // it, so the first get() fixes the session for the life of this component.
    this.provideScriptSessionProvider = DoubleCheck.provider(SelnerexApiServerModule_ProvideScriptSessionFactory.create(selnerexApiServerModuleParam, mapOfStringAndProviderOfScriptSessionProvider));
    this.scopeTicketResolverProvider = DoubleCheck.provider(ScopeTicketResolver_Factory.create(provideScriptSessionProvider));
    // Sized for three individual providers and zero collection providers. It must be built after
    // the three resolver fields it reads.
    this.setOfTicketResolverProvider = SetFactory.<TicketResolver>builder(3, 0).addProvider(applicationTicketResolverProvider).addProvider(exportTicketResolverProvider).addProvider(scopeTicketResolverProvider).build();
    this.ticketRouterProvider = DoubleCheck.provider(TicketRouter_Factory.create(setOfTicketResolverProvider));
    // Memoized generator factory, read only by the operation factory on the next line.
    this.factoryProvider2 = DoubleCheck.provider(BarrageStreamGenerator_Factory_Factory.create());
    this.operationProvider = BarrageMessageProducer_Operation_Factory.create(provideSchedulerProvider, factoryProvider2);
    this.factoryProvider3 = BarrageMessageProducer_Operation_Factory_Impl.create(operationProvider);
    // Marshaller factory combining the router, the operation factory and three adapter factories
    // from the Arrow module.
    this.doExchangeMarshallerProvider = ArrowFlightUtil_DoExchangeMarshaller_Factory.create(ticketRouterProvider, factoryProvider3, ArrowModule_ProvideListenerAdapterFactory.create(), ArrowModule_SubscriptionOptAdapterFactory.create(), ArrowModule_SnapshotOptAdapterFactory.create());
    this.factoryProvider4 = ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl.create(doExchangeMarshallerProvider);
    // Takes the barrage client executor, not the scheduler, along with the session service, router
    // and marshaller factory.
    this.flightServiceGrpcImplProvider = DoubleCheck.provider(FlightServiceGrpcImpl_Factory.create(providesSchedulerProvider, sessionServiceProvider, ticketRouterProvider, factoryProvider4));
    this.flightServiceGrpcBindingProvider = DoubleCheck.provider(FlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider));
    // Gets the same memoized flight implementation as the standard binding on the previous line,
    // plus the session service.
    this.browserFlightServiceGrpcBindingProvider = DoubleCheck.provider(BrowserFlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider, sessionServiceProvider));
    this.bindAuthContextProvider = DoubleCheck.provider(TrivialAuthContextProvider_Factory.create());
    this.emptyTableGrpcImplProvider = DoubleCheck.provider(EmptyTableGrpcImpl_Factory.create());
    // Assigned before the table operations below because many of them read it.
    this.provideUpdateGraphProcessorProvider = DoubleCheck.provider(SelnerexApiServerModule_ProvideUpdateGraphProcessorFactory.create());
    this.timeTableGrpcImplProvider = DoubleCheck.provider(TimeTableGrpcImpl_Factory.create(provideSchedulerProvider, provideUpdateGraphProcessorProvider));
    this.mergeTablesGrpcImplProvider = DoubleCheck.provider(MergeTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider));
    this.selectDistinctGrpcImplProvider = DoubleCheck.provider(SelectDistinctGrpcImpl_Factory.create());
    this.updateGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_UpdateGrpcImpl_Factory.create());
    this.lazyUpdateGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_LazyUpdateGrpcImpl_Factory.create());
    this.viewGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_ViewGrpcImpl_Factory.create());
    this.updateViewGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_UpdateViewGrpcImpl_Factory.create());
    this.selectGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_SelectGrpcImpl_Factory.create());
    this.headByGrpcImplProvider = DoubleCheck.provider(HeadOrTailByGrpcImpl_HeadByGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider));
    this.tailByGrpcImplProvider = DoubleCheck.provider(HeadOrTailByGrpcImpl_TailByGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider));
    this.headGrpcImplProvider = DoubleCheck.provider(HeadOrTailGrpcImpl_HeadGrpcImpl_Factory.create());
    this.tailGrpcImplProvider = DoubleCheck.provider(HeadOrTailGrpcImpl_TailGrpcImpl_Factory.create());
    this.ungroupGrpcImplProvider = DoubleCheck.provider(UngroupGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider));
    this.comboAggregateGrpcImplProvider = DoubleCheck.provider(ComboAggregateGrpcImpl_Factory.create());
    this.crossJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_CrossJoinTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider));
    this.exactJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_ExactJoinTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider));
    this.leftJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_LeftJoinTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider));
    this.naturalJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_NaturalJoinTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider));
    this.filterTableGrpcImplProvider = DoubleCheck.provider(FilterTableGrpcImpl_Factory.create());
    this.unstructuredFilterTableGrpcImplProvider = DoubleCheck.provider(UnstructuredFilterTableGrpcImpl_Factory.create());
    this.snapshotTableGrpcImplProvider = DoubleCheck.provider(SnapshotTableGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider));
    this.sortTableGrpcImplProvider = DoubleCheck.provider(SortTableGrpcImpl_Factory.create());
    this.dropColumnsGrpcImplProvider = DoubleCheck.provider(DropColumnsGrpcImpl_Factory.create());
    this.asOfJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_AsOfJoinTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider));
    this.applyPreviewColumnsGrpcImplProvider = DoubleCheck.provider(ApplyPreviewColumnsGrpcImpl_Factory.create());
    this.createInputTableGrpcImplProvider = DoubleCheck.provider(CreateInputTableGrpcImpl_Factory.create());
    // Reads the ticket router, session service and script session providers, so it must come after
    // all three. Its log buffer factory comes straight from the log module.
    this.consoleServiceGrpcImplProvider = DoubleCheck.provider(ConsoleServiceGrpcImpl_Factory.create(ticketRouterProvider, sessionServiceProvider, LogModule_ProvidesLogBufferFactory.create(), provideScriptSessionProvider));
    this.authServerInterceptorProvider = DoubleCheck.provider(SessionServiceGrpcImpl_AuthServerInterceptor_Factory.create(sessionServiceProvider));
    // Wraps the PrintStream given to the builder; read by the stream-to-real provider.
    this.withOutProvider = InstanceFactory.create(withOutParam);
    this.withErrProvider = InstanceFactory.create(withErrParam);
    // Not memoized. It pairs the builder's out and err streams.
    this.providesStreamToRealProvider = LogModule_ProvidesStreamToRealFactory.create(withOutProvider, withErrProvider);
    // Memoized receiver that feeds standard streams into the log buffer.
    this.providesStreamToLogBufferProvider = DoubleCheck.provider(LogModule_ProvidesStreamToLogBufferFactory.create(LogModule_ProvidesLogBufferFactory.create()));
    // Two individual providers and no collection providers.
    this.setOfStandardStreamReceiverProvider = SetFactory.<StandardStreamReceiver>builder(2, 0).addProvider(providesStreamToRealProvider).addProvider(providesStreamToLogBufferProvider).build();
    // Memoized, so the receiver set is read at most once and the unmemoized stream-to-real
    // provider runs at most once through this path.
    this.providesStandardStreamStateProvider = DoubleCheck.provider(LogModule_ProvidesStandardStreamStateFactory.create(setOfStandardStreamReceiverProvider));
    // Not memoized, but it reads the memoized script session provider.
    this.queryScopeResolverProvider = QueryScopeResolver_Factory.create(provideScriptSessionProvider);
    this.applicationResolverProvider = ApplicationResolver_Factory.create((Provider) applicationTicketResolverProvider);
    this.providesAllocatorProvider = DoubleCheck.provider(BarrageClientModule_ProvidesAllocatorFactory.create());
    this.barrageTableResolverProvider = DoubleCheck.provider(BarrageTableResolver_Factory.create((Provider) BarrageFactoryBuilderModule_ProvidesFactoryBuilderFactory.create(), providesSchedulerProvider, providesAllocatorProvider));
    // Five individual providers. Query scope, application, CSV and Parquet resolvers are not
    // memoized, so each get() of this set builds new ones. The barrage table resolver is shared.
    this.setOfUriResolverProvider = SetFactory.<UriResolver>builder(5, 0).addProvider(queryScopeResolverProvider).addProvider(applicationResolverProvider).addProvider(barrageTableResolverProvider).addProvider(CsvTableResolver_Factory.create()).addProvider(ParquetTableResolver_Factory.create()).build();
    // Memoized, so the five-element set is built once, on the first get().
    this.bindResolversProvider = DoubleCheck.provider(UriModule_BindResolversFactory.create(setOfUriResolverProvider));
  }

  @Override
  public SelnerexApiServer getServer() {
    // Each call builds a new gRPC server, LogInit, PluginRegistration and ApplicationInjector. The
    // update graph processor, URI resolvers and session service are shared across calls. The
    // script session is passed as a provider, so calling getServer() does not create it.
    return new SelnerexApiServer(grpcServer(), provideUpdateGraphProcessorProvider.get(), logInit(), provideScriptSessionProvider, pluginRegistration(), applicationInjector(), bindResolversProvider.get(), sessionServiceProvider.get());
  }

  @Override
  public ManagedChannelBuilder<?> channelBuilder() {
    // Uses the memoized server name, so the channel names the same in-process server that
    // grpcServer() builds.
    return ServerBuilderInProcessModule_ChannelBuilderFactory.channelBuilder(serverNameProvider.get());
  }

  // Holds the four required values until build() runs. The modules are not configurable here;
  // build() creates them itself.
  private static final class Builder implements SelnerexApiServerInProcessComponent.Builder {
    private Integer withSchedulerPoolSize;

    private Long withSessionTokenExpireTmMs;

    private PrintStream withOut;

    private PrintStream withErr;

    @Override
    public DaggerSelnerexApiServerInProcessComponent.Builder withSchedulerPoolSize(
        int numThreads) {
      // The int is autoboxed, so this null check always passes; the same holds for the long setter
      // below.
      this.withSchedulerPoolSize = Preconditions.checkNotNull(numThreads);
      return this;
    }

    @Override
    public DaggerSelnerexApiServerInProcessComponent.Builder withSessionTokenExpireTmMs(
        long tokenExpireMs) {
      this.withSessionTokenExpireTmMs = Preconditions.checkNotNull(tokenExpireMs);
      return this;
    }

    @Override
    public DaggerSelnerexApiServerInProcessComponent.Builder withOut(PrintStream withOut) {
      // Rejects a null stream immediately, rather than waiting for build() to fail.
      this.withOut = Preconditions.checkNotNull(withOut);
      return this;
    }

    @Override
    public DaggerSelnerexApiServerInProcessComponent.Builder withErr(PrintStream withErr) {
      this.withErr = Preconditions.checkNotNull(withErr);
      return this;
    }

    @Override
    public SelnerexApiServerInProcessComponent build() {
      // Each check throws IllegalStateException, naming the missing type, if the matching setter
      // was never called.
      Preconditions.checkBuilderRequirement(withSchedulerPoolSize, Integer.class);
      Preconditions.checkBuilderRequirement(withSessionTokenExpireTmMs, Long.class);
      Preconditions.checkBuilderRequirement(withOut, PrintStream.class);
      Preconditions.checkBuilderRequirement(withErr, PrintStream.class);
      // Creates new module instances on every build() call, so two components built from one
      // builder share no module objects.
      return new DaggerSelnerexApiServerInProcessComponent(new SelnerexApiServerModule(), new GroovyConsoleSessionModule(), new PythonConsoleSessionModule(), withSchedulerPoolSize, withSessionTokenExpireTmMs, withOut, withErr);
    }
  }
}
