/*
 * Assembles the object graph behind SelnerexApiServerTestBase. A builder collects four required
 * inputs (server config, standard out, standard error and an authorization provider), and the
 * component wires them through module factories into one SelnerexApiServer plus the handles the
 * test base receives. The constructor fills every provider field in five initialize steps that
 * must run in order, because each provider stores the provider fields it depends on at the moment
 * it is created. Memoized providers hold the per-component singletons, such as the update graph,
 * scheduler, session service, ticket router and error transformer, while the package-private
 * helper methods build new objects on each call. injectFields draws from this one graph, so the
 * server and the test share those singleton instances.
 */
package io.selnerex.server.runner;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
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
import io.selnerex.engine.util.NoLanguageSelnerexSession;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.engine.validation.ColumnExpressionValidator;
import io.selnerex.extensions.barrage.BarrageMessageWriter;
import io.selnerex.internal.log.InitSink;
import io.selnerex.io.logger.StreamToLogBuffer;
import io.selnerex.lang.completion.CustomCompletion;
import io.selnerex.plugin.PluginModule_PluginOptionsFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderJsPluginFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderObjectTypesFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderPluginsFactory;
import io.selnerex.plugin.PluginModule_ProvidesServiceLoaderRegistrationsFactory;
import io.selnerex.plugin.Registration;
import io.selnerex.plugin.options.PluginOptions;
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
import io.selnerex.server.arrow.ArrowModule_PrimesEmptyActionResolversFactory;
import io.selnerex.server.arrow.ArrowModule_PrimesEmptyTicketResolversFactory;
import io.selnerex.server.arrow.BrowserFlightServiceGrpcBinding;
import io.selnerex.server.arrow.BrowserFlightServiceGrpcBinding_Factory;
import io.selnerex.server.arrow.ExchangeMarshaller;
import io.selnerex.server.arrow.ExchangeMarshallerModule_ProvideExchangeMarshallersFactory;
import io.selnerex.server.arrow.ExchangeMarshallerModule_ProvideRequestHandlersFactory;
import io.selnerex.server.arrow.ExchangeMarshallerModule_SortMarshallersByPriorityFactory;
import io.selnerex.server.arrow.ExchangeRequestHandlerFactory;
import io.selnerex.server.arrow.FlightServiceGrpcBinding;
import io.selnerex.server.arrow.FlightServiceGrpcBinding_Factory;
import io.selnerex.server.arrow.FlightServiceGrpcImpl;
import io.selnerex.server.arrow.FlightServiceGrpcImpl_Factory;
import io.selnerex.server.auth.AuthContextModule;
import io.selnerex.server.auth.AuthContextModule_BindAuthHandlerMapFactory;
import io.selnerex.server.auth.AuthorizationProvider;
import io.selnerex.server.barrage.BarrageClientModule_ProvidesAllocatorFactory;
import io.selnerex.server.barrage.BarrageClientModule_ProvidesSchedulerFactory;
import io.selnerex.server.config.ConfigServiceGrpcImpl;
import io.selnerex.server.config.ConfigServiceModule_BindConfigServiceGrpcImplFactory;
import io.selnerex.server.config.ServerConfig;
import io.selnerex.server.console.ConsoleModule_BindScriptSessionCacheInitFactory;
import io.selnerex.server.console.ConsoleModule_PrimeCustomCompletionsFactory;
import io.selnerex.server.console.ConsoleServiceGrpcBinding;
import io.selnerex.server.console.ConsoleServiceGrpcImpl;
import io.selnerex.server.console.ConsoleServiceGrpcImpl_Factory;
import io.selnerex.server.console.NoConsoleSessionModule;
import io.selnerex.server.console.NoConsoleSessionModule_BindNoLanguageSessionFactory;
import io.selnerex.server.console.NoConsoleSessionModule_BindScriptSessionFactory;
import io.selnerex.server.console.ScopeTicketResolver;
import io.selnerex.server.console.ScopeTicketResolver_Factory;
import io.selnerex.server.console.ScriptSessionCacheInit;
import io.selnerex.server.grpc.GrpcModule_PrimeInterceptorsFactory;
import io.selnerex.server.grpc.GrpcModule_PrimeServicesFactory;
import io.selnerex.server.hierarchicaltable.HierarchicalTableServiceGrpcImpl;
import io.selnerex.server.log.LogInit;
import io.selnerex.server.log.LogInit_Factory;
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
import io.selnerex.server.partitionedtable.PartitionedTableServiceModule_ProvideAuthWiringFactory;
import io.selnerex.server.plugin.PluginRegistration;
import io.selnerex.server.plugin.PluginRegistrationVisitor_Factory;
import io.selnerex.server.plugin.js.JsPluginConfigDirRegistration_Factory;
import io.selnerex.server.plugin.js.JsPluginManifestRegistration_Factory;
import io.selnerex.server.plugin.js.JsPluginNoopConsumerModule_ProvidesNoopJsPluginConsumerFactory;
import io.selnerex.server.plugin.js.JsPluginNpmPackageRegistration_Factory;
import io.selnerex.server.plugin.type.ObjectTypes;
import io.selnerex.server.plugin.type.ObjectTypes_Factory;
import io.selnerex.server.runner.scheduler.SchedulerDelegatingImplModule_CastsToDelegatingImplFactory;
import io.selnerex.server.runner.scheduler.SchedulerModule_PrimeThreadInitializersFactory;
import io.selnerex.server.runner.scheduler.SchedulerModule_ProvideSchedulerFactory;
import io.selnerex.server.runner.scheduler.SchedulerModule_ProvideThreadInitializationFactoryFactory;
import io.selnerex.server.runner.updategraph.UpdateGraphModule_ProvideOperationInitializerFactory;
import io.selnerex.server.runner.updategraph.UpdateGraphModule_ProvideUpdateGraphFactory;
import io.selnerex.server.session.ActionResolver;
import io.selnerex.server.session.ActionRouter;
import io.selnerex.server.session.ActionRouter_Factory;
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
import io.selnerex.server.table.ops.MultiJoinGrpcImpl;
import io.selnerex.server.table.ops.MultiJoinGrpcImpl_Factory;
import io.selnerex.server.table.ops.RangeJoinGrpcImpl;
import io.selnerex.server.table.ops.RangeJoinGrpcImpl_Factory;
import io.selnerex.server.table.ops.RunChartDownsampleGrpcImpl;
import io.selnerex.server.table.ops.RunChartDownsampleGrpcImpl_Factory;
import io.selnerex.server.table.ops.SelectDistinctGrpcImpl;
import io.selnerex.server.table.ops.SelectDistinctGrpcImpl_Factory;
import io.selnerex.server.table.ops.SliceGrpcImpl;
import io.selnerex.server.table.ops.SliceGrpcImpl_Factory;
import io.selnerex.server.table.ops.SnapshotTableGrpcImpl;
import io.selnerex.server.table.ops.SnapshotTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.SnapshotWhenTableGrpcImpl;
import io.selnerex.server.table.ops.SnapshotWhenTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.SortTableGrpcImpl;
import io.selnerex.server.table.ops.SortTableGrpcImpl_Factory;
import io.selnerex.server.table.ops.TableServiceGrpcImpl;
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
import io.selnerex.server.table.validation.ExpressionValidatorModule;
import io.selnerex.server.table.validation.ExpressionValidatorModule_ProvideExpressionValidatorFactory;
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
import io.grpc.ManagedChannelBuilder;
import io.grpc.ServerInterceptor;

import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.arrow.memory.BufferAllocator;

/**
 * Wires the dependency graph for SelnerexApiServerTestBase. Providers wrapped in DoubleCheck
 * create their instance on the first get() and then return that same instance to every caller for
 * the life of this component. Plain factories and the no-argument methods below build a new object
 * on every call.
 */
@DaggerGenerated
public final class DaggerSelnerexApiServerTestBase_TestComponent {
  /**
   * Not instantiable; a component is obtained only through builder() and then build().
   */
  private DaggerSelnerexApiServerTestBase_TestComponent() {
  }

  /**
   * Returns a new Builder on every call, so separate tests can each build an independent component
   * whose memoized singletons are not shared with any other component.
   */
  public static SelnerexApiServerTestBase.TestComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Keeps the four inputs until build(). A setter can be called again and the last non-null value
   * wins; null is rejected by the setter itself, not deferred to build().
   */
  private static final class Builder implements SelnerexApiServerTestBase.TestComponent.Builder {
    /**
     * All four fields start null and stay null until their setter runs, and build() treats that
     * null as the sign of a missing input.
     */
    private ServerConfig withServerConfig;

    private PrintStream withOut;

    private PrintStream withErr;

    private AuthorizationProvider withAuthorizationProvider;

    @Override
    public Builder withServerConfig(ServerConfig serverConfig) {
      // Preconditions.checkNotNull throws at once on null, so a missing config can only reach
      // build() as never set, never as explicitly null. Returning this lets the setters chain.
      this.withServerConfig = Preconditions.checkNotNull(serverConfig);
      return this;
    }

    @Override
    public Builder withOut(PrintStream out) {
      // Same null rejection as withServerConfig; this stream ends up as one of the two arguments
      // of the StreamToPrintStreams factory in initialize4.
      this.withOut = Preconditions.checkNotNull(out);
      return this;
    }

    @Override
    public Builder withErr(PrintStream err) {
      // Paired with withOut when the standard-stream receivers are wired, so both must be set
      // before build().
      this.withErr = Preconditions.checkNotNull(err);
      return this;
    }

    @Override
    public Builder withAuthorizationProvider(AuthorizationProvider authorizationProvider) {
      // The same object is later stored twice inside the component: once as a plain field for the
      // helper methods and once wrapped in withAuthorizationProvider2 for the provider factories.
      this.withAuthorizationProvider = Preconditions.checkNotNull(authorizationProvider);
      return this;
    }

    @Override
    public SelnerexApiServerTestBase.TestComponent build() {
      // Each check throws when its field was never set and reports the class passed beside it;
      // they run in this order, so with several inputs missing the first unset one in this list is
      // the one reported.
      Preconditions.checkBuilderRequirement(withServerConfig, ServerConfig.class);
      Preconditions.checkBuilderRequirement(withOut, PrintStream.class);
      Preconditions.checkBuilderRequirement(withErr, PrintStream.class);
      Preconditions.checkBuilderRequirement(withAuthorizationProvider, AuthorizationProvider.class);
      // The four modules are created new on each build(), so two components built from one builder
      // share the caller's config, streams and authorization provider objects but no memoized
      // singleton.
      return new TestComponentImpl(new AuthContextModule(), new ExpressionValidatorModule(), new NoConsoleSessionModule(), new ExecutionContextUnitTestModule(), withServerConfig, withOut, withErr, withAuthorizationProvider);
    }
  }

  /**
   * Owns every provider field. The four final fields keep the raw inputs and modules that the
   * helper methods call directly, while the Provider fields serve the same inputs to factories
   * through InstanceFactory wrappers.
   */
  private static final class TestComponentImpl implements SelnerexApiServerTestBase.TestComponent {
    /**
     * Same object that withAuthorizationProvider2 wraps; the bind helpers and the auth-wiring
     * helpers pass this one directly to module methods.
     */
    private final AuthorizationProvider withAuthorizationProvider;

    /**
     * Kept so hierarchicalTableServiceGrpcImpl() and pluginOptions() can ask the module for a
     * validator directly, outside provideExpressionValidatorProvider.
     */
    private final ExpressionValidatorModule expressionValidatorModule;

    /**
     * Kept for selnerexApiServer(), which reads the auth handler map from this module directly
     * rather than through bindAuthHandlerMapProvider.
     */
    private final AuthContextModule authContextModule;

    /**
     * Read directly by selnerexApiServer() and sSLConfig(); the provider graph reads the same
     * object through withServerConfigProvider.
     */
    private final ServerConfig withServerConfig;

    private final TestComponentImpl testComponentImpl = this;

    /**
     * Memoized, so the context injected into the test, the one given to each SessionState and the
     * provider handed to SelnerexApiServer all resolve to one ExecutionContext.
     */
    Provider<ExecutionContext> provideExecutionContextProvider;

    /**
     * Memoized name shared by grpcServer() and channelBuilderProvider, so every channel builder
     * the test gets targets the same name the server was built with.
     */
    Provider<String> serverNameProvider;

    /**
     * Rebuilt on each get because SetFactory is not memoized; only the memoized consumers below
     * fix one copy each.
     */
    Provider<Set<ThreadInitializationFactory>> setOfThreadInitializationFactoryProvider;

    Provider<ThreadInitializationFactory> provideThreadInitializationFactoryProvider;

    Provider<OperationInitializer> provideOperationInitializerProvider;

    Provider<UpdateGraph> provideUpdateGraphProvider;

    /**
     * Wraps the builder's ServerConfig for factories that take providers, such as the scheduler
     * pool size, session token expiry and client SSL config.
     */
    Provider<ServerConfig> withServerConfigProvider;

    Provider<Integer> providesSchedulerPoolSizeProvider;

    /**
     * The shared Scheduler; distinct from providesSchedulerProvider, which serves a
     * ScheduledExecutorService to the flight service and session factory creators.
     */
    Provider<Scheduler> provideSchedulerProvider;

    Provider<SessionService.ObfuscatingErrorTransformer> obfuscatingErrorTransformerProvider;

    /**
     * One instance is handed to services, interceptors, exchange marshallers and the test itself;
     * it wraps the memoized transformer held in the field above.
     */
    Provider<RecordingErrorTransformer> recordingErrorTransformerProvider;

    /**
     * Kept as its concrete type because factoryProvider is built from it; being unscoped, each
     * SessionState made through factoryProvider is a separate object.
     */
    SessionState_Factory sessionStateProvider;

    /**
     * The SessionState.Factory that SessionService receives; every state it makes uses the shared
     * scheduler, error transformer and execution context.
     */
    Provider<SessionState.Factory> factoryProvider;

    Provider<Long> providesSessionTokenExpireTmMsProvider;

    /**
     * Unscoped; SessionService and FlightServiceGrpcImpl each receive this provider, while
     * selnerexApiServer() fetches its map from authContextModule on its own.
     */
    Provider<Map<String, AuthenticationRequestHandler>> bindAuthHandlerMapProvider;

    Provider<Set<SessionListener>> setOfSessionListenerProvider;

    Provider<SessionService> sessionServiceProvider;

    /**
     * Memoized ObjectTypes shared by TypeLookup, the object service and the plugin registration
     * visitor.
     */
    Provider<ObjectTypes> objectTypesProvider;

    /**
     * Unscoped, so each consumer may get its own TypeLookup, but all of them are built over the
     * one memoized ObjectTypes.
     */
    Provider<TypeLookup> typeLookupProvider;

    Provider<ApplicationServiceGrpcImpl> applicationServiceGrpcImplProvider;

    /**
     * Provider form of withAuthorizationProvider for factories that take providers; both hold the
     * same object.
     */
    Provider<AuthorizationProvider> withAuthorizationProvider2;

    Provider<ApplicationTicketResolver> applicationTicketResolverProvider;

    Provider<ExportTicketResolver> exportTicketResolverProvider;

    Provider<SharedTicketResolver> sharedTicketResolverProvider;

    Provider<ScopeTicketResolver> scopeTicketResolverProvider;

    /**
     * Holds both the four memoized ticket resolvers and the Arrow module's collection;
     * TicketRouter is its only consumer.
     */
    Provider<Set<TicketResolver>> setOfTicketResolverProvider;

    Provider<TicketRouter> ticketRouterProvider;

    Provider<FilesystemStorageServiceGrpcImpl> filesystemStorageServiceGrpcImplProvider;

    /**
     * A ScheduledExecutorService, not the Scheduler in provideSchedulerProvider; despite the
     * similar names, FlightServiceGrpcImpl and SessionFactoryCreator take this one while TimeTable
     * and the console take the Scheduler.
     */
    Provider<ScheduledExecutorService> providesSchedulerProvider;

    Provider<BarrageMessageWriter.Factory> bindStreamGeneratorProvider;

    Provider<Set<ActionResolver>> setOfActionResolverProvider;

    Provider<ActionRouter> actionRouterProvider;

    /**
     * The marshaller collection exactly as the module returns it; setOfExchangeMarshallerProvider
     * turns it into a set before sorting.
     */
    Provider<Set<ExchangeMarshaller>> provideExchangeMarshallersProvider;

    Provider<Set<ExchangeMarshaller>> setOfExchangeMarshallerProvider;

    /**
     * Priority-ordered list of marshallers, rebuilt from the set on every get since nothing here
     * is memoized.
     */
    Provider<List<ExchangeMarshaller>> sortMarshallersByPriorityProvider;

    Provider<Set<ExchangeRequestHandlerFactory>> setOfExchangeRequestHandlerFactoryProvider;

    /**
     * Kept as its concrete type because factoryProvider2 is built from it.
     */
    ArrowFlightUtil_DoExchangeMarshaller_Factory doExchangeMarshallerProvider;

    /**
     * DoExchangeMarshaller.Factory handed to FlightServiceGrpcImpl; each marshaller it creates
     * uses the providers captured in doExchangeMarshallerProvider.
     */
    Provider<ArrowFlightUtil.DoExchangeMarshaller.Factory> factoryProvider2;

    Provider<FlightServiceGrpcImpl> flightServiceGrpcImplProvider;

    Provider<FlightServiceGrpcBinding> flightServiceGrpcBindingProvider;

    Provider<BrowserFlightServiceGrpcBinding> browserFlightServiceGrpcBindingProvider;

    /**
     * Unscoped auth wiring captured by every memoized table operation; each operation fixes the
     * wiring it received at its own first get.
     */
    Provider<TableServiceContextualAuthWiring> provideAuthWiringProvider;

    Provider<EmptyTableGrpcImpl> emptyTableGrpcImplProvider;

    Provider<TimeTableGrpcImpl> timeTableGrpcImplProvider;

    Provider<MergeTablesGrpcImpl> mergeTablesGrpcImplProvider;

    Provider<SelectDistinctGrpcImpl> selectDistinctGrpcImplProvider;

    /**
     * Unscoped validator provider captured by the operations that parse expressions: update,
     * select, view, filter, aggregate, head-by, tail-by and update-by.
     */
    Provider<ColumnExpressionValidator> provideExpressionValidatorProvider;

    Provider<UpdateOrSelectGrpcImpl.UpdateGrpcImpl> updateGrpcImplProvider;

    Provider<UpdateOrSelectGrpcImpl.LazyUpdateGrpcImpl> lazyUpdateGrpcImplProvider;

    Provider<UpdateOrSelectGrpcImpl.ViewGrpcImpl> viewGrpcImplProvider;

    Provider<UpdateOrSelectGrpcImpl.UpdateViewGrpcImpl> updateViewGrpcImplProvider;

    Provider<UpdateOrSelectGrpcImpl.SelectGrpcImpl> selectGrpcImplProvider;

    Provider<HeadOrTailByGrpcImpl.HeadByGrpcImpl> headByGrpcImplProvider;

    Provider<HeadOrTailByGrpcImpl.TailByGrpcImpl> tailByGrpcImplProvider;

    Provider<HeadOrTailGrpcImpl.HeadGrpcImpl> headGrpcImplProvider;

    Provider<HeadOrTailGrpcImpl.TailGrpcImpl> tailGrpcImplProvider;

    Provider<UngroupGrpcImpl> ungroupGrpcImplProvider;

    Provider<ComboAggregateGrpcImpl> comboAggregateGrpcImplProvider;

    Provider<AggregateAllGrpcImpl> aggregateAllGrpcImplProvider;

    Provider<AggregateGrpcImpl> aggregateGrpcImplProvider;

    Provider<JoinTablesGrpcImpl.CrossJoinTablesGrpcImpl> crossJoinTablesGrpcImplProvider;

    Provider<JoinTablesGrpcImpl.ExactJoinTablesGrpcImpl> exactJoinTablesGrpcImplProvider;

    Provider<JoinTablesGrpcImpl.LeftJoinTablesGrpcImpl> leftJoinTablesGrpcImplProvider;

    Provider<JoinTablesGrpcImpl.NaturalJoinTablesGrpcImpl> naturalJoinTablesGrpcImplProvider;

    Provider<FilterTableGrpcImpl> filterTableGrpcImplProvider;

    Provider<UnstructuredFilterTableGrpcImpl> unstructuredFilterTableGrpcImplProvider;

    Provider<SnapshotTableGrpcImpl> snapshotTableGrpcImplProvider;

    Provider<SnapshotWhenTableGrpcImpl> snapshotWhenTableGrpcImplProvider;

    Provider<SortTableGrpcImpl> sortTableGrpcImplProvider;

    Provider<DropColumnsGrpcImpl> dropColumnsGrpcImplProvider;

    Provider<JoinTablesGrpcImpl.AsOfJoinTablesGrpcImpl> asOfJoinTablesGrpcImplProvider;

    Provider<AjRajGrpcImpl.AjGrpcImpl> ajGrpcImplProvider;

    Provider<AjRajGrpcImpl.RajGrpcImpl> rajGrpcImplProvider;

    Provider<MultiJoinGrpcImpl> multiJoinGrpcImplProvider;

    Provider<RangeJoinGrpcImpl> rangeJoinGrpcImplProvider;

    Provider<ApplyPreviewColumnsGrpcImpl> applyPreviewColumnsGrpcImplProvider;

    Provider<CreateInputTableGrpcImpl> createInputTableGrpcImplProvider;

    Provider<UpdateByGrpcImpl> updateByGrpcImplProvider;

    Provider<WhereInGrpcImpl> whereInGrpcImplProvider;

    Provider<ColumnStatisticsGrpcImpl> columnStatisticsGrpcImplProvider;

    Provider<SliceGrpcImpl> sliceGrpcImplProvider;

    ExportedTableUpdateListener_Factory exportedTableUpdateListenerProvider;

    /**
     * ExportedTableUpdateListener.Factory handed to each TableServiceGrpcImpl; listeners it makes
     * share the recording error transformer.
     */
    Provider<ExportedTableUpdateListener.Factory> factoryProvider3;

    Provider<ScriptSessionCacheInit> bindScriptSessionCacheInitProvider;

    Provider<NoLanguageSelnerexSession> bindNoLanguageSessionProvider;

    /**
     * Unscoped; it is reached only through the "none" entry of the map below, so the memoized
     * provideScriptSessionProvider decides how often it is asked.
     */
    Provider<ScriptSession> bindScriptSessionProvider;

    /**
     * Maps a session type key to a provider; it holds a single entry, "none", pointing at
     * bindScriptSessionProvider, so no session is built while the map is assembled.
     */
    Provider mapOfStringAndProviderOfScriptSessionProvider;

    /**
     * Memoized ScriptSession shared by the console service, the application injector, the server
     * and the test; it is injected as a provider, so none of them forces creation just by holding
     * it.
     */
    Provider<ScriptSession> provideScriptSessionProvider;

    Provider<Set<CustomCompletion.Factory>> setOfCustomCompletionFactoryProvider;

    Provider<ConsoleServiceGrpcImpl> consoleServiceGrpcImplProvider;

    /**
     * Unscoped, but its one consumer in this class is the memoized
     * objectServiceGrpcBindingProvider, which fixes a single ObjectServiceGrpcImpl per component.
     */
    Provider<ObjectServiceGrpcImpl> objectServiceGrpcImplProvider;

    Provider<ObjectServiceGrpcBinding> objectServiceGrpcBindingProvider;

    Provider<SessionServiceGrpcImpl.SessionServiceInterceptor> sessionServiceInterceptorProvider;

    /**
     * Memoized, so the instance placed in the server's interceptor set is the same one injected
     * into the test.
     */
    Provider<RpcServerStateInterceptor> rpcServerStateInterceptorProvider;

    Provider<PrintStream> withOutProvider;

    Provider<PrintStream> withErrProvider;

    Provider<StreamToPrintStreams> providesStreamToRealProvider;

    Provider<StreamToLogBuffer> providesStreamToLogBufferProvider;

    /**
     * Two individual receivers: the real print streams and the log buffer stream.
     */
    Provider<Set<StandardStreamReceiver>> setOfStandardStreamReceiverProvider;

    /**
     * Memoized, so the receiver set is read only when the first StandardStreamState is made, which
     * happens when LogInit is first created.
     */
    Provider<StandardStreamState> providesStandardStreamStateProvider;

    Provider<Set<InitSink>> setOfInitSinkProvider;

    Provider<LogInit> logInitProvider;

    Provider<Set<BusinessCalendar>> setOfBusinessCalendarProvider;

    Provider<ApplicationResolver> applicationResolverProvider;

    Provider<BufferAllocator> providesAllocatorProvider;

    Provider<SSLConfig> providesSSLConfigForClientProvider;

    Provider<ClientChannelFactory> providesClientChannelFactoryProvider;

    Provider<SessionFactoryCreator> sessionFactoryCreatorProvider;

    Provider<BarrageTableResolver> barrageTableResolverProvider;

    /**
     * Five individual URI resolvers; UriResolvers reads them when bindResolversProvider is first
     * asked.
     */
    Provider<Set<UriResolver>> setOfUriResolverProvider;

    Provider<UriResolvers> bindResolversProvider;

    /**
     * Handed to the test as a provider, not as a builder, so the test can make as many channel
     * builders as it needs.
     */
    Provider<ManagedChannelBuilder<?>> channelBuilderProvider;

    /**
     * Keeps the four values the helper methods read directly; the remaining parameters are used
     * only inside the initialize steps.
     */
    TestComponentImpl(AuthContextModule authContextModuleParam, ExpressionValidatorModule expressionValidatorModuleParam, NoConsoleSessionModule noConsoleSessionModuleParam, ExecutionContextUnitTestModule executionContextUnitTestModuleParam, ServerConfig withServerConfigParam, PrintStream withOutParam, PrintStream withErrParam, AuthorizationProvider withAuthorizationProviderParam) {
      this.withAuthorizationProvider = withAuthorizationProviderParam;
      this.expressionValidatorModule = expressionValidatorModuleParam;
      this.authContextModule = authContextModuleParam;
      this.withServerConfig = withServerConfigParam;
      // The five steps must run in this order: each later step passes provider fields that earlier
      // steps assigned, and a reordered step would hand a factory a field that is still null.
      initialize(authContextModuleParam, expressionValidatorModuleParam, noConsoleSessionModuleParam, executionContextUnitTestModuleParam, withServerConfigParam, withOutParam, withErrParam, withAuthorizationProviderParam);
      initialize2(authContextModuleParam, expressionValidatorModuleParam, noConsoleSessionModuleParam, executionContextUnitTestModuleParam, withServerConfigParam, withOutParam, withErrParam, withAuthorizationProviderParam);
      initialize3(authContextModuleParam, expressionValidatorModuleParam, noConsoleSessionModuleParam, executionContextUnitTestModuleParam, withServerConfigParam, withOutParam, withErrParam, withAuthorizationProviderParam);
      initialize4(authContextModuleParam, expressionValidatorModuleParam, noConsoleSessionModuleParam, executionContextUnitTestModuleParam, withServerConfigParam, withOutParam, withErrParam, withAuthorizationProviderParam);
      initialize5(authContextModuleParam, expressionValidatorModuleParam, noConsoleSessionModuleParam, executionContextUnitTestModuleParam, withServerConfigParam, withOutParam, withErrParam, withAuthorizationProviderParam);

    }

    /**
     * Wraps the memoized ApplicationServiceGrpcImpl, the same instance applicationInjector()
     * receives, so the injector and the bound gRPC service work on one object.
     */
    BindableService bindApplicationServiceImpl() {
      return AppModeModule_BindApplicationServiceImplFactory.bindApplicationServiceImpl(withAuthorizationProvider, applicationServiceGrpcImplProvider.get());
    }

    /**
     * New per call; only its session service and ticket router are shared with the rest of the
     * graph.
     */
    SessionServiceGrpcImpl sessionServiceGrpcImpl() {
      return new SessionServiceGrpcImpl(sessionServiceProvider.get(), ticketRouterProvider.get());
    }

    /**
     * Like the other bind helpers, passes the raw authorization provider and the service to the
     * module method, and the returned BindableService is what goes into the service set.
     */
    BindableService bindSessionServiceGrpcImpl() {
      return SessionModule_BindSessionServiceGrpcImplFactory.bindSessionServiceGrpcImpl(withAuthorizationProvider, sessionServiceGrpcImpl());
    }

    /**
     * Uses the memoized FilesystemStorageServiceGrpcImpl, which was built with the shared session
     * service and recording error transformer.
     */
    BindableService bindStorageServiceGrpcImpl() {
      return FilesystemStorageServiceModule_BindStorageServiceGrpcImplFactory.bindStorageServiceGrpcImpl(withAuthorizationProvider, filesystemStorageServiceGrpcImplProvider.get());
    }

    /**
     * New per call over the shared SessionService.
     */
    ConfigServiceGrpcImpl configServiceGrpcImpl() {
      return new ConfigServiceGrpcImpl(sessionServiceProvider.get());
    }

    /**
     * Builds a new ConfigServiceGrpcImpl each time and binds it with the raw authorization
     * provider.
     */
    BindableService bindConfigServiceGrpcImpl() {
      return ConfigServiceModule_BindConfigServiceGrpcImplFactory.bindConfigServiceGrpcImpl(withAuthorizationProvider, configServiceGrpcImpl());
    }

    /**
     * Declared as Object, so pluginRegistration() casts the result to Registration.Callback; it
     * pairs the shared ObjectTypes with the JS plugin consumer supplied by the module method.
     */
    Object pluginRegistrationVisitor() {
      return PluginRegistrationVisitor_Factory.newInstance(objectTypesProvider.get(), JsPluginNoopConsumerModule_ProvidesNoopJsPluginConsumerFactory.providesNoopJsPluginConsumer());
    }

    /**
     * Builds a new SelnerexApiServer, including a new grpcServer(), on every call. The update
     * graph, scheduler, session service and URI resolvers are shared singletons. Log init,
     * calendars, script session and execution context are passed as providers, so the server
     * decides when, or whether, they are created.
     */
    SelnerexApiServer selnerexApiServer() {
      // pluginRegistration() and applicationInjector() are also rebuilt per call; the auth handler
      // map is taken straight from authContextModule instead of through
      // bindAuthHandlerMapProvider, and withServerConfig is the builder's object itself.
      return new SelnerexApiServer(grpcServer(), provideUpdateGraphProvider.get(), logInitProvider, setOfBusinessCalendarProvider, provideSchedulerProvider.get(), provideScriptSessionProvider, pluginRegistration(), applicationInjector(), bindResolversProvider.get(), sessionServiceProvider.get(), AuthContextModule_BindAuthHandlerMapFactory.bindAuthHandlerMap(authContextModule), provideExecutionContextProvider, withServerConfig, sessionFactoryCreator());
    }

    /**
     * New wiring per call from the raw authorization provider, so each caller below receives its
     * own instance.
     */
    TableServiceContextualAuthWiring tableServiceContextualAuthWiring() {
      return TableModule_ProvideAuthWiringFactory.provideAuthWiring(withAuthorizationProvider);
    }

    /**
     * Built anew on every operation-map build, unlike the memoized operations, and given its own
     * auth wiring.
     */
    FlattenTableGrpcImpl flattenTableGrpcImpl() {
      return new FlattenTableGrpcImpl(tableServiceContextualAuthWiring());
    }

    /**
     * Same per-call pattern as flattenTableGrpcImpl(), created through the factory's newInstance.
     */
    RunChartDownsampleGrpcImpl runChartDownsampleGrpcImpl() {
      return RunChartDownsampleGrpcImpl_Factory.newInstance(tableServiceContextualAuthWiring());
    }

    /**
     * Another per-call operation; each new operation map holds a new FetchTableGrpcImpl.
     */
    FetchTableGrpcImpl fetchTableGrpcImpl() {
      return FetchTableGrpcImpl_Factory.newInstance(tableServiceContextualAuthWiring());
    }

    /**
     * Per call, like the three above; it takes only its auth wiring.
     */
    MetaTableGrpcImpl metaTableGrpcImpl() {
      return new MetaTableGrpcImpl(tableServiceContextualAuthWiring());
    }

    /**
     * Keys each batch table operation case to the object that handles it; the returned map is
     * passed to TableServiceGrpcImpl.
     */
    Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>> mapOfOpCaseAndGrpcTableOperationOf(
        ) {
      // Forty-two entries are put, matching the size hint, and ImmutableMap.Builder.build() throws
      // on a repeated key, so a second handler for one OpCase fails when tableServiceGrpcImpl()
      // builds the map. Thirty-eight values are memoized and shared across calls; FLATTEN,
      // RUN_CHART_DOWNSAMPLE, FETCH_TABLE and META_TABLE come from helper methods and are new each
      // time.
      return ImmutableMap.<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>>builderWithExpectedSize(42).put(BatchTableRequest.Operation.OpCase.EMPTY_TABLE, emptyTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TIME_TABLE, timeTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.MERGE, mergeTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SELECT_DISTINCT, selectDistinctGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UPDATE, updateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.LAZY_UPDATE, lazyUpdateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.VIEW, viewGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UPDATE_VIEW, updateViewGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SELECT, selectGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.HEAD_BY, headByGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TAIL_BY, tailByGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.HEAD, headGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TAIL, tailGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UNGROUP, ungroupGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.COMBO_AGGREGATE, comboAggregateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.AGGREGATE_ALL, aggregateAllGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.AGGREGATE, aggregateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.CROSS_JOIN, crossJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.EXACT_JOIN, exactJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.LEFT_JOIN, leftJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.NATURAL_JOIN, naturalJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.FILTER, filterTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UNSTRUCTURED_FILTER, unstructuredFilterTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SNAPSHOT, snapshotTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SNAPSHOT_WHEN, snapshotWhenTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SORT, sortTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.DROP_COLUMNS, dropColumnsGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.FLATTEN, flattenTableGrpcImpl()).put(BatchTableRequest.Operation.OpCase.AS_OF_JOIN, asOfJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.AJ, ajGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.RAJ, rajGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.MULTI_JOIN, multiJoinGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.RANGE_JOIN, rangeJoinGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.RUN_CHART_DOWNSAMPLE, runChartDownsampleGrpcImpl()).put(BatchTableRequest.Operation.OpCase.FETCH_TABLE, fetchTableGrpcImpl()).put(BatchTableRequest.Operation.OpCase.APPLY_PREVIEW_COLUMNS, applyPreviewColumnsGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.CREATE_INPUT_TABLE, createInputTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UPDATE_BY, updateByGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.WHERE_IN, whereInGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.COLUMN_STATISTICS, columnStatisticsGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.META_TABLE, metaTableGrpcImpl()).put(BatchTableRequest.Operation.OpCase.SLICE, sliceGrpcImplProvider.get()).build();
    }

    /**
     * Each call builds a new TableServiceGrpcImpl with a new operation map and its own auth
     * wiring; the ticket router and session service are the shared ones, and
     * factoryProvider3.get() supplies the listener factory.
     */
    TableServiceGrpcImpl tableServiceGrpcImpl() {
      return new TableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), tableServiceContextualAuthWiring(), mapOfOpCaseAndGrpcTableOperationOf(), factoryProvider3.get());
    }

    /**
     * New wiring per call, built by the input-table module from the raw authorization provider.
     */
    InputTableServiceContextualAuthWiring inputTableServiceContextualAuthWiring() {
      return InputTableModule_ProvideAuthWiringFactory.provideAuthWiring(withAuthorizationProvider);
    }

    /**
     * New per call; shares the ticket router and session service with the other table services.
     */
    InputTableServiceGrpcImpl inputTableServiceGrpcImpl() {
      return new InputTableServiceGrpcImpl(inputTableServiceContextualAuthWiring(), ticketRouterProvider.get(), sessionServiceProvider.get());
    }

    /**
     * Binds the memoized ConsoleServiceGrpcImpl with the raw authorization provider and the shared
     * session service; the binding itself is new per call.
     */
    ConsoleServiceGrpcBinding consoleServiceGrpcBinding() {
      return new ConsoleServiceGrpcBinding(withAuthorizationProvider, consoleServiceGrpcImplProvider.get(), sessionServiceProvider.get());
    }

    /**
     * New wiring per call from the partitioned-table module.
     */
    PartitionedTableServiceContextualAuthWiring partitionedTableServiceContextualAuthWiring(
        ) {
      return PartitionedTableServiceModule_ProvideAuthWiringFactory.provideAuthWiring(withAuthorizationProvider);
    }

    /**
     * New per call over the shared ticket router and session service.
     */
    PartitionedTableServiceGrpcImpl partitionedTableServiceGrpcImpl() {
      return new PartitionedTableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), partitionedTableServiceContextualAuthWiring());
    }

    /**
     * Takes the authorization provider itself rather than an auth wiring, plus an expression
     * validator fetched straight from expressionValidatorModule.
     */
    HierarchicalTableServiceGrpcImpl hierarchicalTableServiceGrpcImpl() {
      return new HierarchicalTableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), withAuthorizationProvider, ExpressionValidatorModule_ProvideExpressionValidatorFactory.provideExpressionValidator(expressionValidatorModule));
    }

    /**
     * The size hint of 13 counts twelve single adds plus the primeServices collection as one.
     * ImmutableSet keeps insertion order and ignores an element equal to one already added.
     */
    Set<BindableService> setOfBindableService() {
      return ImmutableSet.<BindableService>builderWithExpectedSize(13).add(bindApplicationServiceImpl()).add(bindSessionServiceGrpcImpl()).add(bindStorageServiceGrpcImpl()).add(bindConfigServiceGrpcImpl()).addAll(GrpcModule_PrimeServicesFactory.primeServices()).add(flightServiceGrpcBindingProvider.get()).add(browserFlightServiceGrpcBindingProvider.get()).add(tableServiceGrpcImpl()).add(inputTableServiceGrpcImpl()).add(consoleServiceGrpcBinding()).add(objectServiceGrpcBindingProvider.get()).add(partitionedTableServiceGrpcImpl()).add(hierarchicalTableServiceGrpcImpl()).build();
    }

    /**
     * The primeInterceptors collection goes in first, then the session interceptor, then
     * rpcServerStateInterceptor; the last is the memoized instance later injected into the test,
     * so the test sees the interceptor the server uses.
     */
    Set<ServerInterceptor> setOfServerInterceptor() {
      return ImmutableSet.<ServerInterceptor>builderWithExpectedSize(3).addAll(GrpcModule_PrimeInterceptorsFactory.primeInterceptors()).add(sessionServiceInterceptorProvider.get()).add(rpcServerStateInterceptorProvider.get()).build();
    }

    /**
     * Each call makes new service and interceptor sets, so the unscoped services inside are new
     * too, while memoized ones such as the flight bindings and the object binding are shared with
     * any earlier server from this component.
     */
    GrpcServer grpcServer() {
      return ServerBuilderInProcessModule_ServerBuilderFactory.serverBuilder(serverNameProvider.get(), setOfBindableService(), setOfServerInterceptor());
    }

    /**
     * Each of the four providesServiceLoader methods below calls this, so one setOfRegistration()
     * build creates four PluginOptions, each with a validator from expressionValidatorModule.
     */
    PluginOptions pluginOptions() {
      return PluginModule_PluginOptionsFactory.pluginOptions(ExpressionValidatorModule_ProvideExpressionValidatorFactory.provideExpressionValidator(expressionValidatorModule));
    }

    /**
     * Each of these four methods takes a new PluginOptions and returns its own Registration set;
     * setOfRegistration() merges them.
     */
    Set<Registration> providesServiceLoaderRegistrations() {
      return PluginModule_ProvidesServiceLoaderRegistrationsFactory.providesServiceLoaderRegistrations(pluginOptions());
    }

    Set<Registration> providesServiceLoaderPlugins() {
      return PluginModule_ProvidesServiceLoaderPluginsFactory.providesServiceLoaderPlugins(pluginOptions());
    }

    Set<Registration> providesServiceLoaderObjectTypes() {
      return PluginModule_ProvidesServiceLoaderObjectTypesFactory.providesServiceLoaderObjectTypes(pluginOptions());
    }

    Set<Registration> providesServiceLoaderJsPlugin() {
      return PluginModule_ProvidesServiceLoaderJsPluginFactory.providesServiceLoaderJsPlugin(pluginOptions());
    }

    /**
     * The size hint of 7 counts each of the four module collections once plus three JS plugin
     * registrations; registrations equal to one already added are ignored.
     */
    Set<Registration> setOfRegistration() {
      return ImmutableSet.<Registration>builderWithExpectedSize(7).addAll(providesServiceLoaderRegistrations()).addAll(providesServiceLoaderPlugins()).addAll(providesServiceLoaderObjectTypes()).addAll(providesServiceLoaderJsPlugin()).add(JsPluginManifestRegistration_Factory.newInstance()).add(JsPluginConfigDirRegistration_Factory.newInstance()).add(JsPluginNpmPackageRegistration_Factory.newInstance()).build();
    }

    /**
     * Pairs every collected Registration with a new visitor as callback; each call rebuilds both,
     * rerunning the four providesServiceLoader module methods.
     */
    PluginRegistration pluginRegistration() {
      return new PluginRegistration(setOfRegistration(), (Registration.Callback) pluginRegistrationVisitor());
    }

    /**
     * One collection from the app-mode module plus a single factory from the applications module,
     * so the hint of 2 counts each source once.
     */
    Set<ApplicationState.Factory> setOfApplicationStateFactory() {
      return ImmutableSet.<ApplicationState.Factory>builderWithExpectedSize(2).addAll(AppModeModule_ProvidesFactoriesFromServiceLoaderFactory.providesFactoriesFromServiceLoader()).add(ApplicationsModule_ProvidesGcApplicationFactory.providesGcApplication()).build();
    }

    /**
     * Receives the script session as a provider, so building the injector does not create a
     * ScriptSession; the ticket resolver and ApplicationServiceGrpcImpl are the memoized instances
     * used elsewhere.
     */
    ApplicationInjector applicationInjector() {
      return new ApplicationInjector(provideScriptSessionProvider, applicationTicketResolverProvider.get(), applicationServiceGrpcImplProvider.get(), setOfApplicationStateFactory());
    }

    /**
     * Derived anew from the builder's ServerConfig on each call, separate from
     * providesSSLConfigForClientProvider.
     */
    SSLConfig sSLConfig() {
      return SslConfigModule_ProvidesSSLConfigForClientFactory.providesSSLConfigForClient(withServerConfig);
    }

    /**
     * New per call, fed a new SSLConfig and the user agent from the test's client channel module.
     */
    ClientChannelFactory clientChannelFactory() {
      return ClientChannelFactoryModule_ProvidesClientChannelFactoryFactory.providesClientChannelFactory(sSLConfig(), SelnerexApiServerTestBase_TestClientChannelFactoryModule_ProvidesUserAgentFactory.providesUserAgent());
    }

    /**
     * Unscoped, so each SelnerexApiServer gets its own SessionFactoryCreator.
     * BarrageTableResolver uses the provider form instead and keeps the one it receives first.
     */
    SessionFactoryCreator sessionFactoryCreator() {
      // The executor and allocator are memoized, so every creator made here shares them; only the
      // ClientChannelFactory and its SSLConfig are new.
      return new SessionFactoryCreator(providesSchedulerProvider.get(), providesAllocatorProvider.get(), clientChannelFactory());
    }

    Scheduler.DelegatingImpl delegatingImpl() {
      // Hands the test the memoized Scheduler through the module's cast to
      // Scheduler.DelegatingImpl, so the test and the server hold one scheduler.
      return SchedulerDelegatingImplModule_CastsToDelegatingImplFactory.castsToDelegatingImpl(provideSchedulerProvider.get());
    }

    private void initialize(final AuthContextModule authContextModuleParam,
        final ExpressionValidatorModule expressionValidatorModuleParam,
        final NoConsoleSessionModule noConsoleSessionModuleParam,
        final ExecutionContextUnitTestModule executionContextUnitTestModuleParam,
        final ServerConfig withServerConfigParam, final PrintStream withOutParam,
        final PrintStream withErrParam, final AuthorizationProvider withAuthorizationProviderParam) {
      // Memoized; nothing is created here, only when get is first called, and injection asks for
      // the execution context before anything else.
      this.provideExecutionContextProvider = DoubleCheck.provider(ExecutionContextUnitTestModule_ProvideExecutionContextFactory.create(executionContextUnitTestModuleParam));
      // The name is fixed at the first get and reused by the server and every channel builder.
      this.serverNameProvider = DoubleCheck.provider(ServerBuilderInProcessModule_ServerNameFactory.create());
      // builder(0, 1) means no single providers and one collection provider, the thread
      // initializers from the scheduler module.
      this.setOfThreadInitializationFactoryProvider = SetFactory.<ThreadInitializationFactory>builder(0, 1).addCollectionProvider(SchedulerModule_PrimeThreadInitializersFactory.create()).build();
      // Unscoped, but read by the operation initializer, update graph and scheduler only when each
      // is first created, so each keeps the factory it got then.
      this.provideThreadInitializationFactoryProvider = SchedulerModule_ProvideThreadInitializationFactoryFactory.create(setOfThreadInitializationFactoryProvider);
      // Memoized, so the update graph below and the no-language session wired in initialize4
      // receive one OperationInitializer.
      this.provideOperationInitializerProvider = DoubleCheck.provider(UpdateGraphModule_ProvideOperationInitializerFactory.create(provideThreadInitializationFactoryProvider));
      // The update graph needs the operation initializer's provider, which is why that field is
      // assigned on the line before.
      this.provideUpdateGraphProvider = DoubleCheck.provider(UpdateGraphModule_ProvideUpdateGraphFactory.create(provideThreadInitializationFactoryProvider, provideOperationInitializerProvider));
      // InstanceFactory wraps the already checked config so that provider-taking factories can
      // read it.
      this.withServerConfigProvider = InstanceFactory.create(withServerConfigParam);
      // The pool size is requested once, when the memoized scheduler is first built.
      this.providesSchedulerPoolSizeProvider = SelnerexApiConfigModule_ProvidesSchedulerPoolSizeFactory.create(withServerConfigProvider);
      // Getting the scheduler first creates the update graph, because the graph's provider is the
      // scheduler factory's first argument.
      this.provideSchedulerProvider = DoubleCheck.provider(SchedulerModule_ProvideSchedulerFactory.create(provideUpdateGraphProvider, providesSchedulerPoolSizeProvider, provideThreadInitializationFactoryProvider));
      this.obfuscatingErrorTransformerProvider = DoubleCheck.provider(SessionService_ObfuscatingErrorTransformer_Factory.create());
      // The recording transformer wraps the memoized one above; both are memoized, so every
      // consumer sees the same pair.
      this.recordingErrorTransformerProvider = DoubleCheck.provider(RecordingErrorTransformer_Factory.create(obfuscatingErrorTransformerProvider));
      // Takes the scheduler, error transformer and execution context as providers; a new
      // SessionState is built for each request made through factoryProvider.
      this.sessionStateProvider = SessionState_Factory.create(provideSchedulerProvider, recordingErrorTransformerProvider, provideExecutionContextProvider);
      this.factoryProvider = SessionState_Factory_Impl.createFactoryProvider(sessionStateProvider);
      // Token expiry in milliseconds, read from ServerConfig when the session service is first
      // built.
      this.providesSessionTokenExpireTmMsProvider = SelnerexApiConfigModule_ProvidesSessionTokenExpireTmMsFactory.create(withServerConfigProvider);
      this.bindAuthHandlerMapProvider = AuthContextModule_BindAuthHandlerMapFactory.create(authContextModuleParam);
      // builder(0, 1): only the session listeners collection from the session module.
      this.setOfSessionListenerProvider = SetFactory.<SessionListener>builder(0, 1).addCollectionProvider(SessionModule_PrimeSessionListenersFactory.create()).build();
      // The memoized SessionService that the flight, table, console, config, object and session
      // services, the interceptor and the server all share.
      this.sessionServiceProvider = DoubleCheck.provider(SessionService_Factory.create(provideSchedulerProvider, factoryProvider, providesSessionTokenExpireTmMsProvider, bindAuthHandlerMapProvider, setOfSessionListenerProvider));
      this.objectTypesProvider = DoubleCheck.provider(ObjectTypes_Factory.create());
      // TypeLookup itself is not memoized; only the ObjectTypes it wraps is.
      this.typeLookupProvider = TypeLookup_Factory.create(objectTypesProvider);
      // Memoized, so bindApplicationServiceImpl() and applicationInjector() get the same
      // ApplicationServiceGrpcImpl.
      this.applicationServiceGrpcImplProvider = DoubleCheck.provider(ApplicationServiceGrpcImpl_Factory.create(provideSchedulerProvider, sessionServiceProvider, typeLookupProvider));
      // Second wrapper around the builder's authorization provider, used by every provider-taking
      // factory.
      this.withAuthorizationProvider2 = InstanceFactory.create(withAuthorizationProviderParam);
      // Four memoized resolvers built from the authorization provider; these instances become the
      // single members of the ticket resolver set in initialize2.
      this.applicationTicketResolverProvider = DoubleCheck.provider(ApplicationTicketResolver_Factory.create(withAuthorizationProvider2));
      this.exportTicketResolverProvider = DoubleCheck.provider(ExportTicketResolver_Factory.create(withAuthorizationProvider2));
      this.sharedTicketResolverProvider = DoubleCheck.provider(SharedTicketResolver_Factory.create(withAuthorizationProvider2));
      this.scopeTicketResolverProvider = DoubleCheck.provider(ScopeTicketResolver_Factory.create(withAuthorizationProvider2));
    }

    private void initialize2(final AuthContextModule authContextModuleParam,
        final ExpressionValidatorModule expressionValidatorModuleParam,
        final NoConsoleSessionModule noConsoleSessionModuleParam,
        final ExecutionContextUnitTestModule executionContextUnitTestModuleParam,
        final ServerConfig withServerConfigParam, final PrintStream withOutParam,
        final PrintStream withErrParam, final AuthorizationProvider withAuthorizationProviderParam) {
      // builder(4, 1): the four resolvers assigned in initialize plus one collection from the
      // Arrow module, so initialize must run before this step.
      this.setOfTicketResolverProvider = SetFactory.<TicketResolver>builder(4, 1).addCollectionProvider(ArrowModule_PrimesEmptyTicketResolversFactory.create()).addProvider(applicationTicketResolverProvider).addProvider(exportTicketResolverProvider).addProvider(sharedTicketResolverProvider).addProvider(scopeTicketResolverProvider).build();
      // Memoized, so every service and the exchange marshaller factory use one TicketRouter over
      // this resolver set.
      this.ticketRouterProvider = DoubleCheck.provider(TicketRouter_Factory.create(withAuthorizationProvider2, setOfTicketResolverProvider));
      // Memoized storage service, bound into the gRPC set by bindStorageServiceGrpcImpl().
      this.filesystemStorageServiceGrpcImplProvider = DoubleCheck.provider(FilesystemStorageServiceGrpcImpl_Factory.create(sessionServiceProvider, recordingErrorTransformerProvider));
      // The executor used by the flight service and session factory creators, separate from the
      // Scheduler built in initialize.
      this.providesSchedulerProvider = DoubleCheck.provider(BarrageClientModule_ProvidesSchedulerFactory.create());
      // Memoized stream generator factory shared by the exchange marshallers, the exchange factory
      // and the flight service.
      this.bindStreamGeneratorProvider = DoubleCheck.provider(ArrowModule_BindStreamGeneratorFactory.create());
      // builder(0, 1): only the Arrow module's action resolver collection; ActionRouter is
      // unscoped, so the flight service fixes its router when it is first built.
      this.setOfActionResolverProvider = SetFactory.<ActionResolver>builder(0, 1).addCollectionProvider(ArrowModule_PrimesEmptyActionResolversFactory.create()).build();
      this.actionRouterProvider = ActionRouter_Factory.create(setOfActionResolverProvider);
      // Marshallers come from the module as one collection, are put into a set, and are then
      // ordered into a list by priority; none of these three is memoized, so each get redoes the
      // sort.
      this.provideExchangeMarshallersProvider = ExchangeMarshallerModule_ProvideExchangeMarshallersFactory.create(provideSchedulerProvider, recordingErrorTransformerProvider, bindStreamGeneratorProvider);
      this.setOfExchangeMarshallerProvider = SetFactory.<ExchangeMarshaller>builder(0, 1).addCollectionProvider(provideExchangeMarshallersProvider).build();
      this.sortMarshallersByPriorityProvider = ExchangeMarshallerModule_SortMarshallersByPriorityFactory.create(setOfExchangeMarshallerProvider);
      // builder(0, 1): only the module's request handler collection.
      this.setOfExchangeRequestHandlerFactoryProvider = SetFactory.<ExchangeRequestHandlerFactory>builder(0, 1).addCollectionProvider(ExchangeMarshallerModule_ProvideRequestHandlersFactory.create()).build();
      // Created after ticketRouterProvider and the marshaller providers, which it captures.
      this.doExchangeMarshallerProvider = ArrowFlightUtil_DoExchangeMarshaller_Factory.create(ticketRouterProvider, bindStreamGeneratorProvider, sortMarshallersByPriorityProvider, setOfExchangeRequestHandlerFactoryProvider, recordingErrorTransformerProvider);
      this.factoryProvider2 = ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl.createFactoryProvider(doExchangeMarshallerProvider);
      // Memoized flight service; it needs the ticket router, action router and exchange factory
      // assigned above in this step.
      this.flightServiceGrpcImplProvider = DoubleCheck.provider(FlightServiceGrpcImpl_Factory.create(providesSchedulerProvider, bindStreamGeneratorProvider, sessionServiceProvider, recordingErrorTransformerProvider, ticketRouterProvider, actionRouterProvider, factoryProvider2, bindAuthHandlerMapProvider));
      // Both bindings wrap the one memoized FlightServiceGrpcImpl, so the plain and browser flight
      // endpoints share its state.
      this.flightServiceGrpcBindingProvider = DoubleCheck.provider(FlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider));
      this.browserFlightServiceGrpcBindingProvider = DoubleCheck.provider(BrowserFlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider, sessionServiceProvider));
      // Unscoped auth wiring; each memoized operation below fixes the instance it gets at its
      // first creation.
      this.provideAuthWiringProvider = TableModule_ProvideAuthWiringFactory.create(withAuthorizationProvider2);
      // Every table operation from here through initialize4 is memoized and captures the auth
      // wiring, plus the expression validator where listed; none is created until the operation
      // map is first built.
      this.emptyTableGrpcImplProvider = DoubleCheck.provider(EmptyTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      // TimeTable also takes the shared Scheduler, not the ScheduledExecutorService.
      this.timeTableGrpcImplProvider = DoubleCheck.provider(TimeTableGrpcImpl_Factory.create(provideAuthWiringProvider, provideSchedulerProvider));
      this.mergeTablesGrpcImplProvider = DoubleCheck.provider(MergeTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.selectDistinctGrpcImplProvider = DoubleCheck.provider(SelectDistinctGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Unscoped; each operation that takes it fixes one validator at its own creation.
      this.provideExpressionValidatorProvider = ExpressionValidatorModule_ProvideExpressionValidatorFactory.create(expressionValidatorModuleParam);
      // The update family takes a validator as well as the auth wiring.
      this.updateGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_UpdateGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.lazyUpdateGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_LazyUpdateGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.viewGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_ViewGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
    }

    private void initialize3(final AuthContextModule authContextModuleParam,
        final ExpressionValidatorModule expressionValidatorModuleParam,
        final NoConsoleSessionModule noConsoleSessionModuleParam,
        final ExecutionContextUnitTestModule executionContextUnitTestModuleParam,
        final ServerConfig withServerConfigParam, final PrintStream withOutParam,
        final PrintStream withErrParam, final AuthorizationProvider withAuthorizationProviderParam) {
      // Continues the memoized operations started in initialize2, using the same wiring and
      // validator providers.
      this.updateViewGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_UpdateViewGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.selectGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_SelectGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      // Head-by and tail-by take the validator; plain head and tail below do not.
      this.headByGrpcImplProvider = DoubleCheck.provider(HeadOrTailByGrpcImpl_HeadByGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.tailByGrpcImplProvider = DoubleCheck.provider(HeadOrTailByGrpcImpl_TailByGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.headGrpcImplProvider = DoubleCheck.provider(HeadOrTailGrpcImpl_HeadGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.tailGrpcImplProvider = DoubleCheck.provider(HeadOrTailGrpcImpl_TailGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.ungroupGrpcImplProvider = DoubleCheck.provider(UngroupGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.comboAggregateGrpcImplProvider = DoubleCheck.provider(ComboAggregateGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.aggregateAllGrpcImplProvider = DoubleCheck.provider(AggregateAllGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Aggregate takes the validator, while combo-aggregate and aggregate-all above take only the
      // auth wiring.
      this.aggregateGrpcImplProvider = DoubleCheck.provider(AggregateGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      // Cross, exact, left and natural joins take only the auth wiring.
      this.crossJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_CrossJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.exactJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_ExactJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.leftJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_LeftJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.naturalJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_NaturalJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Filter and unstructured filter both take the validator.
      this.filterTableGrpcImplProvider = DoubleCheck.provider(FilterTableGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.unstructuredFilterTableGrpcImplProvider = DoubleCheck.provider(UnstructuredFilterTableGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.snapshotTableGrpcImplProvider = DoubleCheck.provider(SnapshotTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.snapshotWhenTableGrpcImplProvider = DoubleCheck.provider(SnapshotWhenTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.sortTableGrpcImplProvider = DoubleCheck.provider(SortTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.dropColumnsGrpcImplProvider = DoubleCheck.provider(DropColumnsGrpcImpl_Factory.create(provideAuthWiringProvider));
      // The remaining join operations, as-of, aj, raj, multi and range, take only the auth wiring.
      this.asOfJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_AsOfJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.ajGrpcImplProvider = DoubleCheck.provider(AjRajGrpcImpl_AjGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.rajGrpcImplProvider = DoubleCheck.provider(AjRajGrpcImpl_RajGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.multiJoinGrpcImplProvider = DoubleCheck.provider(MultiJoinGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.rangeJoinGrpcImplProvider = DoubleCheck.provider(RangeJoinGrpcImpl_Factory.create(provideAuthWiringProvider));
    }

    private void initialize4(final AuthContextModule authContextModuleParam,
        final ExpressionValidatorModule expressionValidatorModuleParam,
        final NoConsoleSessionModule noConsoleSessionModuleParam,
        final ExecutionContextUnitTestModule executionContextUnitTestModuleParam,
        final ServerConfig withServerConfigParam, final PrintStream withOutParam,
        final PrintStream withErrParam, final AuthorizationProvider withAuthorizationProviderParam) {
      // The last memoized operations; update-by alone in this group takes the validator.
      this.applyPreviewColumnsGrpcImplProvider = DoubleCheck.provider(ApplyPreviewColumnsGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.createInputTableGrpcImplProvider = DoubleCheck.provider(CreateInputTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.updateByGrpcImplProvider = DoubleCheck.provider(UpdateByGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.whereInGrpcImplProvider = DoubleCheck.provider(WhereInGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.columnStatisticsGrpcImplProvider = DoubleCheck.provider(ColumnStatisticsGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.sliceGrpcImplProvider = DoubleCheck.provider(SliceGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Captures the shared error transformer; factoryProvider3 wraps it as
      // ExportedTableUpdateListener.Factory.
      this.exportedTableUpdateListenerProvider = ExportedTableUpdateListener_Factory.create(recordingErrorTransformerProvider);
      this.factoryProvider3 = ExportedTableUpdateListener_Factory_Impl.createFactoryProvider(exportedTableUpdateListenerProvider);
      // Memoized cache initializer passed to the no-language session.
      this.bindScriptSessionCacheInitProvider = DoubleCheck.provider(ConsoleModule_BindScriptSessionCacheInitFactory.create());
      // Unscoped; the no-language session shares the memoized update graph and operation
      // initializer.
      this.bindNoLanguageSessionProvider = NoConsoleSessionModule_BindNoLanguageSessionFactory.create(noConsoleSessionModuleParam, provideUpdateGraphProvider, provideOperationInitializerProvider, bindScriptSessionCacheInitProvider);
      // Exposes the no-language session as a ScriptSession; this is the only entry the session map
      // below holds.
      this.bindScriptSessionProvider = NoConsoleSessionModule_BindScriptSessionFactory.create(noConsoleSessionModuleParam, bindNoLanguageSessionProvider);
      // builder(1) sizes the map for one entry; the value stays a provider until looked up.
      this.mapOfStringAndProviderOfScriptSessionProvider = MapProviderFactory.<String, ScriptSession>builder(1).put("none", bindScriptSessionProvider).build();
      // Memoized, so at most one ScriptSession comes from the map no matter how many consumers
      // ask.
      this.provideScriptSessionProvider = DoubleCheck.provider(ScriptSessionModule_ProvideScriptSessionFactory.create(mapOfStringAndProviderOfScriptSessionProvider));
      // builder(0, 1): only the console module's completion collection.
      this.setOfCustomCompletionFactoryProvider = SetFactory.<CustomCompletion.Factory>builder(0, 1).addCollectionProvider(ConsoleModule_PrimeCustomCompletionsFactory.create()).build();
      // Memoized console service over the shared router, session service, script session and
      // Scheduler; the log buffer comes from a factory created inline here.
      this.consoleServiceGrpcImplProvider = DoubleCheck.provider(ConsoleServiceGrpcImpl_Factory.create(ticketRouterProvider, sessionServiceProvider, provideScriptSessionProvider, provideSchedulerProvider, LogModule_ProvidesLogBufferFactory.create(), setOfCustomCompletionFactoryProvider));
      // Unscoped; shares the session service, ticket router, ObjectTypes and error transformer
      // with the rest of the graph.
      this.objectServiceGrpcImplProvider = ObjectServiceGrpcImpl_Factory.create(sessionServiceProvider, ticketRouterProvider, objectTypesProvider, typeLookupProvider, recordingErrorTransformerProvider);
      this.objectServiceGrpcBindingProvider = DoubleCheck.provider(ObjectServiceGrpcBinding_Factory.create(withAuthorizationProvider2, objectServiceGrpcImplProvider, sessionServiceProvider));
      // Memoized session interceptor placed second in the interceptor set.
      this.sessionServiceInterceptorProvider = DoubleCheck.provider(SessionServiceGrpcImpl_SessionServiceInterceptor_Factory.create(sessionServiceProvider, recordingErrorTransformerProvider));
      // Memoized state interceptor that both the server's interceptor set and the test receive.
      this.rpcServerStateInterceptorProvider = DoubleCheck.provider(RpcServerStateInterceptor_Factory.create());
      // Each stream is wrapped once; only providesStreamToRealProvider reads them.
      this.withOutProvider = InstanceFactory.create(withOutParam);
      this.withErrProvider = InstanceFactory.create(withErrParam);
      // Unscoped, but read only through the memoized standard stream state, so the real streams
      // receiver is created once in practice.
      this.providesStreamToRealProvider = LogModule_ProvidesStreamToRealFactory.create(withOutProvider, withErrProvider);
      // Memoized receiver that writes into the log buffer from the log module.
      this.providesStreamToLogBufferProvider = DoubleCheck.provider(LogModule_ProvidesStreamToLogBufferFactory.create(LogModule_ProvidesLogBufferFactory.create()));
      // builder(2, 0): two single receivers and no collection.
      this.setOfStandardStreamReceiverProvider = SetFactory.<StandardStreamReceiver>builder(2, 0).addProvider(providesStreamToRealProvider).addProvider(providesStreamToLogBufferProvider).build();
      // Creating this state builds the receiver set, which in turn creates both receivers.
      this.providesStandardStreamStateProvider = DoubleCheck.provider(LogModule_ProvidesStandardStreamStateFactory.create(setOfStandardStreamReceiverProvider));
    }

    private void initialize5(final AuthContextModule authContextModuleParam,
        final ExpressionValidatorModule expressionValidatorModuleParam,
        final NoConsoleSessionModule noConsoleSessionModuleParam,
        final ExecutionContextUnitTestModule executionContextUnitTestModuleParam,
        final ServerConfig withServerConfigParam, final PrintStream withOutParam,
        final PrintStream withErrParam, final AuthorizationProvider withAuthorizationProviderParam) {
      // builder(0, 1): only the logger sink setups from the log module.
      this.setOfInitSinkProvider = SetFactory.<InitSink>builder(0, 1).addCollectionProvider(LogModule_ProvidesLoggerSinkSetupsFactory.create()).build();
      // Memoized LogInit; the server receives it as a provider, so log setup happens only when
      // that provider is first read.
      this.logInitProvider = DoubleCheck.provider(LogInit_Factory.create(providesStandardStreamStateProvider, LogModule_ProvidesLogBufferFactory.create(), LogModule_ProvidesLogSinkFactory.create(), setOfInitSinkProvider));
      // Calendars come from the configuration module as one collection; the server receives the
      // set provider, not the set.
      this.setOfBusinessCalendarProvider = SetFactory.<BusinessCalendar>builder(0, 1).addCollectionProvider(CalendarsFromConfigurationModule_ProvidesCalendarsFromConfigurationFactory.create()).build();
      // Unscoped resolver over the shared application ticket resolver.
      this.applicationResolverProvider = ApplicationResolver_Factory.create(applicationTicketResolverProvider);
      // Memoized allocator shared by sessionFactoryCreator() calls and
      // sessionFactoryCreatorProvider.
      this.providesAllocatorProvider = DoubleCheck.provider(BarrageClientModule_ProvidesAllocatorFactory.create());
      // Provider form of the client SSL config; sSLConfig() derives its own copy from the same
      // ServerConfig.
      this.providesSSLConfigForClientProvider = SslConfigModule_ProvidesSSLConfigForClientFactory.create(withServerConfigProvider);
      this.providesClientChannelFactoryProvider = ClientChannelFactoryModule_ProvidesClientChannelFactoryFactory.create(providesSSLConfigForClientProvider, SelnerexApiServerTestBase_TestClientChannelFactoryModule_ProvidesUserAgentFactory.create());
      // Unscoped; BarrageTableResolver is its only consumer here.
      this.sessionFactoryCreatorProvider = SessionFactoryCreator_Factory.create(providesSchedulerProvider, providesAllocatorProvider, providesClientChannelFactoryProvider);
      // Memoized, so the URI resolver set holds one BarrageTableResolver and the creator it got at
      // first get.
      this.barrageTableResolverProvider = DoubleCheck.provider(BarrageTableResolver_Factory.create(sessionFactoryCreatorProvider));
      // builder(5, 0): query scope, application, barrage, CSV and Parquet resolvers, all as single
      // providers.
      this.setOfUriResolverProvider = SetFactory.<UriResolver>builder(5, 0).addProvider(QueryScopeResolver_Factory.create()).addProvider(applicationResolverProvider).addProvider(barrageTableResolverProvider).addProvider(CsvTableResolver_Factory.create()).addProvider(ParquetTableResolver_Factory.create()).build();
      // Memoized UriResolvers built from the five-resolver set; the server receives this one
      // instance.
      this.bindResolversProvider = DoubleCheck.provider(UriModule_BindResolversFactory.create(setOfUriResolverProvider));
      // Unscoped: each get() returns a new builder, so settings made on one channel's builder do
      // not reach the next.
      this.channelBuilderProvider = ServerBuilderInProcessModule_ChannelBuilderFactory.create(serverNameProvider);
    }

    /**
     * Each call builds a new SelnerexApiServer for the instance while all memoized values are
     * shared, so two injections from one component give two servers over one update graph,
     * scheduler and session service.
     */
    @Override
    public void injectFields(SelnerexApiServerTestBase instance) {
      injectSelnerexApiServerTestBase(instance);
    }

    @CanIgnoreReturnValue
    private SelnerexApiServerTestBase injectSelnerexApiServerTestBase(
        SelnerexApiServerTestBase instance) {
      // The execution context is fetched first, so it exists before building the server pulls in
      // the rest of the graph.
      SelnerexApiServerTestBase_MembersInjector.injectExecutionContext(instance, provideExecutionContextProvider.get());
      // Building the server creates the update graph, scheduler, session service and gRPC server
      // if they do not exist yet.
      SelnerexApiServerTestBase_MembersInjector.injectServer(instance, selnerexApiServer());
      // The same recording transformer the services and interceptors were wired with, so the test
      // and the server refer to one object.
      SelnerexApiServerTestBase_MembersInjector.injectErrorTransformer(instance, recordingErrorTransformerProvider.get());
      // The memoized Scheduler the server received, through the DelegatingImpl cast.
      SelnerexApiServerTestBase_MembersInjector.injectScheduler(instance, delegatingImpl());
      // The memoized script session provider itself, so the test resolves the same session as the
      // server and console.
      SelnerexApiServerTestBase_MembersInjector.injectScriptSessionProvider(instance, provideScriptSessionProvider);
      // Unscoped, so each builder the test takes from it is independent of earlier ones.
      SelnerexApiServerTestBase_MembersInjector.injectManagedChannelBuilderProvider(instance, channelBuilderProvider);
      // The same interceptor instance that grpcServer() put into the server's interceptor set.
      SelnerexApiServerTestBase_MembersInjector.injectServerStateInterceptor(instance, rpcServerStateInterceptorProvider.get());
      return instance;
    }
  }
}
