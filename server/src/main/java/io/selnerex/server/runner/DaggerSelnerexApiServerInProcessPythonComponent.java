/*
 * Builds and wires the object graph for an in-process API server that runs a Python script
 * session, using Dagger's provider classes. The constructor runs initialize once. That creates one
 * provider per dependency, and most are wrapped in DoubleCheck, so each object is built on its
 * first get and then shared for the life of the component. getServer builds a SelnerexApiServer
 * from these shared objects plus services, maps and sets that it builds new on each call.
 * channelBuilder returns a client channel builder aimed at the same in-process server name. The
 * nested Builder collects four required runtime values and is reached only through builder().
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
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.integrations.python.PythonSelnerexSession;
import io.selnerex.internal.log.InitSink;
import io.selnerex.io.logger.StreamToLogBuffer;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderObjectTypesFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderPluginsFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderRegistrationsFactory;
import io.selnerex.plugin.Registration;
import io.selnerex.plugin.type.ObjectTypeLookup;
import io.selnerex.proto.backplane.grpc.BatchTableRequest.Operation.OpCase;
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
 * The raw and unchecked casts between Provider types in initialize, such as presenting ObjectTypes
 * as an ObjectTypeLookup, are what these suppressions cover.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSelnerexApiServerInProcessPythonComponent implements SelnerexApiServerInProcessPythonComponent {
  // The in-process server name is memoized, and both grpcServer and channelBuilder read it, so a
  // channel from channelBuilder names the same server that getServer builds.
  private Provider<String> serverNameProvider;

  // Holds the caller's pool size as a provider. Only the memoized Scheduler provider reads it, so
  // the value is used once, when the scheduler is first built.
  private Provider<Integer> withSchedulerPoolSizeProvider;

  // A single Scheduler shared by session state, the session service, the application service, time
  // tables and the barrage operation factory.
  private Provider<Scheduler> provideSchedulerProvider;

  // A single ObjectTypes instance. The Python session and TypeLookup see it as an
  // ObjectTypeLookup; the object service and the plugin registration visitor use it directly.
  private Provider<ObjectTypes> objectTypesProvider;

  // Starts as a DelegateFactory placeholder because the application service is part of a
  // dependency cycle. initialize later points it at the real memoized provider.
  private Provider<ApplicationServiceGrpcImpl> applicationServiceGrpcImplProvider;

  // Not memoized, so each get builds a new Python session. Its only consumer reaches it through
  // the memoized script-session provider.
  private Provider<PythonSelnerexSession> bindPythonSessionProvider;

  private Provider<ScriptSession> bindScriptSessionProvider;

  // Maps a language key to its script-session provider. It holds exactly one entry, keyed
  // "python".
  private Provider<Map<String, Provider<ScriptSession>>> mapOfStringAndProviderOfScriptSessionProvider;

  // The one shared ScriptSession, chosen by the module from the language map. ApplicationInjector
  // and the server receive this provider itself rather than a session, so they resolve it only
  // when they need it.
  private Provider<ScriptSession> provideScriptSessionProvider;

  // Kept as the concrete factory type because factoryProvider wraps it. It is not memoized, so
  // each SessionState it yields is a new object built from the shared scheduler and script
  // session.
  private SessionState_Factory sessionStateProvider;

  // Adapts sessionStateProvider into the SessionState.Factory interface that SessionService
  // receives.
  private Provider<SessionState.Factory> factoryProvider;

  // The token expiry in milliseconds, exactly as given to the builder. Only SessionService reads
  // it.
  private Provider<Long> withSessionTokenExpireTmMsProvider;

  // The shared session service. The gRPC services, the auth interceptor, the flight bindings and
  // the server all receive this same instance.
  private Provider<SessionService> sessionServiceProvider;

  private Provider<TypeLookup> typeLookupProvider;

  // A ScheduledExecutorService that is separate from the Scheduler above. The flight service and
  // the barrage table resolver use it.
  private Provider<ScheduledExecutorService> providesSchedulerProvider;

  private Provider<ApplicationTicketResolver> applicationTicketResolverProvider;

  private Provider<ExportTicketResolver> exportTicketResolverProvider;

  private Provider<ScopeTicketResolver> scopeTicketResolverProvider;

  // Combines the application, export and scope ticket resolvers that the ticket router is built
  // over.
  private Provider<Set<TicketResolver>> setOfTicketResolverProvider;

  private Provider<TicketRouter> ticketRouterProvider;

  // Factory fields are numbered from factoryProvider2 onward because several injected types are
  // all named Factory.
  private Provider<BarrageStreamGenerator.Factory> factoryProvider2;

  // Kept as the concrete factory type because factoryProvider3 wraps it into the Operation.Factory
  // interface.
  private BarrageMessageProducer_Operation_Factory<BarrageStreamGenerator.View> operationProvider;

  private Provider<BarrageMessageProducer.Operation.Factory<BarrageStreamGenerator.View>> factoryProvider3;

  private ArrowFlightUtil_DoExchangeMarshaller_Factory doExchangeMarshallerProvider;

  private Provider<ArrowFlightUtil.DoExchangeMarshaller.Factory> factoryProvider4;

  private Provider<FlightServiceGrpcImpl> flightServiceGrpcImplProvider;

  private Provider<FlightServiceGrpcBinding> flightServiceGrpcBindingProvider;

  private Provider<BrowserFlightServiceGrpcBinding> browserFlightServiceGrpcBindingProvider;

  // The auth context provider is bound to the trivial implementation, and session gRPC services
  // share it.
  private Provider<AuthContextProvider> bindAuthContextProvider;

  private Provider<EmptyTableGrpcImpl> emptyTableGrpcImplProvider;

  // A single UpdateGraphProcessor shared by the time, merge, head-by, tail-by, ungroup, join and
  // snapshot table operations, the partitioned table service and the server.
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

  private Provider<SessionServiceGrpcImpl.AuthServerInterceptor> authServerInterceptorProvider;

  // The caller's standard output and error streams. They feed only the stream receiver that writes
  // to the real streams.
  private Provider<PrintStream> withOutProvider;

  private Provider<PrintStream> withErrProvider;

  private Provider<StreamToPrintStreams> providesStreamToRealProvider;

  private Provider<StreamToLogBuffer> providesStreamToLogBufferProvider;

  // Holds two receivers: one writes to the real streams and one to the log buffer. The standard
  // stream state is built from both.
  private Provider<Set<StandardStreamReceiver>> setOfStandardStreamReceiverProvider;

  private Provider<StandardStreamState> providesStandardStreamStateProvider;

  private Provider<QueryScopeResolver> queryScopeResolverProvider;

  private Provider<ApplicationResolver> applicationResolverProvider;

  private Provider<BufferAllocator> providesAllocatorProvider;

  private Provider<BarrageTableResolver> barrageTableResolverProvider;

  // Holds five URI resolvers, which bindResolversProvider combines into one UriResolvers.
  private Provider<Set<UriResolver>> setOfUriResolverProvider;

  private Provider<UriResolvers> bindResolversProvider;

  // Only Builder.build calls this constructor, after it has checked that all four values were set.
  // No service is built here; initialize only creates provider objects.
  private DaggerSelnerexApiServerInProcessPythonComponent(SelnerexApiServerModule selnerexApiServerModuleParam,
      PythonConsoleSessionModule pythonConsoleSessionModuleParam, Integer withSchedulerPoolSizeParam,
      Long withSessionTokenExpireTmMsParam, PrintStream withOutParam, PrintStream withErrParam) {

    initialize(selnerexApiServerModuleParam, pythonConsoleSessionModuleParam, withSchedulerPoolSizeParam, withSessionTokenExpireTmMsParam, withOutParam, withErrParam);

  }

  // Callers chain the four with* setters on the returned builder and then call build.
  public static SelnerexApiServerInProcessPythonComponent.Builder builder() {
    return new Builder();
  }

  // Returns a new SessionServiceGrpcImpl on each call, built over the shared session service, auth
  // context provider and ticket router.
  private SessionServiceGrpcImpl sessionServiceGrpcImpl() {
    return new SessionServiceGrpcImpl(sessionServiceProvider.get(), bindAuthContextProvider.get(), ticketRouterProvider.get());
  }

  // Builds an immutable dispatch map from each batch operation case to its handler. It has 31
  // entries, which matches the expected size. Most handlers come from memoized providers, so
  // repeated calls share them. FLATTEN, RUN_CHART_DOWNSAMPLE and FETCH_TABLE are constructed new
  // on each call. To add a case, add a provider in initialize and a put here. A repeated key makes
  // build throw IllegalArgumentException.
  private Map<OpCase, GrpcTableOperation<?>> mapOfOpCaseAndGrpcTableOperationOf() {
    return ImmutableMap.<OpCase, GrpcTableOperation<?>>builderWithExpectedSize(31).put(OpCase.EMPTY_TABLE, emptyTableGrpcImplProvider.get()).put(OpCase.TIME_TABLE, timeTableGrpcImplProvider.get()).put(OpCase.MERGE, mergeTablesGrpcImplProvider.get()).put(OpCase.SELECT_DISTINCT, selectDistinctGrpcImplProvider.get()).put(OpCase.UPDATE, updateGrpcImplProvider.get()).put(OpCase.LAZY_UPDATE, lazyUpdateGrpcImplProvider.get()).put(OpCase.VIEW, viewGrpcImplProvider.get()).put(OpCase.UPDATE_VIEW, updateViewGrpcImplProvider.get()).put(OpCase.SELECT, selectGrpcImplProvider.get()).put(OpCase.HEAD_BY, headByGrpcImplProvider.get()).put(OpCase.TAIL_BY, tailByGrpcImplProvider.get()).put(OpCase.HEAD, headGrpcImplProvider.get()).put(OpCase.TAIL, tailGrpcImplProvider.get()).put(OpCase.UNGROUP, ungroupGrpcImplProvider.get()).put(OpCase.COMBO_AGGREGATE, comboAggregateGrpcImplProvider.get()).put(OpCase.CROSS_JOIN, crossJoinTablesGrpcImplProvider.get()).put(OpCase.EXACT_JOIN, exactJoinTablesGrpcImplProvider.get()).put(OpCase.LEFT_JOIN, leftJoinTablesGrpcImplProvider.get()).put(OpCase.NATURAL_JOIN, naturalJoinTablesGrpcImplProvider.get()).put(OpCase.FILTER, filterTableGrpcImplProvider.get()).put(OpCase.UNSTRUCTURED_FILTER, unstructuredFilterTableGrpcImplProvider.get()).put(OpCase.SNAPSHOT, snapshotTableGrpcImplProvider.get()).put(OpCase.SORT, sortTableGrpcImplProvider.get()).put(OpCase.DROP_COLUMNS, dropColumnsGrpcImplProvider.get()).put(OpCase.FLATTEN, new FlattenTableGrpcImpl()).put(OpCase.AS_OF_JOIN, asOfJoinTablesGrpcImplProvider.get()).put(OpCase.RUN_CHART_DOWNSAMPLE, RunChartDownsampleGrpcImpl_Factory.newInstance()).put(OpCase.FETCH_TABLE, FetchTableGrpcImpl_Factory.newInstance()).put(OpCase.APPLY_PREVIEW_COLUMNS, applyPreviewColumnsGrpcImplProvider.get()).put(OpCase.CREATE_INPUT_TABLE, createInputTableGrpcImplProvider.get()).put(OpCase.UPDATE_BY, updateByGrpcImplProvider.get()).build();
  }

  // Each call gives the table service the shared router and session service plus a freshly built
  // operation map.
  private TableServiceGrpcImpl tableServiceGrpcImpl() {
    return new TableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), mapOfOpCaseAndGrpcTableOperationOf());
  }

  // Returns a new input table service on each call, over the shared router and session service.
  private InputTableServiceGrpcImpl inputTableServiceGrpcImpl() {
    return new InputTableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get());
  }

  // Wraps the shared console implementation together with the session service in a new binding on
  // each call.
  private ConsoleServiceGrpcBinding consoleServiceGrpcBinding() {
    return new ConsoleServiceGrpcBinding(consoleServiceGrpcImplProvider.get(), sessionServiceProvider.get());
  }

  // Builds a new TypeLookup on each call. It is separate from typeLookupProvider, which the
  // application service uses, but both read the same ObjectTypes.
  private TypeLookup typeLookup() {
    return new TypeLookup(objectTypesProvider.get());
  }

  // The object service is new on each call. It combines the shared session service, router and
  // ObjectTypes with a fresh TypeLookup.
  private ObjectServiceGrpcImpl objectServiceGrpcImpl() {
    return new ObjectServiceGrpcImpl(sessionServiceProvider.get(), ticketRouterProvider.get(), objectTypesProvider.get(), typeLookup());
  }

  // Gives the partitioned table service the same update graph processor that the table operations
  // use.
  private PartitionedTableServiceGrpcImpl partitionedTableServiceGrpcImpl() {
    return new PartitionedTableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), provideUpdateGraphProcessorProvider.get());
  }

  // Collects every gRPC service the server exposes: the module's prime services first, then nine
  // more. The application and flight bindings come from memoized providers and are shared across
  // calls. The session, table, input table, console, object and partitioned table services are new
  // each call. The set silently drops duplicates, and the expected size of 10 only presizes the
  // builder.
  private Set<BindableService> setOfBindableService() {
    return ImmutableSet.<BindableService>builderWithExpectedSize(10).addAll(SelnerexApiServerModule_PrimeServicesFactory.primeServices()).add(applicationServiceGrpcImplProvider.get()).add(flightServiceGrpcBindingProvider.get()).add(browserFlightServiceGrpcBindingProvider.get()).add(sessionServiceGrpcImpl()).add(tableServiceGrpcImpl()).add(inputTableServiceGrpcImpl()).add(consoleServiceGrpcBinding()).add(objectServiceGrpcImpl()).add(partitionedTableServiceGrpcImpl()).build();
  }

  // Returns the module's prime interceptors followed by the shared auth interceptor, which was
  // built on the session service.
  private Set<ServerInterceptor> setOfServerInterceptor() {
    return ImmutableSet.<ServerInterceptor>builderWithExpectedSize(2).addAll(SelnerexApiServerModule_PrimeInterceptorsFactory.primeInterceptors()).add(authServerInterceptorProvider.get()).build();
  }

  // Each call builds a new in-process server under the memoized name, with freshly collected
  // services and interceptors.
  private GrpcServer grpcServer() {
    return ServerBuilderInProcessModule_ServerBuilderFactory.serverBuilder(serverNameProvider.get(), setOfBindableService(), setOfServerInterceptor());
  }

  // Copying into an ImmutableSet collapses duplicate sinks and makes the result unmodifiable.
  private Set<InitSink> setOfInitSink() {
    return ImmutableSet.copyOf(LogModule_ProvidesLoggerSinkSetupsFactory.providesLoggerSinkSetups());
  }

  // Combines the memoized standard stream state, the module's log buffer and log sink, and the
  // init sinks into a new LogInit.
  private LogInit logInit() {
    return new LogInit(providesStandardStreamStateProvider.get(), LogModule_ProvidesLogBufferFactory.providesLogBuffer(), LogModule_ProvidesLogSinkFactory.providesLogSink(), setOfInitSink());
  }

  // Merges registrations from three module sources whose names point to ServiceLoader lookups:
  // registrations, plugins and object types. The expected size of 3 is only a presizing hint; each
  // source may add any number of entries.
  private Set<Registration> setOfRegistration() {
    return ImmutableSet.<Registration>builderWithExpectedSize(3).addAll(PluginModule_ProvidesServiceLoaderRegistrationsFactory.providesServiceLoaderRegistrations()).addAll(PluginModule_ProvidesServiceLoaderPluginsFactory.providesServiceLoaderPlugins()).addAll(PluginModule_ProvidesServiceLoaderObjectTypesFactory.providesServiceLoaderObjectTypes()).build();
  }

  // Binds the visitor to the shared ObjectTypes. It is returned as Object, and pluginRegistration
  // casts it to Registration.Callback.
  private Object pluginRegistrationVisitor() {
    return PluginRegistrationVisitor_Factory.newInstance(objectTypesProvider.get());
  }

  // Pairs the merged registrations with the visitor callback, so the handling of those
  // registrations works against the same ObjectTypes that the object service and the Python
  // session read.
  private PluginRegistration pluginRegistration() {
    return new PluginRegistration(setOfRegistration(), (Registration.Callback) pluginRegistrationVisitor());
  }

  // Receives the script-session provider rather than a session, so no session is created until the
  // injector asks for one. The ticket resolver and the application service are the shared
  // instances.
  private ApplicationInjector applicationInjector() {
    return new ApplicationInjector(provideScriptSessionProvider, applicationTicketResolverProvider.get(), applicationServiceGrpcImplProvider.get());
  }

  // Order matters here. Each factory receives the current value of the provider fields passed to
  // it, so every provider must be assigned before any line that passes it on, or null would be
  // captured. The single cycle runs from the application service to the session service, to the
  // script session, to the Python session and back to the application service as listener.
  // DelegateFactory breaks it. Nothing is constructed in this method; memoized objects are built
  // on their first get.
  @SuppressWarnings("unchecked")
  private void initialize(final SelnerexApiServerModule selnerexApiServerModuleParam,
      final PythonConsoleSessionModule pythonConsoleSessionModuleParam,
      final Integer withSchedulerPoolSizeParam, final Long withSessionTokenExpireTmMsParam,
      final PrintStream withOutParam, final PrintStream withErrParam) {
    // Memoizing the name means every later read returns the same string.
    this.serverNameProvider = DoubleCheck.provider(ServerBuilderInProcessModule_ServerNameFactory.create());
    this.withSchedulerPoolSizeProvider = InstanceFactory.create(withSchedulerPoolSizeParam);
    // The scheduler is built from the pool size the first time it is requested and is then reused
    // everywhere.
    this.provideSchedulerProvider = DoubleCheck.provider(SelnerexApiServerModule_ProvideSchedulerFactory.create(withSchedulerPoolSizeProvider));
    this.objectTypesProvider = DoubleCheck.provider(ObjectTypes_Factory.create());
    // This is a placeholder. The Python session needs the application service as its
    // ScriptSession.Listener, but the application service depends on the session service, which
    // depends on the script session built from the Python session. A get on this provider before
    // setDelegate runs fails.
    this.applicationServiceGrpcImplProvider = (Provider) new DelegateFactory();
    // The raw casts present ObjectTypes as an ObjectTypeLookup and the application-service
    // placeholder as a ScriptSession.Listener provider.
    this.bindPythonSessionProvider = PythonConsoleSessionModule_BindPythonSessionFactory.create(pythonConsoleSessionModuleParam, (Provider<ObjectTypeLookup>) (Provider) objectTypesProvider, (Provider<ScriptSession.Listener>) (Provider) applicationServiceGrpcImplProvider, PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory.create());
    this.bindScriptSessionProvider = PythonConsoleSessionModule_BindScriptSessionFactory.create(pythonConsoleSessionModuleParam, (Provider) bindPythonSessionProvider);
    // A map with one entry, keyed "python". Any other language key has no provider in it.
    this.mapOfStringAndProviderOfScriptSessionProvider = (Provider) MapProviderFactory.<String, ScriptSession>builder(1).put("python", (Provider) bindScriptSessionProvider).build();
    this.provideScriptSessionProvider = DoubleCheck.provider(SelnerexApiServerModule_ProvideScriptSessionFactory.create(selnerexApiServerModuleParam, mapOfStringAndProviderOfScriptSessionProvider));
    // Neither this factory nor its wrapper on the next line is memoized.
    this.sessionStateProvider = SessionState_Factory.create(provideSchedulerProvider, provideScriptSessionProvider);
    this.factoryProvider = SessionState_Factory_Impl.create(sessionStateProvider);
    this.withSessionTokenExpireTmMsProvider = InstanceFactory.create(withSessionTokenExpireTmMsParam);
    // The session service is memoized and built from the scheduler, the SessionState factory and
    // the token expiry.
    this.sessionServiceProvider = DoubleCheck.provider(SessionService_Factory.create(provideSchedulerProvider, factoryProvider, withSessionTokenExpireTmMsProvider));
    // This TypeLookup factory is not memoized, so each get builds a new lookup.
    this.typeLookupProvider = TypeLookup_Factory.create((Provider<ObjectTypeLookup>) (Provider) objectTypesProvider);
    // Closes the cycle. From here on, the placeholder forwards to a memoized provider, so the
    // Python session's listener and the service set receive the same application service.
    DelegateFactory.setDelegate(applicationServiceGrpcImplProvider, DoubleCheck.provider(ApplicationServiceGrpcImpl_Factory.create(provideSchedulerProvider, sessionServiceProvider, typeLookupProvider)));
    // A separate executor from provideSchedulerProvider, used for barrage and flight work.
    this.providesSchedulerProvider = DoubleCheck.provider(BarrageClientModule_ProvidesSchedulerFactory.create());
    this.applicationTicketResolverProvider = DoubleCheck.provider(ApplicationTicketResolver_Factory.create());
    this.exportTicketResolverProvider = DoubleCheck.provider(ExportTicketResolver_Factory.create());
    this.scopeTicketResolverProvider = DoubleCheck.provider(ScopeTicketResolver_Factory.create(provideScriptSessionProvider));
    // builder(3, 0) declares three single-value providers and no collection providers. Each get
    // builds the set from the memoized resolvers.
    this.setOfTicketResolverProvider = (Provider) SetFactory.<TicketResolver>builder(3, 0).addProvider(applicationTicketResolverProvider).addProvider(exportTicketResolverProvider).addProvider(scopeTicketResolverProvider).build();
    // One router is shared by every service that resolves tickets.
    this.ticketRouterProvider = DoubleCheck.provider(TicketRouter_Factory.create(setOfTicketResolverProvider));
    this.factoryProvider2 = DoubleCheck.provider(BarrageStreamGenerator_Factory_Factory.create());
    // The barrage operation factory takes the shared scheduler and a memoized stream generator
    // factory.
    this.operationProvider = BarrageMessageProducer_Operation_Factory.create(provideSchedulerProvider, factoryProvider2);
    this.factoryProvider3 = BarrageMessageProducer_Operation_Factory_Impl.create(operationProvider);
    // The exchange marshaller combines the router, the operation factory and three adapters from
    // the Arrow module.
    this.doExchangeMarshallerProvider = ArrowFlightUtil_DoExchangeMarshaller_Factory.create(ticketRouterProvider, factoryProvider3, ArrowModule_ProvideListenerAdapterFactory.create(), ArrowModule_SubscriptionOptAdapterFactory.create(), ArrowModule_SnapshotOptAdapterFactory.create());
    // Wraps the marshaller factory into the interface type that the flight service takes.
    this.factoryProvider4 = ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl.create(doExchangeMarshallerProvider);
    // Both the plain and the browser flight bindings wrap this one memoized flight service
    // instance.
    this.flightServiceGrpcImplProvider = DoubleCheck.provider(FlightServiceGrpcImpl_Factory.create(providesSchedulerProvider, sessionServiceProvider, ticketRouterProvider, factoryProvider4));
    this.flightServiceGrpcBindingProvider = DoubleCheck.provider(FlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider));
    this.browserFlightServiceGrpcBindingProvider = DoubleCheck.provider(BrowserFlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider, sessionServiceProvider));
    // Binds the auth context provider to its trivial implementation.
    this.bindAuthContextProvider = DoubleCheck.provider(TrivialAuthContextProvider_Factory.create());
    this.emptyTableGrpcImplProvider = DoubleCheck.provider(EmptyTableGrpcImpl_Factory.create());
    // The update graph processor is memoized, so every table operation passed this provider sees
    // one instance.
    this.provideUpdateGraphProcessorProvider = DoubleCheck.provider(SelnerexApiServerModule_ProvideUpdateGraphProcessorFactory.create());
    this.timeTableGrpcImplProvider = DoubleCheck.provider(TimeTableGrpcImpl_Factory.create(provideSchedulerProvider, provideUpdateGraphProcessorProvider));
    this.mergeTablesGrpcImplProvider = DoubleCheck.provider(MergeTablesGrpcImpl_Factory.create(provideUpdateGraphProcessorProvider));
    // Table operations that take no arguments are still memoized, so the operation map reuses one
    // instance of each.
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
    this.updateByGrpcImplProvider = DoubleCheck.provider(UpdateByGrpcImpl_Factory.create());
    // The console service takes the router, the session service, a log buffer from the module and
    // the shared script session.
    this.consoleServiceGrpcImplProvider = DoubleCheck.provider(ConsoleServiceGrpcImpl_Factory.create(ticketRouterProvider, sessionServiceProvider, LogModule_ProvidesLogBufferFactory.create(), provideScriptSessionProvider));
    // The auth interceptor checks calls against the shared session service.
    this.authServerInterceptorProvider = DoubleCheck.provider(SessionServiceGrpcImpl_AuthServerInterceptor_Factory.create(sessionServiceProvider));
    this.withOutProvider = InstanceFactory.create(withOutParam);
    this.withErrProvider = InstanceFactory.create(withErrParam);
    // Not memoized. It is read once, when the memoized stream state is first built.
    this.providesStreamToRealProvider = LogModule_ProvidesStreamToRealFactory.create(withOutProvider, withErrProvider);
    this.providesStreamToLogBufferProvider = DoubleCheck.provider(LogModule_ProvidesStreamToLogBufferFactory.create(LogModule_ProvidesLogBufferFactory.create()));
    // The raw cast adds the log-buffer provider as a StandardStreamReceiver; the set holds two
    // single-value providers.
    this.setOfStandardStreamReceiverProvider = (Provider) SetFactory.<StandardStreamReceiver>builder(2, 0).addProvider(providesStreamToRealProvider).addProvider((Provider) providesStreamToLogBufferProvider).build();
    // The standard stream state is memoized, so LogInit receives the same state on each getServer
    // call.
    this.providesStandardStreamStateProvider = DoubleCheck.provider(LogModule_ProvidesStandardStreamStateFactory.create(setOfStandardStreamReceiverProvider));
    this.queryScopeResolverProvider = QueryScopeResolver_Factory.create(provideScriptSessionProvider);
    // The raw cast presents the application ticket resolver as the ApplicationStates that
    // ApplicationResolver reads.
    this.applicationResolverProvider = ApplicationResolver_Factory.create((Provider<ApplicationStates>) (Provider) applicationTicketResolverProvider);
    this.providesAllocatorProvider = DoubleCheck.provider(BarrageClientModule_ProvidesAllocatorFactory.create());
    // The barrage table resolver gets a client factory builder, the shared executor, a memoized
    // buffer allocator and the client SSL configuration for the in-process server.
    this.barrageTableResolverProvider = DoubleCheck.provider(BarrageTableResolver_Factory.create((Provider) BarrageFactoryBuilderModule_ProvidesFactoryBuilderFactory.create(), providesSchedulerProvider, providesAllocatorProvider, ServerBuilderInProcessModule_ProvidesSSLConfigForClientFactory.create()));
    // Five resolvers; the CSV and Parquet factories are created inline here.
    this.setOfUriResolverProvider = (Provider) SetFactory.<UriResolver>builder(5, 0).addProvider(queryScopeResolverProvider).addProvider(applicationResolverProvider).addProvider(barrageTableResolverProvider).addProvider(CsvTableResolver_Factory.create()).addProvider(ParquetTableResolver_Factory.create()).build();
    // Memoized, so every server from this component shares one UriResolvers.
    this.bindResolversProvider = DoubleCheck.provider(UriModule_BindResolversFactory.create(setOfUriResolverProvider));
  }

  @Override
  public SelnerexApiServer getServer() {
    // Each call builds a new server wrapper with a new gRPC server, LogInit, plugin registration
    // and application injector. The update graph processor, URI resolvers and session service are
    // the shared instances. Two calls give two servers under the same in-process name.
    return new SelnerexApiServer(grpcServer(), provideUpdateGraphProcessorProvider.get(), logInit(), provideScriptSessionProvider, pluginRegistration(), applicationInjector(), bindResolversProvider.get(), sessionServiceProvider.get());
  }

  @Override
  public ManagedChannelBuilder<?> channelBuilder() {
    // Uses the memoized server name, so channels from this builder target the server that
    // getServer builds.
    return ServerBuilderInProcessModule_ChannelBuilderFactory.channelBuilder(serverNameProvider.get());
  }

  // Each setter stores one value and returns this builder; build refuses to continue until all
  // four values are present.
  private static final class Builder implements SelnerexApiServerInProcessPythonComponent.Builder {
    private Integer withSchedulerPoolSize;

    private Long withSessionTokenExpireTmMs;

    private PrintStream withOut;

    private PrintStream withErr;

    @Override
    public DaggerSelnerexApiServerInProcessPythonComponent.Builder withSchedulerPoolSize(int numThreads) {
      // The int is boxed before the null check, and build later reads the stored Integer.
      this.withSchedulerPoolSize = Preconditions.checkNotNull(numThreads);
      return this;
    }

    @Override
    public DaggerSelnerexApiServerInProcessPythonComponent.Builder withSessionTokenExpireTmMs(long tokenExpireMs) {
      // The token expiry is stored boxed as a Long, for the session service.
      this.withSessionTokenExpireTmMs = Preconditions.checkNotNull(tokenExpireMs);
      return this;
    }

    @Override
    public DaggerSelnerexApiServerInProcessPythonComponent.Builder withOut(PrintStream out) {
      // checkNotNull throws NullPointerException at once for a null stream, rather than failing
      // later.
      this.withOut = Preconditions.checkNotNull(out);
      return this;
    }

    @Override
    public DaggerSelnerexApiServerInProcessPythonComponent.Builder withErr(PrintStream err) {
      this.withErr = Preconditions.checkNotNull(err);
      return this;
    }

    @Override
    public SelnerexApiServerInProcessPythonComponent build() {
      // Each checkBuilderRequirement throws IllegalStateException naming the type if its value was
      // never set.
      Preconditions.checkBuilderRequirement(withSchedulerPoolSize, Integer.class);
      Preconditions.checkBuilderRequirement(withSessionTokenExpireTmMs, Long.class);
      Preconditions.checkBuilderRequirement(withOut, PrintStream.class);
      Preconditions.checkBuilderRequirement(withErr, PrintStream.class);
      // Each build creates new modules and a new component, so memoized singletons are shared
      // within one component but not across builds.
      return new DaggerSelnerexApiServerInProcessPythonComponent(new SelnerexApiServerModule(), new PythonConsoleSessionModule(), withSchedulerPoolSize, withSessionTokenExpireTmMs, withOut, withErr);
    }
  }
}
