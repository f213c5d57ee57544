/*
 * Builds the community server's object graph using Dagger's runtime helpers. A builder collects
 * the Jetty configuration and optional output and error streams, and the component it builds wires
 * every provider once, in its constructor. Each provider knows how to make its value from other
 * providers, and values are made lazily on get(); those wrapped in DoubleCheck are made once and
 * then shared, such as the update graph, scheduler, session service, object types and Jetty
 * server. A delegate provider breaks the one dependency cycle between the application service and
 * the script sessions that need it. getServer combines the shared pieces with freshly built
 * logging, plugin, application and client-session helpers into a SelnerexApiServer.
 */
package io.selnerex.server.jetty;

import com.google.common.collect.ImmutableSet;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import io.selnerex.appmode.ApplicationState;
import io.selnerex.auth.AuthenticationRequestHandler;
import io.selnerex.auth.codegen.impl.InputTableServiceContextualAuthWiring;
import io.selnerex.auth.codegen.impl.PartitionedTableServiceContextualAuthWiring;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.base.system.StandardStreamReceiver;
import io.selnerex.base.system.StandardStreamState;
import io.selnerex.base.system.StreamToPrintStreams;
import io.selnerex.client.impl.ClientChannelFactory;
import io.selnerex.engine.context.ExecutionContext;
import io.selnerex.engine.updategraph.OperationInitializer;
import io.selnerex.engine.updategraph.UpdateGraph;
import io.selnerex.engine.util.GroovySelnerexSession;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.extensions.barrage.BarrageStreamGenerator;
import io.selnerex.integrations.python.PythonSelnerexSession;
import io.selnerex.internal.log.InitSink;
import io.selnerex.io.logger.StreamToLogBuffer;
import io.selnerex.lang.completion.CustomCompletion;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderJsPluginFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderObjectTypesFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderPluginsFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderRegistrationsFactory;
import io.selnerex.plugin.Registration;
import io.selnerex.proto.backplane.grpc.BatchTableRequest;
import io.selnerex.server.appmode.AppModeModule_BindApplicationServiceImplFactory;
import io.selnerex.server.appmode.AppModeModule_ProvidesFactoriesFromServiceLoaderFactory;
import io.selnerex.server.appmode.ApplicationInjector;
import io.selnerex.server.appmode.ApplicationServiceGrpcImpl;
import io.selnerex.server.appmode.ApplicationServiceGrpcImpl_Factory;
import io.selnerex.server.appmode.ApplicationTicketResolver;
import io.selnerex.server.appmode.ApplicationTicketResolver_Factory;
import io.selnerex.server.appmode.ApplicationsModule_ProvidesGcApplicationFactory;
import io.selnerex.server.arrow.ArrowFlightUtil;
import io.selnerex.server.arrow.ArrowFlightUtil_DoExchangeMarshaller_Factory;
import io.selnerex.server.arrow.ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl;
import io.selnerex.server.arrow.ArrowModule_BindStreamGeneratorFactory;
import io.selnerex.server.arrow.ArrowModule_SnapshotOptAdapterFactory;
import io.selnerex.server.arrow.ArrowModule_SubscriptionOptAdapterFactory;
import io.selnerex.server.arrow.BrowserFlightServiceGrpcBinding;
import io.selnerex.server.arrow.BrowserFlightServiceGrpcBinding_Factory;
import io.selnerex.server.arrow.FlightServiceGrpcBinding;
import io.selnerex.server.arrow.FlightServiceGrpcBinding_Factory;
import io.selnerex.server.arrow.FlightServiceGrpcImpl;
import io.selnerex.server.arrow.FlightServiceGrpcImpl_Factory;
import io.selnerex.server.auth.AuthContextModule;
import io.selnerex.server.auth.AuthContextModule_BindAuthHandlerMapFactory;
import io.selnerex.server.auth.CommunityAuthorizationProvider_Factory;
import io.selnerex.server.barrage.BarrageClientModule_ProvidesAllocatorFactory;
import io.selnerex.server.barrage.BarrageClientModule_ProvidesSchedulerFactory;
import io.selnerex.server.barrage.BarrageMessageProducer;
import io.selnerex.server.barrage.BarrageMessageProducer_Operation_Factory;
import io.selnerex.server.barrage.BarrageMessageProducer_Operation_Factory_Impl;
import io.selnerex.server.config.ConfigServiceGrpcImpl;
import io.selnerex.server.config.ConfigServiceGrpcImpl_Factory;
import io.selnerex.server.config.ConfigServiceModule_BindConfigServiceGrpcImplFactory;
import io.selnerex.server.console.ConsoleModule_BindScriptSessionCacheInitFactory;
import io.selnerex.server.console.ConsoleModule_PrimeCustomCompletionsFactory;
import io.selnerex.server.console.ConsoleServiceGrpcBinding;
import io.selnerex.server.console.ConsoleServiceGrpcBinding_Factory;
import io.selnerex.server.console.ConsoleServiceGrpcImpl;
import io.selnerex.server.console.ConsoleServiceGrpcImpl_Factory;
import io.selnerex.server.console.ExecutionContextModule_BindExecutionContextFactory;
import io.selnerex.server.console.ScopeTicketResolver;
import io.selnerex.server.console.ScopeTicketResolver_Factory;
import io.selnerex.server.console.ScriptSessionCacheInit;
import io.selnerex.server.console.groovy.GroovyConsoleSessionModule;
import io.selnerex.server.console.groovy.GroovyConsoleSessionModule_BindGroovySessionFactory;
import io.selnerex.server.console.groovy.GroovyConsoleSessionModule_BindScriptSessionFactory;
import io.selnerex.server.console.groovy.InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory;
import io.selnerex.server.console.python.PythonConsoleSessionModule;
import io.selnerex.server.console.python.PythonConsoleSessionModule_BindPythonSessionFactory;
import io.selnerex.server.console.python.PythonConsoleSessionModule_BindScriptSessionFactory;
import io.selnerex.server.console.python.PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory;
import io.selnerex.server.grpc.GrpcModule_PrimeInterceptorsFactory;
import io.selnerex.server.grpc.GrpcModule_PrimeServicesFactory;
import io.selnerex.server.healthcheck.HealthCheckModule;
import io.selnerex.server.healthcheck.HealthCheckModule_BindHealthServiceImplFactory;
import io.selnerex.server.healthcheck.HealthCheckModule_BindHealthStatusManagerFactory;
import io.selnerex.server.hierarchicaltable.HierarchicalTableServiceGrpcImpl;
import io.selnerex.server.hierarchicaltable.HierarchicalTableServiceGrpcImpl_Factory;
import io.selnerex.server.hierarchicaltable.HierarchicalTableViewSubscription;
import io.selnerex.server.hierarchicaltable.HierarchicalTableViewSubscription_Factory;
import io.selnerex.server.hierarchicaltable.HierarchicalTableViewSubscription_Factory_Impl;
import io.selnerex.server.log.LogInit;
import io.selnerex.server.log.LogModule_ProvidesLogBufferFactory;
import io.selnerex.server.log.LogModule_ProvidesLogSinkFactory;
import io.selnerex.server.log.LogModule_ProvidesLoggerSinkSetupsFactory;
import io.selnerex.server.log.LogModule_ProvidesStandardStreamStateFactory;
import io.selnerex.server.log.LogModule_ProvidesStreamToLogBufferFactory;
import io.selnerex.server.log.LogModule_ProvidesStreamToRealFactory;
import io.selnerex.server.notebook.FilesystemStorageServiceGrpcImpl;
import io.selnerex.server.notebook.FilesystemStorageServiceGrpcImpl_Factory;
import io.selnerex.server.notebook.FilesystemStorageServiceModule_BindStorageServiceGrpcImplFactory;
import io.selnerex.server.object.ObjectServiceGrpcBinding;
import io.selnerex.server.object.ObjectServiceGrpcBinding_Factory;
import io.selnerex.server.object.ObjectServiceGrpcImpl;
import io.selnerex.server.object.ObjectServiceGrpcImpl_Factory;
import io.selnerex.server.object.TypeLookup;
import io.selnerex.server.object.TypeLookup_Factory;
import io.selnerex.server.partitionedtable.PartitionedTableServiceGrpcImpl;
import io.selnerex.server.partitionedtable.PartitionedTableServiceGrpcImpl_Factory;
import io.selnerex.server.partitionedtable.PartitionedTableServiceModule_ProvideAuthWiringFactory;
import io.selnerex.server.plugin.PluginRegistration;
import io.selnerex.server.plugin.PluginRegistrationVisitor_Factory;
import io.selnerex.server.plugin.js.JsPluginConfigDirRegistration_Factory;
import io.selnerex.server.plugin.js.JsPluginManifestRegistration_Factory;
import io.selnerex.server.plugin.js.JsPluginNpmPackageRegistration_Factory;
import io.selnerex.server.plugin.python.PythonPluginsRegistration;
import io.selnerex.server.plugin.type.ObjectTypes;
import io.selnerex.server.plugin.type.ObjectTypes_Factory;
import io.selnerex.server.runner.SelnerexApiConfigModule_ProvidesMaxInboundMessageSizeFactory;
import io.selnerex.server.runner.SelnerexApiConfigModule_ProvidesSchedulerPoolSizeFactory;
import io.selnerex.server.runner.SelnerexApiConfigModule_ProvidesSessionTokenExpireTmMsFactory;
import io.selnerex.server.runner.SelnerexApiServer;
import io.selnerex.server.runner.scheduler.SchedulerModule_PrimeThreadInitializersFactory;
import io.selnerex.server.runner.scheduler.SchedulerModule_ProvideSchedulerFactory;
import io.selnerex.server.runner.scheduler.SchedulerModule_ProvideThreadInitializationFactoryFactory;
import io.selnerex.server.runner.updategraph.UpdateGraphModule_ProvideOperationInitializerFactory;
import io.selnerex.server.runner.updategraph.UpdateGraphModule_ProvideUpdateGraphFactory;
import io.selnerex.server.session.ClientChannelFactoryModule_ProvidesClientChannelFactoryFactory;
import io.selnerex.server.session.ExportTicketResolver;
import io.selnerex.server.session.ExportTicketResolver_Factory;
import io.selnerex.server.session.ScriptSessionModule_ProvideScriptSessionFactory;
import io.selnerex.server.session.SessionFactoryCreator;
import io.selnerex.server.session.SessionFactoryCreator_Factory;
import io.selnerex.server.session.SessionListener;
import io.selnerex.server.session.SessionModule_BindSessionServiceGrpcImplFactory;
import io.selnerex.server.session.SessionModule_PrimeSessionListenersFactory;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.SessionServiceGrpcImpl;
import io.selnerex.server.session.SessionServiceGrpcImpl_Factory;
import io.selnerex.server.session.SessionServiceGrpcImpl_SessionServiceInterceptor_Factory;
import io.selnerex.server.session.SessionService_Factory;
import io.selnerex.server.session.SessionService_ObfuscatingErrorTransformer_Factory;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.SessionState_Factory;
import io.selnerex.server.session.SessionState_Factory_Impl;
import io.selnerex.server.session.SharedTicketResolver;
import io.selnerex.server.session.SharedTicketResolver_Factory;
import io.selnerex.server.session.SslConfigModule_ProvidesSSLConfigForClientFactory;
import io.selnerex.server.session.TicketResolver;
import io.selnerex.server.session.TicketRouter;
import io.selnerex.server.session.TicketRouter_Factory;
import io.selnerex.server.table.ExportedTableUpdateListener;
import io.selnerex.server.table.ExportedTableUpdateListener_Factory;
import io.selnerex.server.table.ExportedTableUpdateListener_Factory_Impl;
import io.selnerex.server.table.TableModule_ProvideAuthWiringFactory;
import io.selnerex.server.table.inputtables.InputTableModule_ProvideAuthWiringFactory;
import io.selnerex.server.table.inputtables.InputTableServiceGrpcImpl;
import io.selnerex.server.table.inputtables.InputTableServiceGrpcImpl_Factory;
import io.selnerex.server.table.ops.AggregateAllGrpcImpl;
import io.selnerex.server.table.ops.AggregateAllGrpcImpl_Factory;
import io.selnerex.server.table.ops.AggregateGrpcImpl;
import io.selnerex.server.table.ops.AggregateGrpcImpl_Factory;
import io.selnerex.server.table.ops.AjRajGrpcImpl;
import io.selnerex.server.table.ops.AjRajGrpcImpl_AjGrpcImpl_Factory;
import io.selnerex.server.table.ops.AjRajGrpcImpl_RajGrpcImpl_Factory;
import io.selnerex.server.table.ops.ApplyPreviewColumnsGrpcImpl;
import io.selnerex.server.table.ops.ApplyPreviewColumnsGrpcImpl_Factory;
import io.selnerex.server.table.ops.ColumnStatisticsGrpcImpl;
import io.selnerex.server.table.ops.ColumnStatisticsGrpcImpl_Factory;
import io.selnerex.server.table.ops.ComboAggregateGrpcImpl;
import io.selnerex.server.table.ops.ComboAggregateGrpcImpl_Factory;
import io.selnerex.server.table.ops.CreateInputTableGrpcImpl;
import io.selnerex.server.table.ops.CreateInputTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.DropColumnsGrpcImpl;
import io.selnerex.server.table.ops.DropColumnsGrpcImpl_Factory;
import io.selnerex.server.table.ops.EmptyTableGrpcImpl;
import io.selnerex.server.table.ops.EmptyTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.FetchTableGrpcImpl;
import io.selnerex.server.table.ops.FetchTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.FilterTableGrpcImpl;
import io.selnerex.server.table.ops.FilterTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.FlattenTableGrpcImpl;
import io.selnerex.server.table.ops.FlattenTableGrpcImpl_Factory;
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
import io.selnerex.server.table.ops.MetaTableGrpcImpl;
import io.selnerex.server.table.ops.MetaTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.MultiJoinGrpcImpl;
import io.selnerex.server.table.ops.MultiJoinGrpcImpl_Factory;
import io.selnerex.server.table.ops.RangeJoinGrpcImpl;
import io.selnerex.server.table.ops.RangeJoinGrpcImpl_Factory;
import io.selnerex.server.table.ops.RunChartDownsampleGrpcImpl;
import io.selnerex.server.table.ops.RunChartDownsampleGrpcImpl_Factory;
import io.selnerex.server.table.ops.SelectDistinctGrpcImpl;
import io.selnerex.server.table.ops.SelectDistinctGrpcImpl_Factory;
import io.selnerex.server.table.ops.SnapshotTableGrpcImpl;
import io.selnerex.server.table.ops.SnapshotTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.SnapshotWhenTableGrpcImpl;
import io.selnerex.server.table.ops.SnapshotWhenTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.SortTableGrpcImpl;
import io.selnerex.server.table.ops.SortTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.TableServiceGrpcImpl;
import io.selnerex.server.table.ops.TableServiceGrpcImpl_Factory;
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
import io.selnerex.server.table.ops.WhereInGrpcImpl;
import io.selnerex.server.table.ops.WhereInGrpcImpl_Factory;
import io.selnerex.server.uri.ApplicationResolver;
import io.selnerex.server.uri.ApplicationResolver_Factory;
import io.selnerex.server.uri.BarrageTableResolver;
import io.selnerex.server.uri.BarrageTableResolver_Factory;
import io.selnerex.server.uri.CsvTableResolver_Factory;
import io.selnerex.server.uri.ParquetTableResolver_Factory;
import io.selnerex.server.uri.QueryScopeResolver_Factory;
import io.selnerex.server.uri.UriModule_BindResolversFactory;
import io.selnerex.server.util.Scheduler;
import io.selnerex.ssl.config.SSLConfig;
import io.selnerex.time.calendar.BusinessCalendar;
import io.selnerex.time.calendar.CalendarsFromConfigurationModule_ProvidesCalendarsFromConfigurationFactory;
import io.selnerex.uri.resolver.UriResolver;
import io.selnerex.uri.resolver.UriResolvers;
import io.selnerex.util.thread.ThreadInitializationFactory;
import io.grpc.BindableService;
import io.grpc.ServerInterceptor;
import io.grpc.protobuf.services.HealthStatusManager;
import io.grpc.servlet.jakarta.ServletAdapter;

import java.io.PrintStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.arrow.memory.BufferAllocator;

/**
 * Holds no state of its own: callers get a builder from it, and every object this component makes
 * flows from that builder's build call. The suppressed unchecked and rawtypes warnings cover the
 * raw Provider casts used throughout the wiring below.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtoTimestampGetMicrosInt64Micros"
})
public final class DaggerCommunityComponentFactory_CommunityComponent {
  // Never instantiated; builder() is the only way in.
  private DaggerCommunityComponentFactory_CommunityComponent() {
  }

  // Each call returns a fresh builder, and each component it builds holds its own memoized
  // instances. Two components therefore never share a scheduler, update graph or session service.
  public static CommunityComponentFactory.CommunityComponent.Builder builder() {
    return new Builder();
  }

  // Collects the three external inputs. Only the Jetty configuration is required; the streams may
  // be left unset and then reach the logging wiring as null.
  private static final class Builder implements CommunityComponentFactory.CommunityComponent.Builder {
    /**
     * Stays null until withJettyConfig is called, and build refuses to run in that state.
     */
    private JettyConfig withJettyConfig;

    private PrintStream withOut;

    private PrintStream withErr;

    /**
     * Accepts null without a check. The stream is later wrapped with
     * InstanceFactory.createNullable, which tolerates a null instance, so leaving it unset does
     * not fail at build.
     */
    @Override
    public Builder withOut(PrintStream out) {
      this.withOut = out;
      return this;
    }

    @Override
    public Builder withErr(PrintStream err) {
      this.withErr = err;
      return this;
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, so a missing configuration fails at
     * this call rather than later inside build.
     */
    @Override
    public Builder withJettyConfig(JettyConfig config) {
      this.withJettyConfig = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public CommunityComponentFactory.CommunityComponent build() {
      // Throws IllegalStateException when withJettyConfig was never called. The two streams get no
      // such check.
      Preconditions.checkBuilderRequirement(withJettyConfig, JettyConfig.class);
      // The four modules are made with their no-argument constructors on every build, so module
      // state never carries over between components. The streams are passed on even when they are
      // null.
      return new CommunityComponentImpl(new AuthContextModule(), new HealthCheckModule(), new PythonConsoleSessionModule(), new GroovyConsoleSessionModule(), withOut, withErr, withJettyConfig);
    }
  }

  // Holds one provider field per binding, and the constructor fills them all. After construction a
  // get() on any field resolves that binding's dependencies on demand, so later calls may come in
  // any order.
  private static final class CommunityComponentImpl implements CommunityComponentFactory.CommunityComponent {
    /**
     * Kept after construction because getServer asks this module for the authentication handler
     * map again. The health, Python and Groovy modules are only needed while the providers are
     * being wired.
     */
    private final AuthContextModule authContextModule;

    /**
     * Kept as a plain field for getServer and sSLConfig, which read the configuration directly
     * rather than going through withJettyConfigProvider.
     */
    private final JettyConfig withJettyConfig;

    private final CommunityComponentImpl communityComponentImpl = this;

    /**
     * Always yields the same configuration object. The message-size, scheduler-pool-size,
     * token-expiry, SSL and Jetty server bindings all read from it.
     */
    private Provider<JettyConfig> withJettyConfigProvider;

    /**
     * Not memoized, so each get() asks the config module again for the inbound message limit; in
     * this file only the servlet adapter binding consumes it.
     */
    private Provider<Integer> providesMaxInboundMessageSizeProvider;

    /**
     * A set with no single contributions and one collection contribution of thread initializers.
     * The update graph, operation initializer and scheduler all start from the factory derived
     * from it.
     */
    private Provider<Set<ThreadInitializationFactory>> setOfThreadInitializationFactoryProvider;

    private Provider<ThreadInitializationFactory> provideThreadInitializationFactoryProvider;

    /**
     * Memoized, and the update graph provider receives this same provider, so the graph and any
     * other consumer see one OperationInitializer.
     */
    private Provider<OperationInitializer> provideOperationInitializerProvider;

    /**
     * One update graph per component. getServer and both interpreter sessions receive it.
     */
    private Provider<UpdateGraph> provideUpdateGraphProvider;

    private Provider<Integer> providesSchedulerPoolSizeProvider;

    /**
     * The server-side Scheduler, built from the update graph, the configured pool size and the
     * thread initialization factory. It is a different object from providesSchedulerProvider
     * below, which supplies a ScheduledExecutorService to the barrage client and flight code.
     */
    private Provider<Scheduler> provideSchedulerProvider;

    /**
     * One error transformer shared by session state, file storage, barrage producers, hierarchical
     * views, flight, object service, exported-table listeners and the session interceptor.
     */
    private Provider<SessionService.ObfuscatingErrorTransformer> obfuscatingErrorTransformerProvider;

    /**
     * One ObjectTypes instance shared by both interpreter sessions, TypeLookup, the object service
     * and the plugin registration visitor. Types that plugins register are therefore visible to
     * all of them.
     */
    private Provider<ObjectTypes> objectTypesProvider;

    /**
     * Starts as an empty DelegateFactory and receives its real provider only later in initialize.
     * Both script session factories capture this placeholder, so a get() on it before setDelegate
     * would throw.
     */
    private Provider<ApplicationServiceGrpcImpl> applicationServiceGrpcImplProvider;

    /**
     * Memoized cache-init hook handed to both the Python and the Groovy session bindings.
     */
    private Provider<ScriptSessionCacheInit> bindScriptSessionCacheInitProvider;

    /**
     * Not memoized itself; the single-instance guarantee for the session comes from
     * provideScriptSessionProvider, which wraps the choice between this and the Groovy binding.
     */
    private Provider<PythonSelnerexSession> bindPythonSessionProvider;

    /**
     * The Python session seen as a ScriptSession, keyed "python" in the map below.
     */
    private Provider<ScriptSession> bindScriptSessionProvider;

    private Provider<GroovySelnerexSession> bindGroovySessionProvider;

    /**
     * The Groovy session seen as a ScriptSession, keyed "groovy" in the map below.
     */
    private Provider<ScriptSession> bindScriptSessionProvider2;

    /**
     * Raw-typed map from language name to ScriptSession providers. The values are providers, not
     * sessions, so building the map does not start either interpreter.
     */
    private Provider mapOfStringAndProviderOfScriptSessionProvider;

    /**
     * Memoized, so the component has a single script session however many consumers ask for it.
     * Several consumers receive this provider itself instead of a session, and building it waits
     * until they call get().
     */
    private Provider<ScriptSession> provideScriptSessionProvider;

    /**
     * Not memoized: each get() runs the execution context binding again with the shared script
     * session and authorization provider.
     */
    private Provider<ExecutionContext> bindExecutionContextProvider;

    /**
     * Kept as the concrete factory type because the SessionState_Factory_Impl wrapper at the
     * matching assignment needs that type.
     */
    private SessionState_Factory sessionStateProvider;

    /**
     * Lets callers create SessionState objects that supply their own per-call arguments, while the
     * scheduler, error transformer and execution context come from this component.
     */
    private Provider<SessionState.Factory> factoryProvider;

    private Provider<Long> providesSessionTokenExpireTmMsProvider;

    /**
     * Not memoized: each get() calls the auth context module's binding method again to build the
     * handler map.
     */
    private Provider<Map<String, AuthenticationRequestHandler>> bindAuthHandlerMapProvider;

    private Provider<Set<SessionListener>> setOfSessionListenerProvider;

    /**
     * Memoized; the single session service is used by nearly every gRPC implementation here and by
     * getServer.
     */
    private Provider<SessionService> sessionServiceProvider;

    /**
     * Not memoized, but every TypeLookup it makes reads the one shared ObjectTypes.
     */
    private Provider<TypeLookup> typeLookupProvider;

    private Provider<BindableService> bindApplicationServiceImplProvider;

    private Provider<ApplicationTicketResolver> applicationTicketResolverProvider;

    private Provider<ExportTicketResolver> exportTicketResolverProvider;

    private Provider<SharedTicketResolver> sharedTicketResolverProvider;

    private Provider<ScopeTicketResolver> scopeTicketResolverProvider;

    /**
     * Exactly four single contributions and no collections: the application, export, shared and
     * scope ticket resolvers.
     */
    private Provider<Set<TicketResolver>> setOfTicketResolverProvider;

    /**
     * One router per component, shared by session, flight, table, input-table, console, object,
     * partitioned and hierarchical services and by the exchange marshaller.
     */
    private Provider<TicketRouter> ticketRouterProvider;

    private Provider<SessionServiceGrpcImpl> sessionServiceGrpcImplProvider;

    private Provider<BindableService> bindSessionServiceGrpcImplProvider;

    private Provider<FilesystemStorageServiceGrpcImpl> filesystemStorageServiceGrpcImplProvider;

    private Provider<BindableService> bindStorageServiceGrpcImplProvider;

    private Provider<ConfigServiceGrpcImpl> configServiceGrpcImplProvider;

    private Provider<BindableService> bindConfigServiceGrpcImplProvider;

    private Provider<HealthStatusManager> bindHealthStatusManagerProvider;

    private Provider<BindableService> bindHealthServiceImplProvider;

    /**
     * ScheduledExecutorService used by the flight service and SessionFactoryCreator; not the same
     * object as provideSchedulerProvider.
     */
    private Provider<ScheduledExecutorService> providesSchedulerProvider;

    /**
     * One stream generator factory shared by barrage producers, hierarchical views, the exchange
     * marshaller and the flight service.
     */
    private Provider<BarrageStreamGenerator.Factory> bindStreamGeneratorProvider;

    /**
     * Concrete factory kept so the Impl wrapper can turn it into a
     * BarrageMessageProducer.Operation.Factory.
     */
    private BarrageMessageProducer_Operation_Factory operationProvider;

    private Provider<BarrageMessageProducer.Operation.Factory> factoryProvider2;

    /**
     * Concrete factory kept so the Impl wrapper can turn it into a
     * HierarchicalTableViewSubscription.Factory.
     */
    private HierarchicalTableViewSubscription_Factory hierarchicalTableViewSubscriptionProvider;

    private Provider<HierarchicalTableViewSubscription.Factory> factoryProvider3;

    /**
     * Concrete factory kept so the Impl wrapper can turn it into a DoExchangeMarshaller.Factory
     * for the flight service.
     */
    private ArrowFlightUtil_DoExchangeMarshaller_Factory doExchangeMarshallerProvider;

    private Provider<ArrowFlightUtil.DoExchangeMarshaller.Factory> factoryProvider4;

    private Provider<FlightServiceGrpcImpl> flightServiceGrpcImplProvider;

    private Provider<FlightServiceGrpcBinding> flightServiceGrpcBindingProvider;

    private Provider<BrowserFlightServiceGrpcBinding> browserFlightServiceGrpcBindingProvider;

    /**
     * Authorization wiring for table operations. It is not memoized, so each memoized operation
     * captures the value from its own single get() call.
     */
    private Provider<TableServiceContextualAuthWiring> provideAuthWiringProvider;

    private Provider<EmptyTableGrpcImpl> emptyTableGrpcImplProvider;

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

    private Provider<AggregateAllGrpcImpl> aggregateAllGrpcImplProvider;

    private Provider<AggregateGrpcImpl> aggregateGrpcImplProvider;

    private Provider<JoinTablesGrpcImpl.CrossJoinTablesGrpcImpl> crossJoinTablesGrpcImplProvider;

    private Provider<JoinTablesGrpcImpl.ExactJoinTablesGrpcImpl> exactJoinTablesGrpcImplProvider;

    private Provider<JoinTablesGrpcImpl.LeftJoinTablesGrpcImpl> leftJoinTablesGrpcImplProvider;

    private Provider<JoinTablesGrpcImpl.NaturalJoinTablesGrpcImpl> naturalJoinTablesGrpcImplProvider;

    private Provider<FilterTableGrpcImpl> filterTableGrpcImplProvider;

    private Provider<UnstructuredFilterTableGrpcImpl> unstructuredFilterTableGrpcImplProvider;

    private Provider<SnapshotTableGrpcImpl> snapshotTableGrpcImplProvider;

    private Provider<SnapshotWhenTableGrpcImpl> snapshotWhenTableGrpcImplProvider;

    private Provider<SortTableGrpcImpl> sortTableGrpcImplProvider;

    private Provider<DropColumnsGrpcImpl> dropColumnsGrpcImplProvider;

    private Provider<FlattenTableGrpcImpl> flattenTableGrpcImplProvider;

    private Provider<JoinTablesGrpcImpl.AsOfJoinTablesGrpcImpl> asOfJoinTablesGrpcImplProvider;

    private Provider<AjRajGrpcImpl.AjGrpcImpl> ajGrpcImplProvider;

    private Provider<AjRajGrpcImpl.RajGrpcImpl> rajGrpcImplProvider;

    private Provider<MultiJoinGrpcImpl> multiJoinGrpcImplProvider;

    private Provider<RangeJoinGrpcImpl> rangeJoinGrpcImplProvider;

    private Provider<RunChartDownsampleGrpcImpl> runChartDownsampleGrpcImplProvider;

    private Provider<FetchTableGrpcImpl> fetchTableGrpcImplProvider;

    private Provider<ApplyPreviewColumnsGrpcImpl> applyPreviewColumnsGrpcImplProvider;

    private Provider<CreateInputTableGrpcImpl> createInputTableGrpcImplProvider;

    private Provider<UpdateByGrpcImpl> updateByGrpcImplProvider;

    private Provider<WhereInGrpcImpl> whereInGrpcImplProvider;

    private Provider<ColumnStatisticsGrpcImpl> columnStatisticsGrpcImplProvider;

    private Provider<MetaTableGrpcImpl> metaTableGrpcImplProvider;

    /**
     * Maps each batch operation case to its handler. An op case without an entry has no handler in
     * this map.
     */
    private Provider<Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>>> mapOfOpCaseAndGrpcTableOperationOfProvider;

    private ExportedTableUpdateListener_Factory exportedTableUpdateListenerProvider;

    /**
     * Factory for ExportedTableUpdateListener instances, each sharing the one error transformer.
     */
    private Provider<ExportedTableUpdateListener.Factory> factoryProvider5;

    private Provider<TableServiceGrpcImpl> tableServiceGrpcImplProvider;

    /**
     * Input-table authorization wiring; it is the one provider assigned at the end of initialize
     * and first read in initialize2.
     */
    private Provider<InputTableServiceContextualAuthWiring> provideAuthWiringProvider2;

    private Provider<InputTableServiceGrpcImpl> inputTableServiceGrpcImplProvider;

    private Provider<Set<CustomCompletion.Factory>> setOfCustomCompletionFactoryProvider;

    private Provider<ConsoleServiceGrpcImpl> consoleServiceGrpcImplProvider;

    private Provider<ConsoleServiceGrpcBinding> consoleServiceGrpcBindingProvider;

    private Provider<ObjectServiceGrpcImpl> objectServiceGrpcImplProvider;

    private Provider<ObjectServiceGrpcBinding> objectServiceGrpcBindingProvider;

    /**
     * Partitioned-table authorization wiring, built from the community authorization provider.
     */
    private Provider<PartitionedTableServiceContextualAuthWiring> provideAuthWiringProvider3;

    private Provider<PartitionedTableServiceGrpcImpl> partitionedTableServiceGrpcImplProvider;

    private Provider<HierarchicalTableServiceGrpcImpl> hierarchicalTableServiceGrpcImplProvider;

    /**
     * Every gRPC service the servlet adapter exposes, gathered into one set on get().
     */
    private Provider<Set<BindableService>> setOfBindableServiceProvider;

    private Provider<SessionServiceGrpcImpl.SessionServiceInterceptor> sessionServiceInterceptorProvider;

    /**
     * Server interceptors: one collection contribution plus the session interceptor.
     */
    private Provider<Set<ServerInterceptor>> setOfServerInterceptorProvider;

    /**
     * Not memoized; in this file only the filter binding consumes it, and that filter is reached
     * only through the memoized Jetty server.
     */
    private Provider<ServletAdapter> provideGrpcServletAdapterProvider;

    private Provider<GrpcFilter> grpcFilterProvider;

    /**
     * One JsPlugins instance shared by the Jetty server and the plugin registration visitor, so
     * plugins registered in getServer reach the instance the server serves.
     */
    private Provider<JsPlugins> providesJsPluginRegistrationProvider;

    /**
     * Memoized, so repeated getServer calls hand out the same Jetty server.
     */
    private Provider<JettyBackedGrpcServer> jettyBackedGrpcServerProvider;

    /**
     * May yield null when the builder's withOut was never called.
     */
    private Provider<PrintStream> withOutProvider;

    /**
     * May yield null when the builder's withErr was never called.
     */
    private Provider<PrintStream> withErrProvider;

    private Provider<StreamToPrintStreams> providesStreamToRealProvider;

    private Provider<StreamToLogBuffer> providesStreamToLogBufferProvider;

    private Provider<Set<StandardStreamReceiver>> setOfStandardStreamReceiverProvider;

    /**
     * One StandardStreamState per component; logInit reads it each time it runs.
     */
    private Provider<StandardStreamState> providesStandardStreamStateProvider;

    /**
     * Not memoized and passed to the server as a provider, so calendars are read from
     * configuration again on each get() the server makes.
     */
    private Provider<Set<BusinessCalendar>> setOfBusinessCalendarProvider;

    private Provider<ApplicationResolver> applicationResolverProvider;

    /**
     * One Arrow BufferAllocator per component, shared by every SessionFactoryCreator built here.
     */
    private Provider<BufferAllocator> providesAllocatorProvider;

    private Provider<SSLConfig> providesSSLConfigForClientProvider;

    private Provider<ClientChannelFactory> providesClientChannelFactoryProvider;

    /**
     * Backs the barrage table resolver only. getServer builds its own creator through
     * sessionFactoryCreator() rather than from this provider.
     */
    private Provider<SessionFactoryCreator> sessionFactoryCreatorProvider;

    private Provider<BarrageTableResolver> barrageTableResolverProvider;

    private Provider<Set<UriResolver>> setOfUriResolverProvider;

    /**
     * One UriResolvers per component, built from the five resolvers set up in initialize2.
     */
    private Provider<UriResolvers> bindResolversProvider;

    private CommunityComponentImpl(AuthContextModule authContextModuleParam,
        HealthCheckModule healthCheckModuleParam,
        PythonConsoleSessionModule pythonConsoleSessionModuleParam,
        GroovyConsoleSessionModule groovyConsoleSessionModuleParam, PrintStream withOutParam,
        PrintStream withErrParam, JettyConfig withJettyConfigParam) {
      // Stored before initialize runs, since getServer reads this module after construction.
      this.authContextModule = authContextModuleParam;
      this.withJettyConfig = withJettyConfigParam;
      // initialize must run before initialize2. The second pass reads ticketRouterProvider,
      // sessionServiceProvider, provideAuthWiringProvider2 and other fields only the first pass
      // assigns, and reading them earlier would hand null providers to the factories.
      initialize(authContextModuleParam, healthCheckModuleParam, pythonConsoleSessionModuleParam, groovyConsoleSessionModuleParam, withOutParam, withErrParam, withJettyConfigParam);
      initialize2(authContextModuleParam, healthCheckModuleParam, pythonConsoleSessionModuleParam, groovyConsoleSessionModuleParam, withOutParam, withErrParam, withJettyConfigParam);
    }

    /**
     * Builds a new immutable copy on each call from the module's logger sink setups.
     * ImmutableSet.copyOf drops repeated equal elements and throws NullPointerException on a null
     * element.
     */
    private Set<InitSink> setOfInitSink() {
      return ImmutableSet.copyOf(LogModule_ProvidesLoggerSinkSetupsFactory.providesLoggerSinkSetups());
    }

    /**
     * A new LogInit on each call. Only the standard stream state is shared; the log buffer, log
     * sink and init sinks come from fresh module calls.
     */
    private LogInit logInit() {
      return new LogInit(providesStandardStreamStateProvider.get(), LogModule_ProvidesLogBufferFactory.providesLogBuffer(), LogModule_ProvidesLogSinkFactory.providesLogSink(), setOfInitSink());
    }

    /**
     * Gets the script session provider rather than a session, so creating this registration does
     * not build the interpreter.
     */
    private PythonPluginsRegistration pythonPluginsRegistration() {
      return new PythonPluginsRegistration(provideScriptSessionProvider);
    }

    /**
     * Joins four service-loaded collections with the manifest, config-dir and npm JS registrations
     * and the Python registration, keeping that order. The expected size of 8 is only a capacity
     * hint, and equal entries collapse to one.
     */
    private Set<Registration> setOfRegistration() {
      return ImmutableSet.<Registration>builderWithExpectedSize(8).addAll(PluginModule_ProvidesServiceLoaderRegistrationsFactory.providesServiceLoaderRegistrations()).addAll(PluginModule_ProvidesServiceLoaderPluginsFactory.providesServiceLoaderPlugins()).addAll(PluginModule_ProvidesServiceLoaderObjectTypesFactory.providesServiceLoaderObjectTypes()).addAll(PluginModule_ProvidesServiceLoaderJsPluginFactory.providesServiceLoaderJsPlugin()).add(JsPluginManifestRegistration_Factory.newInstance()).add(JsPluginConfigDirRegistration_Factory.newInstance()).add(JsPluginNpmPackageRegistration_Factory.newInstance()).add(pythonPluginsRegistration()).build();
    }

    /**
     * Built from the shared ObjectTypes and JsPlugins. Whatever the visitor records therefore
     * lands in the instances the object service and the Jetty server hold.
     */
    private Object pluginRegistrationVisitor() {
      return PluginRegistrationVisitor_Factory.newInstance(objectTypesProvider.get(), providesJsPluginRegistrationProvider.get());
    }

    /**
     * The visitor is cast to Registration.Callback; if it did not implement that interface the
     * cast would throw ClassCastException here.
     */
    private PluginRegistration pluginRegistration() {
      return new PluginRegistration(setOfRegistration(), (Registration.Callback) pluginRegistrationVisitor());
    }

    /**
     * Service-loaded application factories followed by the GC application; the expected size of 2
     * is only a capacity hint.
     */
    private Set<ApplicationState.Factory> setOfApplicationStateFactory() {
      return ImmutableSet.<ApplicationState.Factory>builderWithExpectedSize(2).addAll(AppModeModule_ProvidesFactoriesFromServiceLoaderFactory.providesFactoriesFromServiceLoader()).add(ApplicationsModule_ProvidesGcApplicationFactory.providesGcApplication()).build();
    }

    /**
     * The ticket resolver and application service passed here are memoized, so they are the same
     * objects held by the ticket router and by the bound application gRPC service. The script
     * session is passed as a provider and is built only when the injector asks for it.
     */
    private ApplicationInjector applicationInjector() {
      return new ApplicationInjector(provideScriptSessionProvider, applicationTicketResolverProvider.get(), applicationServiceGrpcImplProvider.get(), setOfApplicationStateFactory());
    }

    /**
     * Calls the SSL module method directly on each use instead of going through
     * providesSSLConfigForClientProvider.
     */
    private SSLConfig sSLConfig() {
      return SslConfigModule_ProvidesSSLConfigForClientFactory.providesSSLConfigForClient(withJettyConfig);
    }

    /**
     * Builds a new client channel factory on each call, from a fresh SSL config and the Jetty user
     * agent.
     */
    private ClientChannelFactory clientChannelFactory() {
      return ClientChannelFactoryModule_ProvidesClientChannelFactoryFactory.providesClientChannelFactory(sSLConfig(), JettyClientChannelFactoryModule_ProvidesUserAgentFactory.providesUserAgent());
    }

    /**
     * A new creator per call. It shares the barrage scheduler and allocator with the one behind
     * sessionFactoryCreatorProvider, but has its own channel factory.
     */
    private SessionFactoryCreator sessionFactoryCreator() {
      return new SessionFactoryCreator(providesSchedulerProvider.get(), providesAllocatorProvider.get(), clientChannelFactory());
    }

    /**
     * Each field is assigned before any later factory takes it, because factories capture the
     * provider reference when they are created. Passing a field that has not been assigned yet
     * would capture null, which is why the application service uses a placeholder.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AuthContextModule authContextModuleParam,
        final HealthCheckModule healthCheckModuleParam,
        final PythonConsoleSessionModule pythonConsoleSessionModuleParam,
        final GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
        final PrintStream withOutParam, final PrintStream withErrParam,
        final JettyConfig withJettyConfigParam) {
      // InstanceFactory.create rejects null, but the builder has already guaranteed a non-null
      // configuration.
      this.withJettyConfigProvider = InstanceFactory.create(withJettyConfigParam);
      this.providesMaxInboundMessageSizeProvider = (Provider) SelnerexApiConfigModule_ProvidesMaxInboundMessageSizeFactory.create(withJettyConfigProvider);
      // Builder sizes (0, 1) mean no single contributions and one collection contribution.
      this.setOfThreadInitializationFactoryProvider = SetFactory.<ThreadInitializationFactory>builder(0, 1).addCollectionProvider((Provider) SchedulerModule_PrimeThreadInitializersFactory.create()).build();
      this.provideThreadInitializationFactoryProvider = (Provider) SchedulerModule_ProvideThreadInitializationFactoryFactory.create(setOfThreadInitializationFactoryProvider);
      this.provideOperationInitializerProvider = DoubleCheck.provider((Provider) UpdateGraphModule_ProvideOperationInitializerFactory.create(provideThreadInitializationFactoryProvider));
      // The update graph and anything else that asks for an OperationInitializer receive the same
      // memoized instance.
      this.provideUpdateGraphProvider = DoubleCheck.provider((Provider) UpdateGraphModule_ProvideUpdateGraphFactory.create(provideThreadInitializationFactoryProvider, provideOperationInitializerProvider));
      this.providesSchedulerPoolSizeProvider = (Provider) SelnerexApiConfigModule_ProvidesSchedulerPoolSizeFactory.create(withJettyConfigProvider);
      // Depends on the update graph, so the scheduler and the graph are wired to one another
      // within a component.
      this.provideSchedulerProvider = DoubleCheck.provider((Provider) SchedulerModule_ProvideSchedulerFactory.create(provideUpdateGraphProvider, providesSchedulerPoolSizeProvider, provideThreadInitializationFactoryProvider));
      this.obfuscatingErrorTransformerProvider = DoubleCheck.provider((Provider) SessionService_ObfuscatingErrorTransformer_Factory.create());
      this.objectTypesProvider = DoubleCheck.provider((Provider) ObjectTypes_Factory.create());
      // The placeholder is made here so both interpreter session bindings below can capture it
      // before the real application service can be built.
      this.applicationServiceGrpcImplProvider = (Provider) new DelegateFactory<ApplicationServiceGrpcImpl>();
      this.bindScriptSessionCacheInitProvider = DoubleCheck.provider((Provider) ConsoleModule_BindScriptSessionCacheInitFactory.create());
      // The Python session gets the update graph, thread and operation initializers, object types,
      // the application service placeholder, the Python evaluator and the cache-init hook; nothing
      // is built yet.
      this.bindPythonSessionProvider = (Provider) PythonConsoleSessionModule_BindPythonSessionFactory.create(pythonConsoleSessionModuleParam, provideUpdateGraphProvider, provideThreadInitializationFactoryProvider, provideOperationInitializerProvider, objectTypesProvider, applicationServiceGrpcImplProvider, (javax.inject.Provider) PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory.create(), bindScriptSessionCacheInitProvider);
      this.bindScriptSessionProvider = (Provider) PythonConsoleSessionModule_BindScriptSessionFactory.create(pythonConsoleSessionModuleParam, bindPythonSessionProvider);
      // The Groovy session gets nearly the same inputs but no thread initialization factory, and
      // gets the init script logic instead of a Python evaluator.
      this.bindGroovySessionProvider = (Provider) GroovyConsoleSessionModule_BindGroovySessionFactory.create(groovyConsoleSessionModuleParam, provideUpdateGraphProvider, provideOperationInitializerProvider, objectTypesProvider, applicationServiceGrpcImplProvider, (javax.inject.Provider) InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory.create(), bindScriptSessionCacheInitProvider);
      this.bindScriptSessionProvider2 = (Provider) GroovyConsoleSessionModule_BindScriptSessionFactory.create(groovyConsoleSessionModuleParam, bindGroovySessionProvider);
      // Two entries, "python" and "groovy", each holding a provider so that only the session
      // actually fetched gets built.
      this.mapOfStringAndProviderOfScriptSessionProvider = MapProviderFactory.<String, ScriptSession>builder(2)
          .put("python", bindScriptSessionProvider)
          .put("groovy", bindScriptSessionProvider2)
          .build();
      // Chooses from the language map; memoizing here makes the chosen session a single instance
      // per component.
      this.provideScriptSessionProvider = DoubleCheck.provider((Provider) ScriptSessionModule_ProvideScriptSessionFactory.create(mapOfStringAndProviderOfScriptSessionProvider));
      this.bindExecutionContextProvider = (Provider) ExecutionContextModule_BindExecutionContextFactory.create(provideScriptSessionProvider, (javax.inject.Provider) CommunityAuthorizationProvider_Factory.create());
      // Builds on the server scheduler, the error transformer and the execution context, which
      // itself reaches the script session.
      this.sessionStateProvider = SessionState_Factory.create(provideSchedulerProvider, obfuscatingErrorTransformerProvider, bindExecutionContextProvider);
      this.factoryProvider = SessionState_Factory_Impl.createFactoryProvider(sessionStateProvider);
      this.providesSessionTokenExpireTmMsProvider = (Provider) SelnerexApiConfigModule_ProvidesSessionTokenExpireTmMsFactory.create(withJettyConfigProvider);
      this.bindAuthHandlerMapProvider = (Provider) AuthContextModule_BindAuthHandlerMapFactory.create(authContextModuleParam);
      this.setOfSessionListenerProvider = SetFactory.<SessionListener>builder(0, 1).addCollectionProvider((Provider) SessionModule_PrimeSessionListenersFactory.create()).build();
      // Built from the server scheduler, the session-state factory, the token expiry from the
      // config, the auth handler map and the session listeners.
      this.sessionServiceProvider = DoubleCheck.provider((Provider) SessionService_Factory.create(provideSchedulerProvider, factoryProvider, providesSessionTokenExpireTmMsProvider, bindAuthHandlerMapProvider, setOfSessionListenerProvider));
      this.typeLookupProvider = (Provider) TypeLookup_Factory.create(objectTypesProvider);
      // Closes the cycle: the application service needs the session service, which through session
      // state and the execution context reaches the script sessions, which need the application
      // service. After this call the placeholder forwards to one memoized
      // ApplicationServiceGrpcImpl.
      DelegateFactory.setDelegate((Provider) applicationServiceGrpcImplProvider, DoubleCheck.provider((Provider) ApplicationServiceGrpcImpl_Factory.create(provideSchedulerProvider, sessionServiceProvider, typeLookupProvider)));
      // Wraps the application service with the community authorization provider so it can be bound
      // into the gRPC service set.
      this.bindApplicationServiceImplProvider = (Provider) AppModeModule_BindApplicationServiceImplFactory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create(), applicationServiceGrpcImplProvider);
      this.applicationTicketResolverProvider = DoubleCheck.provider((Provider) ApplicationTicketResolver_Factory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create()));
      this.exportTicketResolverProvider = DoubleCheck.provider((Provider) ExportTicketResolver_Factory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create()));
      this.sharedTicketResolverProvider = DoubleCheck.provider((Provider) SharedTicketResolver_Factory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create()));
      this.scopeTicketResolverProvider = DoubleCheck.provider((Provider) ScopeTicketResolver_Factory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create()));
      // Four single contributions and no collections, each resolver memoized, so the router and
      // the application injector see the same resolver objects.
      this.setOfTicketResolverProvider = SetFactory.<TicketResolver>builder(4, 0).addProvider(applicationTicketResolverProvider).addProvider(exportTicketResolverProvider).addProvider(sharedTicketResolverProvider).addProvider(scopeTicketResolverProvider).build();
      this.ticketRouterProvider = DoubleCheck.provider((Provider) TicketRouter_Factory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create(), setOfTicketResolverProvider));
      // Not memoized; only the binding below consumes it, and that binding is read when the
      // service set is built.
      this.sessionServiceGrpcImplProvider = (Provider) SessionServiceGrpcImpl_Factory.create(sessionServiceProvider, ticketRouterProvider);
      this.bindSessionServiceGrpcImplProvider = (Provider) SessionModule_BindSessionServiceGrpcImplFactory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create(), sessionServiceGrpcImplProvider);
      // Memoized storage service built on the session service and error transformer.
      this.filesystemStorageServiceGrpcImplProvider = DoubleCheck.provider((Provider) FilesystemStorageServiceGrpcImpl_Factory.create(sessionServiceProvider, obfuscatingErrorTransformerProvider));
      this.bindStorageServiceGrpcImplProvider = (Provider) FilesystemStorageServiceModule_BindStorageServiceGrpcImplFactory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create(), filesystemStorageServiceGrpcImplProvider);
      this.configServiceGrpcImplProvider = (Provider) ConfigServiceGrpcImpl_Factory.create(sessionServiceProvider);
      this.bindConfigServiceGrpcImplProvider = (Provider) ConfigServiceModule_BindConfigServiceGrpcImplFactory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create(), configServiceGrpcImplProvider);
      // One health status manager per component, held by the health service binding below.
      this.bindHealthStatusManagerProvider = DoubleCheck.provider((Provider) HealthCheckModule_BindHealthStatusManagerFactory.create(healthCheckModuleParam));
      this.bindHealthServiceImplProvider = (Provider) HealthCheckModule_BindHealthServiceImplFactory.create(healthCheckModuleParam, (javax.inject.Provider) CommunityAuthorizationProvider_Factory.create(), bindHealthStatusManagerProvider);
      this.providesSchedulerProvider = DoubleCheck.provider((Provider) BarrageClientModule_ProvidesSchedulerFactory.create());
      this.bindStreamGeneratorProvider = DoubleCheck.provider((Provider) ArrowModule_BindStreamGeneratorFactory.create());
      // Barrage producer operations share the server scheduler, the error transformer and the
      // stream generator factory.
      this.operationProvider = BarrageMessageProducer_Operation_Factory.create(provideSchedulerProvider, obfuscatingErrorTransformerProvider, bindStreamGeneratorProvider);
      this.factoryProvider2 = BarrageMessageProducer_Operation_Factory_Impl.createFactoryProvider(operationProvider);
      // Hierarchical view subscriptions use the same three shared dependencies as barrage
      // operations.
      this.hierarchicalTableViewSubscriptionProvider = HierarchicalTableViewSubscription_Factory.create(provideSchedulerProvider, obfuscatingErrorTransformerProvider, bindStreamGeneratorProvider);
      this.factoryProvider3 = HierarchicalTableViewSubscription_Factory_Impl.createFactoryProvider(hierarchicalTableViewSubscriptionProvider);
      // Combines the ticket router, stream generator, both assisted factories, the subscription
      // and snapshot option adapters and the error transformer into the exchange marshaller.
      this.doExchangeMarshallerProvider = ArrowFlightUtil_DoExchangeMarshaller_Factory.create(ticketRouterProvider, bindStreamGeneratorProvider, factoryProvider2, factoryProvider3, (javax.inject.Provider) ArrowModule_SubscriptionOptAdapterFactory.create(), (javax.inject.Provider) ArrowModule_SnapshotOptAdapterFactory.create(), obfuscatingErrorTransformerProvider);
      this.factoryProvider4 = ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl.createFactoryProvider(doExchangeMarshallerProvider);
      // Memoized, and both flight bindings below wrap this same instance, so native and browser
      // flight share one implementation.
      this.flightServiceGrpcImplProvider = DoubleCheck.provider((Provider) FlightServiceGrpcImpl_Factory.create(providesSchedulerProvider, bindStreamGeneratorProvider, sessionServiceProvider, obfuscatingErrorTransformerProvider, ticketRouterProvider, factoryProvider4, bindAuthHandlerMapProvider));
      this.flightServiceGrpcBindingProvider = DoubleCheck.provider((Provider) FlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider));
      this.browserFlightServiceGrpcBindingProvider = DoubleCheck.provider((Provider) BrowserFlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider, sessionServiceProvider));
      // Builds table authorization wiring from the community authorization provider on each get().
      this.provideAuthWiringProvider = (Provider) TableModule_ProvideAuthWiringFactory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create());
      // Memoized operations like this one give one instance per component, even though the
      // operation map is rebuilt on each get().
      this.emptyTableGrpcImplProvider = DoubleCheck.provider((Provider) EmptyTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.timeTableGrpcImplProvider = DoubleCheck.provider((Provider) TimeTableGrpcImpl_Factory.create(provideAuthWiringProvider, provideSchedulerProvider));
      this.mergeTablesGrpcImplProvider = DoubleCheck.provider((Provider) MergeTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.selectDistinctGrpcImplProvider = DoubleCheck.provider((Provider) SelectDistinctGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.updateGrpcImplProvider = DoubleCheck.provider((Provider) UpdateOrSelectGrpcImpl_UpdateGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.lazyUpdateGrpcImplProvider = DoubleCheck.provider((Provider) UpdateOrSelectGrpcImpl_LazyUpdateGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.viewGrpcImplProvider = DoubleCheck.provider((Provider) UpdateOrSelectGrpcImpl_ViewGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.updateViewGrpcImplProvider = DoubleCheck.provider((Provider) UpdateOrSelectGrpcImpl_UpdateViewGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.selectGrpcImplProvider = DoubleCheck.provider((Provider) UpdateOrSelectGrpcImpl_SelectGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.headByGrpcImplProvider = DoubleCheck.provider((Provider) HeadOrTailByGrpcImpl_HeadByGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.tailByGrpcImplProvider = DoubleCheck.provider((Provider) HeadOrTailByGrpcImpl_TailByGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.headGrpcImplProvider = DoubleCheck.provider((Provider) HeadOrTailGrpcImpl_HeadGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.tailGrpcImplProvider = DoubleCheck.provider((Provider) HeadOrTailGrpcImpl_TailGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.ungroupGrpcImplProvider = DoubleCheck.provider((Provider) UngroupGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.comboAggregateGrpcImplProvider = DoubleCheck.provider((Provider) ComboAggregateGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.aggregateAllGrpcImplProvider = DoubleCheck.provider((Provider) AggregateAllGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.aggregateGrpcImplProvider = DoubleCheck.provider((Provider) AggregateGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.crossJoinTablesGrpcImplProvider = DoubleCheck.provider((Provider) JoinTablesGrpcImpl_CrossJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.exactJoinTablesGrpcImplProvider = DoubleCheck.provider((Provider) JoinTablesGrpcImpl_ExactJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.leftJoinTablesGrpcImplProvider = DoubleCheck.provider((Provider) JoinTablesGrpcImpl_LeftJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.naturalJoinTablesGrpcImplProvider = DoubleCheck.provider((Provider) JoinTablesGrpcImpl_NaturalJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.filterTableGrpcImplProvider = DoubleCheck.provider((Provider) FilterTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.unstructuredFilterTableGrpcImplProvider = DoubleCheck.provider((Provider) UnstructuredFilterTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.snapshotTableGrpcImplProvider = DoubleCheck.provider((Provider) SnapshotTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.snapshotWhenTableGrpcImplProvider = DoubleCheck.provider((Provider) SnapshotWhenTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.sortTableGrpcImplProvider = DoubleCheck.provider((Provider) SortTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.dropColumnsGrpcImplProvider = DoubleCheck.provider((Provider) DropColumnsGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Not memoized, so each time the operation map is built it holds a new FlattenTableGrpcImpl.
      this.flattenTableGrpcImplProvider = (Provider) FlattenTableGrpcImpl_Factory.create(provideAuthWiringProvider);
      this.asOfJoinTablesGrpcImplProvider = DoubleCheck.provider((Provider) JoinTablesGrpcImpl_AsOfJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.ajGrpcImplProvider = DoubleCheck.provider((Provider) AjRajGrpcImpl_AjGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.rajGrpcImplProvider = DoubleCheck.provider((Provider) AjRajGrpcImpl_RajGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.multiJoinGrpcImplProvider = DoubleCheck.provider((Provider) MultiJoinGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.rangeJoinGrpcImplProvider = DoubleCheck.provider((Provider) RangeJoinGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Not memoized: each map build yields a new downsample handler.
      this.runChartDownsampleGrpcImplProvider = (Provider) RunChartDownsampleGrpcImpl_Factory.create(provideAuthWiringProvider);
      // Not memoized: each map build yields a new fetch-table handler.
      this.fetchTableGrpcImplProvider = (Provider) FetchTableGrpcImpl_Factory.create(provideAuthWiringProvider);
      this.applyPreviewColumnsGrpcImplProvider = DoubleCheck.provider((Provider) ApplyPreviewColumnsGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.createInputTableGrpcImplProvider = DoubleCheck.provider((Provider) CreateInputTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.updateByGrpcImplProvider = DoubleCheck.provider((Provider) UpdateByGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.whereInGrpcImplProvider = DoubleCheck.provider((Provider) WhereInGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.columnStatisticsGrpcImplProvider = DoubleCheck.provider((Provider) ColumnStatisticsGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Not memoized: each map build yields a new meta-table handler.
      this.metaTableGrpcImplProvider = (Provider) MetaTableGrpcImpl_Factory.create(provideAuthWiringProvider);
      // Forty-one entries, one per operation case below. MapFactory.get() calls every provider, so
      // memoized handlers come back as the same objects and the four unwrapped ones as new
      // objects.
      this.mapOfOpCaseAndGrpcTableOperationOfProvider = MapFactory.<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>>builder(41)
          .put(BatchTableRequest.Operation.OpCase.EMPTY_TABLE, (Provider) emptyTableGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.TIME_TABLE, (Provider) timeTableGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.MERGE, (Provider) mergeTablesGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.SELECT_DISTINCT, (Provider) selectDistinctGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.UPDATE, (Provider) updateGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.LAZY_UPDATE, (Provider) lazyUpdateGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.VIEW, (Provider) viewGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.UPDATE_VIEW, (Provider) updateViewGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.SELECT, (Provider) selectGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.HEAD_BY, (Provider) headByGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.TAIL_BY, (Provider) tailByGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.HEAD, (Provider) headGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.TAIL, (Provider) tailGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.UNGROUP, (Provider) ungroupGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.COMBO_AGGREGATE, (Provider) comboAggregateGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.AGGREGATE_ALL, (Provider) aggregateAllGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.AGGREGATE, (Provider) aggregateGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.CROSS_JOIN, (Provider) crossJoinTablesGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.EXACT_JOIN, (Provider) exactJoinTablesGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.LEFT_JOIN, (Provider) leftJoinTablesGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.NATURAL_JOIN, (Provider) naturalJoinTablesGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.FILTER, (Provider) filterTableGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.UNSTRUCTURED_FILTER, (Provider) unstructuredFilterTableGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.SNAPSHOT, (Provider) snapshotTableGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.SNAPSHOT_WHEN, (Provider) snapshotWhenTableGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.SORT, (Provider) sortTableGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.DROP_COLUMNS, (Provider) dropColumnsGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.FLATTEN, (Provider) flattenTableGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.AS_OF_JOIN, (Provider) asOfJoinTablesGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.AJ, (Provider) ajGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.RAJ, (Provider) rajGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.MULTI_JOIN, (Provider) multiJoinGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.RANGE_JOIN, (Provider) rangeJoinGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.RUN_CHART_DOWNSAMPLE, (Provider) runChartDownsampleGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.FETCH_TABLE, (Provider) fetchTableGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.APPLY_PREVIEW_COLUMNS, (Provider) applyPreviewColumnsGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.CREATE_INPUT_TABLE, (Provider) createInputTableGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.UPDATE_BY, (Provider) updateByGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.WHERE_IN, (Provider) whereInGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.COLUMN_STATISTICS, (Provider) columnStatisticsGrpcImplProvider)
          .put(BatchTableRequest.Operation.OpCase.META_TABLE, (Provider) metaTableGrpcImplProvider)
          .build();
      // Exported-table listeners share the one error transformer.
      this.exportedTableUpdateListenerProvider = ExportedTableUpdateListener_Factory.create(obfuscatingErrorTransformerProvider);
      this.factoryProvider5 = ExportedTableUpdateListener_Factory_Impl.createFactoryProvider(exportedTableUpdateListenerProvider);
      // Not memoized; gets the operation map as a provider, along with the router, session
      // service, table auth wiring and listener factory.
      this.tableServiceGrpcImplProvider = (Provider) TableServiceGrpcImpl_Factory.create(ticketRouterProvider, sessionServiceProvider, provideAuthWiringProvider, mapOfOpCaseAndGrpcTableOperationOfProvider, factoryProvider5);
      // Assigned last in the first pass because initialize2 reads it at its very start.
      this.provideAuthWiringProvider2 = (Provider) InputTableModule_ProvideAuthWiringFactory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create());
    }

    /**
     * Relies on every field initialize assigned. It must not run first.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AuthContextModule authContextModuleParam,
        final HealthCheckModule healthCheckModuleParam,
        final PythonConsoleSessionModule pythonConsoleSessionModuleParam,
        final GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
        final PrintStream withOutParam, final PrintStream withErrParam,
        final JettyConfig withJettyConfigParam) {
      // Input-table service built from its own auth wiring plus the shared router and session
      // service.
      this.inputTableServiceGrpcImplProvider = (Provider) InputTableServiceGrpcImpl_Factory.create(provideAuthWiringProvider2, ticketRouterProvider, sessionServiceProvider);
      // Custom completion factories come from one collection contribution and feed the console
      // service.
      this.setOfCustomCompletionFactoryProvider = SetFactory.<CustomCompletion.Factory>builder(0, 1).addCollectionProvider((Provider) ConsoleModule_PrimeCustomCompletionsFactory.create()).build();
      // Memoized console service. It gets the log buffer as a provider and the script session as a
      // provider, so neither is fetched here.
      this.consoleServiceGrpcImplProvider = DoubleCheck.provider((Provider) ConsoleServiceGrpcImpl_Factory.create(ticketRouterProvider, sessionServiceProvider, provideScriptSessionProvider, provideSchedulerProvider, (javax.inject.Provider) LogModule_ProvidesLogBufferFactory.create(), setOfCustomCompletionFactoryProvider));
      this.consoleServiceGrpcBindingProvider = (Provider) ConsoleServiceGrpcBinding_Factory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create(), consoleServiceGrpcImplProvider, sessionServiceProvider);
      // The object service is not memoized, but its only consumer, the binding below, is, so one
      // implementation stays fixed inside that binding.
      this.objectServiceGrpcImplProvider = (Provider) ObjectServiceGrpcImpl_Factory.create(sessionServiceProvider, ticketRouterProvider, objectTypesProvider, typeLookupProvider, obfuscatingErrorTransformerProvider);
      this.objectServiceGrpcBindingProvider = DoubleCheck.provider((Provider) ObjectServiceGrpcBinding_Factory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create(), objectServiceGrpcImplProvider, sessionServiceProvider));
      this.provideAuthWiringProvider3 = (Provider) PartitionedTableServiceModule_ProvideAuthWiringFactory.create((javax.inject.Provider) CommunityAuthorizationProvider_Factory.create());
      // Partitioned-table service gets the community authorization provider and its own auth
      // wiring.
      this.partitionedTableServiceGrpcImplProvider = (Provider) PartitionedTableServiceGrpcImpl_Factory.create(ticketRouterProvider, sessionServiceProvider, (javax.inject.Provider) CommunityAuthorizationProvider_Factory.create(), provideAuthWiringProvider3);
      this.hierarchicalTableServiceGrpcImplProvider = (Provider) HierarchicalTableServiceGrpcImpl_Factory.create(ticketRouterProvider, sessionServiceProvider, (javax.inject.Provider) CommunityAuthorizationProvider_Factory.create());
      // Thirteen single contributions (application, session, storage, config, health, flight,
      // browser flight, table, input table, console, object, partitioned and hierarchical) plus
      // one collection of primed services, matching builder(13, 1).
      this.setOfBindableServiceProvider = SetFactory.<BindableService>builder(13, 1).addProvider(bindApplicationServiceImplProvider).addProvider(bindSessionServiceGrpcImplProvider).addProvider(bindStorageServiceGrpcImplProvider).addProvider(bindConfigServiceGrpcImplProvider).addCollectionProvider((Provider) GrpcModule_PrimeServicesFactory.create()).addProvider(bindHealthServiceImplProvider).addProvider(flightServiceGrpcBindingProvider).addProvider(browserFlightServiceGrpcBindingProvider).addProvider(tableServiceGrpcImplProvider).addProvider(inputTableServiceGrpcImplProvider).addProvider(consoleServiceGrpcBindingProvider).addProvider(objectServiceGrpcBindingProvider).addProvider(partitionedTableServiceGrpcImplProvider).addProvider(hierarchicalTableServiceGrpcImplProvider).build();
      // Memoized interceptor built on the session service and the error transformer.
      this.sessionServiceInterceptorProvider = DoubleCheck.provider((Provider) SessionServiceGrpcImpl_SessionServiceInterceptor_Factory.create(sessionServiceProvider, obfuscatingErrorTransformerProvider));
      // One collection of primed interceptors plus the session interceptor, matching builder(1,
      // 1).
      this.setOfServerInterceptorProvider = SetFactory.<ServerInterceptor>builder(1, 1).addCollectionProvider((Provider) GrpcModule_PrimeInterceptorsFactory.create()).addProvider(sessionServiceInterceptorProvider).build();
      // The servlet adapter takes the configured inbound message limit with the full service and
      // interceptor sets.
      this.provideGrpcServletAdapterProvider = JettyServerModule_ProvideGrpcServletAdapterFactory.create(providesMaxInboundMessageSizeProvider, setOfBindableServiceProvider, setOfServerInterceptorProvider);
      this.grpcFilterProvider = GrpcFilter_Factory.create(provideGrpcServletAdapterProvider);
      this.providesJsPluginRegistrationProvider = DoubleCheck.provider(JettyServerModule_ProvidesJsPluginRegistrationFactory.create());
      // Memoized: the filter, servlet adapter, service set and interceptor set behind it are built
      // once, on the first get().
      this.jettyBackedGrpcServerProvider = DoubleCheck.provider(JettyBackedGrpcServer_Factory.create(withJettyConfigProvider, grpcFilterProvider, providesJsPluginRegistrationProvider));
      // createNullable allows the stream to be null, unlike InstanceFactory.create used for the
      // configuration.
      this.withOutProvider = InstanceFactory.createNullable(withOutParam);
      this.withErrProvider = InstanceFactory.createNullable(withErrParam);
      // Feeds the possibly null out and err streams into the binding that forwards captured output
      // to real print streams.
      this.providesStreamToRealProvider = (Provider) LogModule_ProvidesStreamToRealFactory.create(withOutProvider, withErrProvider);
      this.providesStreamToLogBufferProvider = DoubleCheck.provider((Provider) LogModule_ProvidesStreamToLogBufferFactory.create((javax.inject.Provider) LogModule_ProvidesLogBufferFactory.create()));
      // Two receivers: the real-stream forwarder and the log-buffer writer.
      this.setOfStandardStreamReceiverProvider = SetFactory.<StandardStreamReceiver>builder(2, 0).addProvider(providesStreamToRealProvider).addProvider(providesStreamToLogBufferProvider).build();
      this.providesStandardStreamStateProvider = DoubleCheck.provider((Provider) LogModule_ProvidesStandardStreamStateFactory.create(setOfStandardStreamReceiverProvider));
      // One collection contribution of calendars read from configuration; nothing is read until
      // get().
      this.setOfBusinessCalendarProvider = SetFactory.<BusinessCalendar>builder(0, 1).addCollectionProvider((Provider) CalendarsFromConfigurationModule_ProvidesCalendarsFromConfigurationFactory.create()).build();
      // The application resolver reads the same memoized application ticket resolver the router
      // uses.
      this.applicationResolverProvider = (Provider) ApplicationResolver_Factory.create(applicationTicketResolverProvider);
      this.providesAllocatorProvider = DoubleCheck.provider((Provider) BarrageClientModule_ProvidesAllocatorFactory.create());
      this.providesSSLConfigForClientProvider = (Provider) SslConfigModule_ProvidesSSLConfigForClientFactory.create(withJettyConfigProvider);
      this.providesClientChannelFactoryProvider = (Provider) ClientChannelFactoryModule_ProvidesClientChannelFactoryFactory.create(providesSSLConfigForClientProvider, JettyClientChannelFactoryModule_ProvidesUserAgentFactory.create());
      this.sessionFactoryCreatorProvider = (Provider) SessionFactoryCreator_Factory.create(providesSchedulerProvider, providesAllocatorProvider, providesClientChannelFactoryProvider);
      // Memoized, so the non-memoized creator provider behind it is called once, when this
      // resolver is first built.
      this.barrageTableResolverProvider = DoubleCheck.provider((Provider) BarrageTableResolver_Factory.create(sessionFactoryCreatorProvider));
      // Five single contributions; the query scope, CSV and Parquet resolvers come straight from
      // their factories, and the other two come from providers above.
      this.setOfUriResolverProvider = SetFactory.<UriResolver>builder(5, 0).addProvider((Provider) QueryScopeResolver_Factory.create()).addProvider(applicationResolverProvider).addProvider(barrageTableResolverProvider).addProvider((Provider) CsvTableResolver_Factory.create()).addProvider((Provider) ParquetTableResolver_Factory.create()).build();
      this.bindResolversProvider = DoubleCheck.provider((Provider) UriModule_BindResolversFactory.create(setOfUriResolverProvider));
    }

    /**
     * Each call makes a new SelnerexApiServer. It shares the memoized Jetty server, update graph,
     * scheduler, resolvers and session service with earlier calls, but builds new log init, plugin
     * registration, application injector and session-factory creator objects.
     */
    @Override
    public SelnerexApiServer getServer() {
      // The calendar set, script session and execution context go in as providers, and the auth
      // handler map comes from a direct module call rather than from bindAuthHandlerMapProvider.
      return new SelnerexApiServer(jettyBackedGrpcServerProvider.get(), provideUpdateGraphProvider.get(), logInit(), setOfBusinessCalendarProvider, provideSchedulerProvider.get(), provideScriptSessionProvider, pluginRegistration(), applicationInjector(), bindResolversProvider.get(), sessionServiceProvider.get(), AuthContextModule_BindAuthHandlerMapFactory.bindAuthHandlerMap(authContextModule), bindExecutionContextProvider, withJettyConfig, sessionFactoryCreator());
    }
  }
}
