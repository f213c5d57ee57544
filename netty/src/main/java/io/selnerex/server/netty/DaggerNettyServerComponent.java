/*
 * Wires the Netty-hosted API server's object graph with Dagger. A builder collects two optional
 * print streams plus a required Netty config and authorization provider, and the component turns
 * them into a SelnerexApiServer. The constructor's initialize step builds a chain of providers;
 * those wrapped in DoubleCheck are created once per component on first use and then shared, such
 * as the scheduler, session service, ticket router and the table operations. Helper methods build
 * the remaining pieces fresh on each call, such as most gRPC service bindings, the service and
 * interceptor sets, logging and plugin setup. getServer combines both kinds, so it relies on
 * initialize having already filled every provider field.
 */
package io.selnerex.server.netty;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.selnerex.appmode.ApplicationState;
import io.selnerex.auth.AuthenticationRequestHandler;
import io.selnerex.auth.codegen.impl.InputTableServiceContextualAuthWiring;
import io.selnerex.auth.codegen.impl.PartitionedTableServiceContextualAuthWiring;
import io.selnerex.auth.codegen.impl.TableServiceContextualAuthWiring;
import io.selnerex.base.system.StandardStreamReceiver;
import io.selnerex.base.system.StandardStreamState;
import io.selnerex.base.system.StreamToPrintStreams;
import io.selnerex.client.impl.BarrageFactoryBuilderModule_ProvidesFactoryBuilderFactory;
import io.selnerex.engine.context.ExecutionContext;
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
import io.selnerex.proto.backplane.grpc.BatchTableRequest.Operation.OpCase;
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
import io.selnerex.server.arrow.ArrowModule_ProvideListenerAdapterFactory;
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
import io.selnerex.server.auth.AuthorizationProvider;
import io.selnerex.server.barrage.BarrageClientModule_ProvidesAllocatorFactory;
import io.selnerex.server.barrage.BarrageClientModule_ProvidesSchedulerFactory;
import io.selnerex.server.barrage.BarrageMessageProducer;
import io.selnerex.server.barrage.BarrageMessageProducer_Operation_Factory;
import io.selnerex.server.barrage.BarrageMessageProducer_Operation_Factory_Impl;
import io.selnerex.extensions.barrage.BarrageStreamGenerator;
import io.selnerex.server.barrage.BarrageStreamGenerator_Factory_Factory;
import io.selnerex.server.config.ConfigServiceGrpcImpl;
import io.selnerex.server.config.ConfigServiceModule_BindConfigServiceGrpcImplFactory;
import io.selnerex.server.console.ConsoleServiceGrpcBinding;
import io.selnerex.server.console.ConsoleServiceGrpcImpl;
import io.selnerex.server.console.ConsoleServiceGrpcImpl_Factory;
import io.selnerex.server.console.ScopeTicketResolver;
import io.selnerex.server.console.ScopeTicketResolver_Factory;
import io.selnerex.server.console.SessionToExecutionStateModule_BindExecutionContextFactory;
import io.selnerex.server.console.groovy.GroovyConsoleSessionModule;
import io.selnerex.server.console.groovy.GroovyConsoleSessionModule_BindGroovySessionFactory;
import io.selnerex.server.console.groovy.GroovyConsoleSessionModule_BindScriptSessionFactory;
import io.selnerex.server.console.groovy.InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory;
import io.selnerex.server.console.python.PythonConsoleSessionModule;
import io.selnerex.server.console.python.PythonConsoleSessionModule_BindPythonSessionFactory;
import io.selnerex.server.console.python.PythonConsoleSessionModule_BindScriptSessionFactory;
import io.selnerex.server.console.python.PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory;
import io.selnerex.server.healthcheck.HealthCheckModule;
import io.selnerex.server.healthcheck.HealthCheckModule_BindHealthServiceImplFactory;
import io.selnerex.server.healthcheck.HealthCheckModule_BindHealthStatusManagerFactory;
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
import io.selnerex.server.object.ObjectServiceGrpcImpl;
import io.selnerex.server.object.ObjectServiceModule_BindObjectServiceGrpcImplFactory;
import io.selnerex.server.object.TypeLookup;
import io.selnerex.server.object.TypeLookup_Factory;
import io.selnerex.server.partitionedtable.PartitionedTableServiceGrpcImpl;
import io.selnerex.server.partitionedtable.PartitionedTableServiceModule_ProvideAuthWiringFactory;
import io.selnerex.server.plugin.PluginRegistration;
import io.selnerex.server.plugin.PluginRegistrationVisitor_Factory;
import io.selnerex.server.plugin.python.PythonPluginsRegistration;
import io.selnerex.server.plugin.type.ObjectTypes;
import io.selnerex.server.plugin.type.ObjectTypes_Factory;
import io.selnerex.server.runner.SelnerexApiConfigModule_ProvidesSSLConfigForClientFactory;
import io.selnerex.server.runner.SelnerexApiConfigModule_ProvidesSchedulerPoolSizeFactory;
import io.selnerex.server.runner.SelnerexApiConfigModule_ProvidesSessionTokenExpireTmMsFactory;
import io.selnerex.server.runner.SelnerexApiServer;
import io.selnerex.server.runner.SelnerexApiServerModule;
import io.selnerex.server.runner.SelnerexApiServerModule_PrimeInterceptorsFactory;
import io.selnerex.server.runner.SelnerexApiServerModule_PrimeServicesFactory;
import io.selnerex.server.runner.SelnerexApiServerModule_ProvideSchedulerFactory;
import io.selnerex.server.runner.SelnerexApiServerModule_ProvideScriptSessionFactory;
import io.selnerex.server.runner.SelnerexApiServerModule_ProvideUpdateGraphFactory;
import io.selnerex.server.runner.SelnerexApiServerModule_ProvideUpdateGraphProcessorFactory;
import io.selnerex.server.runner.GrpcServer;
import io.selnerex.server.session.ExportTicketResolver;
import io.selnerex.server.session.ExportTicketResolver_Factory;
import io.selnerex.server.session.SessionModule_BindErrorTransformerFactory;
import io.selnerex.server.session.SessionModule_BindSessionServiceGrpcImplFactory;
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
import io.selnerex.server.table.TableModule_ProvideAuthWiringFactory;
import io.selnerex.server.table.TableServiceGrpcImpl;
import io.selnerex.server.table.inputtables.InputTableModule_ProvideAuthWiringFactory;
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
import io.selnerex.server.table.ops.RunChartDownsampleGrpcImpl;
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
import io.selnerex.server.table.ops.WhereInGrpcImpl;
import io.selnerex.server.table.ops.WhereInGrpcImpl_Factory;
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
import io.selnerex.ssl.config.SSLConfig;
import io.selnerex.uri.resolver.UriResolver;
import io.selnerex.uri.resolver.UriResolvers;
import io.grpc.BindableService;
import io.grpc.ServerInterceptor;
import io.grpc.protobuf.services.HealthStatusManager;

import java.io.PrintStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import org.apache.arrow.memory.BufferAllocator;

/**
 * Holds no state of its own; its only entry point is the static builder, and all wiring lives in
 * the nested component implementation.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNettyServerComponent {
  // Private so that a component can only be obtained through builder(), which enforces the
  // required inputs before any wiring happens.
  private DaggerNettyServerComponent() {
  }

  public static NettyServerComponent.Builder builder() {
    // Each call returns an independent builder, so separate builds produce separate components
    // that share no singletons.
    return new Builder();
  }

  // Collects the four bound instances; two are optional and two are mandatory, and the mandatory
  // ones are checked once more in build.
  private static final class Builder implements NettyServerComponent.Builder {
    /**
     * May stay null if withOut is never called or is called with null; the component accepts that
     * through a nullable instance factory.
     */
    private PrintStream withOut;

    private PrintStream withErr;

    private NettyConfig withNettyConfig;

    private AuthorizationProvider withAuthorizationProvider;

    /**
     * Unlike the config and authorization setters, this does no null check, so passing null is
     * allowed and simply records no stream.
     */
    @Override
    public Builder withOut(PrintStream out) {
      this.withOut = out;
      return this;
    }

    /**
     * Same rules as withOut: null is accepted and later handed on unchanged to the stream-to-real
     * provider.
     */
    @Override
    public Builder withErr(PrintStream err) {
      this.withErr = err;
      return this;
    }

    @Override
    public Builder withNettyConfig(NettyConfig config) {
      // Rejects null at once with a NullPointerException, so a null config fails here rather than
      // deep inside initialize.
      this.withNettyConfig = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder withAuthorizationProvider(AuthorizationProvider authorizationProvider) {
      // Null fails here immediately; every auth wiring, ticket resolver and service binding in the
      // component depends on this instance.
      this.withAuthorizationProvider = Preconditions.checkNotNull(authorizationProvider);
      return this;
    }

    /**
     * Fails with an IllegalStateException naming the missing type if withNettyConfig or
     * withAuthorizationProvider was never called; the print streams have no such check.
     */
    @Override
    public NettyServerComponent build() {
      Preconditions.checkBuilderRequirement(withNettyConfig, NettyConfig.class);
      Preconditions.checkBuilderRequirement(withAuthorizationProvider, AuthorizationProvider.class);
      // New module instances are created on every build, so module state, such as the health check
      // module's, is never shared between components.
      return new NettyServerComponentImpl(new SelnerexApiServerModule(), new AuthContextModule(), new HealthCheckModule(), new PythonConsoleSessionModule(), new GroovyConsoleSessionModule(), withOut, withErr, withNettyConfig, withAuthorizationProvider);
    }
  }

  // Owns every provider for one server graph; singletons live in the DoubleCheck-wrapped fields,
  // and everything else is rebuilt by the helper methods on each request.
  private static final class NettyServerComponentImpl implements NettyServerComponent {
    private final NettyServerComponentImpl nettyServerComponentImpl = this;

    private Provider<NettyConfig> withNettyConfigProvider;

    /**
     * Unscoped, so every get reads the pool size from the config again rather than caching it.
     */
    private Provider<Integer> providesSchedulerPoolSizeProvider;

    /**
     * The engine-side Scheduler singleton used by session state, the session service, the
     * application service, time tables and barrage operations; it is distinct from
     * providesSchedulerProvider.
     */
    private Provider<Scheduler> provideSchedulerProvider;

    /**
     * Single ObjectTypes instance shared by both script sessions, every TypeLookup, and the plugin
     * registration visitor.
     */
    private Provider<ObjectTypes> objectTypesProvider;

    /**
     * Starts as an empty DelegateFactory because the script sessions need it before the
     * application service itself can be built; initialize fills in its delegate later.
     */
    private Provider<ApplicationServiceGrpcImpl> applicationServiceGrpcImplProvider;

    private Provider<PythonSelnerexSession> bindPythonSessionProvider;

    /**
     * Python's ScriptSession binding; bindScriptSessionProvider2 below is the Groovy one, and both
     * are reached only through the language-keyed map.
     */
    private Provider<ScriptSession> bindScriptSessionProvider;

    private Provider<GroovySelnerexSession> bindGroovySessionProvider;

    private Provider<ScriptSession> bindScriptSessionProvider2;

    /**
     * Maps a language name to a provider rather than to a session, so neither session has to exist
     * just because the map does.
     */
    private Provider<Map<String, Provider<ScriptSession>>> mapOfStringAndProviderOfScriptSessionProvider;

    /**
     * The one shared ScriptSession, chosen from the language map and then memoized, so every
     * consumer sees the same session.
     */
    private Provider<ScriptSession> provideScriptSessionProvider;

    /**
     * Wraps the same AuthorizationProvider instance as the withAuthorizationProvider field, in
     * Provider form for factories that take providers.
     */
    private Provider<AuthorizationProvider> withAuthorizationProvider2;

    /**
     * Unscoped: every get builds the execution context from the current script session and
     * authorization provider.
     */
    private Provider<ExecutionContext> bindExecutionContextProvider;

    /**
     * Kept with its concrete factory type because SessionState_Factory_Impl needs it to produce
     * the assisted SessionState.Factory.
     */
    private SessionState_Factory sessionStateProvider;

    /**
     * Assisted factory handed to SessionService, which uses it to create per-session SessionState
     * objects sharing the scheduler and execution context provider.
     */
    private Provider<SessionState.Factory> factoryProvider;

    private Provider<Long> providesSessionTokenExpireTmMsProvider;

    /**
     * Unscoped, so SessionService and the Flight service each receive their own map from the auth
     * context module.
     */
    private Provider<Map<String, AuthenticationRequestHandler>> bindAuthHandlerMapProvider;

    private Provider<SessionService> sessionServiceProvider;

    private Provider<TypeLookup> typeLookupProvider;

    private Provider<ApplicationTicketResolver> applicationTicketResolverProvider;

    private Provider<ExportTicketResolver> exportTicketResolverProvider;

    private Provider<ScopeTicketResolver> scopeTicketResolverProvider;

    /**
     * Collects exactly three resolvers: application, export and scope, each itself a singleton.
     */
    private Provider<Set<TicketResolver>> setOfTicketResolverProvider;

    private Provider<TicketRouter> ticketRouterProvider;

    private Provider<FilesystemStorageServiceGrpcImpl> filesystemStorageServiceGrpcImplProvider;

    private Provider<HealthStatusManager> bindHealthStatusManagerProvider;

    /**
     * A ScheduledExecutorService from the barrage client module, used by the Flight service and
     * the barrage table resolver, separate from the engine Scheduler above.
     */
    private Provider<ScheduledExecutorService> providesSchedulerProvider;

    /**
     * Singleton stream-generator factory shared by every barrage message producer operation.
     */
    private Provider<BarrageStreamGenerator.Factory> factoryProvider2;

    private BarrageMessageProducer_Operation_Factory operationProvider;

    /**
     * Assisted factory for barrage operations; the scheduler, error transformer and
     * stream-generator factory are fixed here, and the remaining arguments come from each caller.
     */
    private Provider<BarrageMessageProducer.Operation.Factory> factoryProvider3;

    private ArrowFlightUtil_DoExchangeMarshaller_Factory doExchangeMarshallerProvider;

    /**
     * Assisted factory the Flight service uses to create a DoExchange marshaller, with the ticket
     * router and adapters already bound.
     */
    private Provider<ArrowFlightUtil.DoExchangeMarshaller.Factory> factoryProvider4;

    /**
     * A single Flight service implementation is shared by both the plain and the browser Flight
     * bindings below.
     */
    private Provider<FlightServiceGrpcImpl> flightServiceGrpcImplProvider;

    private Provider<FlightServiceGrpcBinding> flightServiceGrpcBindingProvider;

    private Provider<BrowserFlightServiceGrpcBinding> browserFlightServiceGrpcBindingProvider;

    /**
     * Unscoped provider of table auth wiring; each memoized table operation gets its wiring from
     * here once, when that operation is first built.
     */
    private Provider<TableServiceContextualAuthWiring> provideAuthWiringProvider;

    private Provider<EmptyTableGrpcImpl> emptyTableGrpcImplProvider;

    /**
     * Singleton update-graph processor, shared by the table operations that need it, the
     * partitioned table service and the server itself.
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

    private Provider<WhereInGrpcImpl> whereInGrpcImplProvider;

    private Provider<ConsoleServiceGrpcImpl> consoleServiceGrpcImplProvider;

    private Provider<SessionServiceGrpcImpl.AuthServerInterceptor> authServerInterceptorProvider;

    /**
     * Nullable providers, since the builder never requires either stream; a null here passes
     * straight through to the stream-to-real provider.
     */
    private Provider<PrintStream> withOutProvider;

    private Provider<PrintStream> withErrProvider;

    private Provider<StreamToPrintStreams> providesStreamToRealProvider;

    private Provider<StreamToLogBuffer> providesStreamToLogBufferProvider;

    /**
     * Combines exactly two receivers: the real print streams and the log buffer.
     */
    private Provider<Set<StandardStreamReceiver>> setOfStandardStreamReceiverProvider;

    private Provider<StandardStreamState> providesStandardStreamStateProvider;

    private Provider<QueryScopeResolver> queryScopeResolverProvider;

    private Provider<ApplicationResolver> applicationResolverProvider;

    private Provider<BufferAllocator> providesAllocatorProvider;

    private Provider<SSLConfig> providesSSLConfigForClientProvider;

    private Provider<BarrageTableResolver> barrageTableResolverProvider;

    /**
     * Five resolvers feed the URI resolver set: query scope, application, barrage table, CSV and
     * Parquet.
     */
    private Provider<Set<UriResolver>> setOfUriResolverProvider;

    private Provider<UriResolvers> bindResolversProvider;

    /**
     * Kept past initialize because bindHealthServiceImpl calls an instance method on this module
     * each time a service set is built.
     */
    private final HealthCheckModule healthCheckModule;

    /**
     * Kept so getServer can ask the module for a fresh authentication handler map.
     */
    private final AuthContextModule authContextModule;

    /**
     * Kept as a plain field for grpcServer and getServer; initialize separately wraps the same
     * object in withNettyConfigProvider.
     */
    private final NettyConfig withNettyConfig;

    private final AuthorizationProvider withAuthorizationProvider;

    /**
     * The Python, Groovy and API server modules are used only while initialize runs, so only the
     * health and auth modules and the two required inputs are stored.
     */
    private NettyServerComponentImpl(SelnerexApiServerModule selnerexApiServerModuleParam,
        AuthContextModule authContextModuleParam, HealthCheckModule healthCheckModuleParam,
        PythonConsoleSessionModule pythonConsoleSessionModuleParam,
        GroovyConsoleSessionModule groovyConsoleSessionModuleParam, PrintStream withOutParam,
        PrintStream withErrParam, NettyConfig withNettyConfigParam,
        AuthorizationProvider withAuthorizationProviderParam) {

      this.withNettyConfig = withNettyConfigParam;
      this.withAuthorizationProvider = withAuthorizationProviderParam;
      this.healthCheckModule = healthCheckModuleParam;
      this.authContextModule = authContextModuleParam;
      // The fields above must be assigned before any helper method runs, because the helpers read
      // them directly, not through providers.
      initialize(selnerexApiServerModuleParam, authContextModuleParam, healthCheckModuleParam, pythonConsoleSessionModuleParam, groovyConsoleSessionModuleParam, withOutParam, withErrParam, withNettyConfigParam, withAuthorizationProviderParam);

    }

    /**
     * By now the DelegateFactory has its delegate, so get returns the memoized application
     * service; the module then wraps it with the authorization provider into a BindableService.
     */
    private BindableService bindApplicationServiceImpl() {
      return AppModeModule_BindApplicationServiceImplFactory.bindApplicationServiceImpl(withAuthorizationProvider, applicationServiceGrpcImplProvider.get());
    }

    /**
     * Not memoized: every call creates a new SessionServiceGrpcImpl around the shared session
     * service and ticket router.
     */
    private SessionServiceGrpcImpl sessionServiceGrpcImpl() {
      return new SessionServiceGrpcImpl(sessionServiceProvider.get(), ticketRouterProvider.get());
    }

    /**
     * The freshly built gRPC implementation is passed through the session module, which pairs it
     * with the authorization provider.
     */
    private BindableService bindSessionServiceGrpcImpl() {
      return SessionModule_BindSessionServiceGrpcImplFactory.bindSessionServiceGrpcImpl(withAuthorizationProvider, sessionServiceGrpcImpl());
    }

    /**
     * Built directly on each call, separate from typeLookupProvider, though both read the same
     * singleton ObjectTypes.
     */
    private TypeLookup typeLookup() {
      return new TypeLookup(objectTypesProvider.get());
    }

    /**
     * New on each call; it shares the session service, ticket router and ObjectTypes singletons,
     * but gets a freshly built TypeLookup.
     */
    private ObjectServiceGrpcImpl objectServiceGrpcImpl() {
      return new ObjectServiceGrpcImpl(sessionServiceProvider.get(), ticketRouterProvider.get(), objectTypesProvider.get(), typeLookup());
    }

    private BindableService bindObjectServiceGrpcImpl() {
      return ObjectServiceModule_BindObjectServiceGrpcImplFactory.bindObjectServiceGrpcImpl(withAuthorizationProvider, objectServiceGrpcImpl());
    }

    /**
     * The filesystem storage implementation is a singleton, so repeated service sets wrap the same
     * instance.
     */
    private BindableService bindStorageServiceGrpcImpl() {
      return FilesystemStorageServiceModule_BindStorageServiceGrpcImplFactory.bindStorageServiceGrpcImpl(withAuthorizationProvider, filesystemStorageServiceGrpcImplProvider.get());
    }

    /**
     * New on each call; its only dependency is the shared session service.
     */
    private ConfigServiceGrpcImpl configServiceGrpcImpl() {
      return new ConfigServiceGrpcImpl(sessionServiceProvider.get());
    }

    private BindableService bindConfigServiceGrpcImpl() {
      return ConfigServiceModule_BindConfigServiceGrpcImplFactory.bindConfigServiceGrpcImpl(withAuthorizationProvider, configServiceGrpcImpl());
    }

    /**
     * Uses the health module instance held in a field, together with the singleton
     * HealthStatusManager, so every health binding reports through one manager.
     */
    private BindableService bindHealthServiceImpl() {
      return HealthCheckModule_BindHealthServiceImplFactory.bindHealthServiceImpl(healthCheckModule, withAuthorizationProvider, bindHealthStatusManagerProvider.get());
    }

    /**
     * Calls the module method directly on every use rather than going through
     * provideAuthWiringProvider, so the table service and the three unmemoized operations each get
     * their own call.
     */
    private TableServiceContextualAuthWiring tableServiceContextualAuthWiring() {
      return TableModule_ProvideAuthWiringFactory.provideAuthWiring(withAuthorizationProvider);
    }

    /**
     * Built directly instead of memoized, so each map built below holds a new flatten operation.
     */
    private FlattenTableGrpcImpl flattenTableGrpcImpl() {
      return new FlattenTableGrpcImpl(tableServiceContextualAuthWiring());
    }

    /**
     * Like flatten, created through newInstance on every call, never cached.
     */
    private RunChartDownsampleGrpcImpl runChartDownsampleGrpcImpl() {
      return RunChartDownsampleGrpcImpl_Factory.newInstance(tableServiceContextualAuthWiring());
    }

    /**
     * Also rebuilt on every call; the map's other 29 operations come from memoized providers.
     */
    private FetchTableGrpcImpl fetchTableGrpcImpl() {
      return FetchTableGrpcImpl_Factory.newInstance(tableServiceContextualAuthWiring());
    }

    /**
     * Maps all 32 batch op cases to their handlers, for example OpCase.SORT to the shared
     * SortTableGrpcImpl. ImmutableMap.Builder throws on a duplicate key at build(), so a repeated
     * OpCase fails here. FLATTEN, RUN_CHART_DOWNSAMPLE and FETCH_TABLE get new instances per call,
     * while the other 29 are shared singletons.
     */
    private Map<OpCase, GrpcTableOperation<?>> mapOfOpCaseAndGrpcTableOperationOf() {
      return ImmutableMap.<OpCase, GrpcTableOperation<?>>builderWithExpectedSize(32).put(OpCase.EMPTY_TABLE, emptyTableGrpcImplProvider.get()).put(OpCase.TIME_TABLE, timeTableGrpcImplProvider.get()).put(OpCase.MERGE, mergeTablesGrpcImplProvider.get()).put(OpCase.SELECT_DISTINCT, selectDistinctGrpcImplProvider.get()).put(OpCase.UPDATE, updateGrpcImplProvider.get()).put(OpCase.LAZY_UPDATE, lazyUpdateGrpcImplProvider.get()).put(OpCase.VIEW, viewGrpcImplProvider.get()).put(OpCase.UPDATE_VIEW, updateViewGrpcImplProvider.get()).put(OpCase.SELECT, selectGrpcImplProvider.get()).put(OpCase.HEAD_BY, headByGrpcImplProvider.get()).put(OpCase.TAIL_BY, tailByGrpcImplProvider.get()).put(OpCase.HEAD, headGrpcImplProvider.get()).put(OpCase.TAIL, tailGrpcImplProvider.get()).put(OpCase.UNGROUP, ungroupGrpcImplProvider.get()).put(OpCase.COMBO_AGGREGATE, comboAggregateGrpcImplProvider.get()).put(OpCase.CROSS_JOIN, crossJoinTablesGrpcImplProvider.get()).put(OpCase.EXACT_JOIN, exactJoinTablesGrpcImplProvider.get()).put(OpCase.LEFT_JOIN, leftJoinTablesGrpcImplProvider.get()).put(OpCase.NATURAL_JOIN, naturalJoinTablesGrpcImplProvider.get()).put(OpCase.FILTER, filterTableGrpcImplProvider.get()).put(OpCase.UNSTRUCTURED_FILTER, unstructuredFilterTableGrpcImplProvider.get()).put(OpCase.SNAPSHOT, snapshotTableGrpcImplProvider.get()).put(OpCase.SORT, sortTableGrpcImplProvider.get()).put(OpCase.DROP_COLUMNS, dropColumnsGrpcImplProvider.get()).put(OpCase.FLATTEN, flattenTableGrpcImpl()).put(OpCase.AS_OF_JOIN, asOfJoinTablesGrpcImplProvider.get()).put(OpCase.RUN_CHART_DOWNSAMPLE, runChartDownsampleGrpcImpl()).put(OpCase.FETCH_TABLE, fetchTableGrpcImpl()).put(OpCase.APPLY_PREVIEW_COLUMNS, applyPreviewColumnsGrpcImplProvider.get()).put(OpCase.CREATE_INPUT_TABLE, createInputTableGrpcImplProvider.get()).put(OpCase.UPDATE_BY, updateByGrpcImplProvider.get()).put(OpCase.WHERE_IN, whereInGrpcImplProvider.get()).build();
    }

    /**
     * The op-case map is rebuilt for each table service, so only its three unmemoized entries
     * differ between instances.
     */
    private TableServiceGrpcImpl tableServiceGrpcImpl() {
      return new TableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), tableServiceContextualAuthWiring(), mapOfOpCaseAndGrpcTableOperationOf());
    }

    /**
     * Input-table auth rules come from their own module, separate from the general table auth
     * wiring.
     */
    private InputTableServiceContextualAuthWiring inputTableServiceContextualAuthWiring(
        ) {
      return InputTableModule_ProvideAuthWiringFactory.provideAuthWiring(withAuthorizationProvider);
    }

    private InputTableServiceGrpcImpl inputTableServiceGrpcImpl() {
      // New on each call, with arguments in a different order from the other table services: auth
      // wiring first, then ticket router and session service.
      return new InputTableServiceGrpcImpl(inputTableServiceContextualAuthWiring(), ticketRouterProvider.get(), sessionServiceProvider.get());
    }

    private ConsoleServiceGrpcBinding consoleServiceGrpcBinding() {
      // Wraps the singleton console implementation, so every binding delegates to the same console
      // state.
      return new ConsoleServiceGrpcBinding(withAuthorizationProvider, consoleServiceGrpcImplProvider.get(), sessionServiceProvider.get());
    }

    private PartitionedTableServiceContextualAuthWiring partitionedTableServiceContextualAuthWiring(
        ) {
      // Partitioned tables get their own auth wiring, again taken straight from the authorization
      // provider on each call.
      return PartitionedTableServiceModule_ProvideAuthWiringFactory.provideAuthWiring(withAuthorizationProvider);
    }

    private PartitionedTableServiceGrpcImpl partitionedTableServiceGrpcImpl() {
      // Unlike the other table services, this one also needs the shared update-graph processor.
      return new PartitionedTableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), provideUpdateGraphProcessorProvider.get(), partitionedTableServiceContextualAuthWiring());
    }

    private Set<BindableService> setOfBindableService() {
      // Adds whatever primeServices returns, then twelve further services; ImmutableSet keeps one
      // copy of equal elements, and the expected size only sizes storage. The two Flight bindings
      // are singletons, while the other eleven added entries are built fresh on every call.
      return ImmutableSet.<BindableService>builderWithExpectedSize(13).addAll(SelnerexApiServerModule_PrimeServicesFactory.primeServices()).add(bindApplicationServiceImpl()).add(bindSessionServiceGrpcImpl()).add(bindObjectServiceGrpcImpl()).add(bindStorageServiceGrpcImpl()).add(bindConfigServiceGrpcImpl()).add(bindHealthServiceImpl()).add(flightServiceGrpcBindingProvider.get()).add(browserFlightServiceGrpcBindingProvider.get()).add(tableServiceGrpcImpl()).add(inputTableServiceGrpcImpl()).add(consoleServiceGrpcBinding()).add(partitionedTableServiceGrpcImpl()).build();
    }

    private Set<ServerInterceptor> setOfServerInterceptor() {
      // The authentication interceptor is a singleton, so every interceptor set holds the same
      // instance after the primed interceptors.
      return ImmutableSet.<ServerInterceptor>builderWithExpectedSize(2).addAll(SelnerexApiServerModule_PrimeInterceptorsFactory.primeInterceptors()).add(authServerInterceptorProvider.get()).build();
    }

    private GrpcServer grpcServer() {
      // Passes the config plus freshly built service and interceptor sets to the server-builder
      // factory, so calling it twice builds two service sets.
      return NettyServerModule_ServerBuilderFactory.serverBuilder(withNettyConfig, setOfBindableService(), setOfServerInterceptor());
    }

    private Set<InitSink> setOfInitSink() {
      // copyOf removes duplicate sink setups before LogInit sees them.
      return ImmutableSet.copyOf(LogModule_ProvidesLoggerSinkSetupsFactory.providesLoggerSinkSetups());
    }

    private LogInit logInit() {
      // The standard stream state is a singleton, so repeated LogInit objects wrap the same stream
      // state but are given their own init-sink set.
      return new LogInit(providesStandardStreamStateProvider.get(), LogModule_ProvidesLogBufferFactory.providesLogBuffer(), LogModule_ProvidesLogSinkFactory.providesLogSink(), setOfInitSink());
    }

    private PythonPluginsRegistration pythonPluginsRegistration() {
      // Receives the script-session provider rather than a session, so building the registration
      // does not force the script session to exist.
      return new PythonPluginsRegistration(provideScriptSessionProvider);
    }

    private Set<Registration> setOfRegistration() {
      // Joins the registrations, plugins and object types found by the service loader, plus the
      // Python plugin registration; later entries equal to earlier ones are dropped.
      return ImmutableSet.<Registration>builderWithExpectedSize(4).addAll(PluginModule_ProvidesServiceLoaderRegistrationsFactory.providesServiceLoaderRegistrations()).addAll(PluginModule_ProvidesServiceLoaderPluginsFactory.providesServiceLoaderPlugins()).addAll(PluginModule_ProvidesServiceLoaderObjectTypesFactory.providesServiceLoaderObjectTypes()).add(pythonPluginsRegistration()).build();
    }

    // The visitor type is not accessible from this package
    private Object pluginRegistrationVisitor() {
      // Uses the singleton ObjectTypes, so plugins register against the same type table the
      // sessions and lookups read.
      return PluginRegistrationVisitor_Factory.newInstance(objectTypesProvider.get());
    }

    private PluginRegistration pluginRegistration() {
      // The cast is checked at run time; if the visitor is not a Registration.Callback, a
      // ClassCastException is thrown when the registration is built.
      return new PluginRegistration(setOfRegistration(), (Registration.Callback) pluginRegistrationVisitor());
    }

    private Set<ApplicationState.Factory> setOfFactory() {
      // Application factories found by the service loader are combined with the GC application
      // factory into one deduplicated set.
      return ImmutableSet.<ApplicationState.Factory>builderWithExpectedSize(2).addAll(AppModeModule_ProvidesFactoriesFromServiceLoaderFactory.providesFactoriesFromServiceLoader()).add(ApplicationsModule_ProvidesGcApplicationFactory.providesGcApplication()).build();
    }

    private ApplicationInjector applicationInjector() {
      // Takes the script session lazily as a provider, while the ticket resolver and application
      // service are resolved to their singletons right away.
      return new ApplicationInjector(provideScriptSessionProvider, applicationTicketResolverProvider.get(), applicationServiceGrpcImplProvider.get(), setOfFactory());
    }

    /**
     * Each provider captures the field values of its dependencies at the moment it is created, so
     * every statement must come after the ones whose fields it reads. The only cycle, the script
     * sessions needing the application service, is broken by the DelegateFactory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SelnerexApiServerModule selnerexApiServerModuleParam,
        final AuthContextModule authContextModuleParam,
        final HealthCheckModule healthCheckModuleParam,
        final PythonConsoleSessionModule pythonConsoleSessionModuleParam,
        final GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
        final PrintStream withOutParam, final PrintStream withErrParam,
        final NettyConfig withNettyConfigParam,
        final AuthorizationProvider withAuthorizationProviderParam) {
      // InstanceFactory.create rejects null, which the builder has already ensured for the config.
      this.withNettyConfigProvider = InstanceFactory.create(withNettyConfigParam);
      this.providesSchedulerPoolSizeProvider = SelnerexApiConfigModule_ProvidesSchedulerPoolSizeFactory.create((Provider) withNettyConfigProvider);
      // The update-graph factory is created inline; memoizing the result means a single Scheduler
      // built from one pool-size read.
      this.provideSchedulerProvider = DoubleCheck.provider(SelnerexApiServerModule_ProvideSchedulerFactory.create(SelnerexApiServerModule_ProvideUpdateGraphFactory.create(), providesSchedulerPoolSizeProvider));
      this.objectTypesProvider = DoubleCheck.provider(ObjectTypes_Factory.create());
      // Calling get on this before setDelegate runs would throw an IllegalStateException, so
      // nothing in initialize may call get on it.
      this.applicationServiceGrpcImplProvider = new DelegateFactory<>();
      // Receives the still-empty delegate; this is safe only because the factory stores the
      // provider and does not call it yet.
      this.bindPythonSessionProvider = PythonConsoleSessionModule_BindPythonSessionFactory.create(pythonConsoleSessionModuleParam, objectTypesProvider, applicationServiceGrpcImplProvider, PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory.create());
      this.bindScriptSessionProvider = PythonConsoleSessionModule_BindScriptSessionFactory.create(pythonConsoleSessionModuleParam, bindPythonSessionProvider);
      this.bindGroovySessionProvider = GroovyConsoleSessionModule_BindGroovySessionFactory.create(groovyConsoleSessionModuleParam, objectTypesProvider, applicationServiceGrpcImplProvider, InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory.create());
      this.bindScriptSessionProvider2 = GroovyConsoleSessionModule_BindScriptSessionFactory.create(groovyConsoleSessionModuleParam, bindGroovySessionProvider);
      // Built with capacity 2 under the keys "python" and "groovy"; adding a language needs
      // another put here.
      this.mapOfStringAndProviderOfScriptSessionProvider = (Provider) MapProviderFactory.<String, ScriptSession>builder(2).put("python", bindScriptSessionProvider).put("groovy", bindScriptSessionProvider2).build();
      // Memoized, so whichever session the module picks from the map is created at most once and
      // shared afterwards.
      this.provideScriptSessionProvider = DoubleCheck.provider(SelnerexApiServerModule_ProvideScriptSessionFactory.create(selnerexApiServerModuleParam, mapOfStringAndProviderOfScriptSessionProvider));
      this.withAuthorizationProvider2 = InstanceFactory.create(withAuthorizationProviderParam);
      this.bindExecutionContextProvider = SessionToExecutionStateModule_BindExecutionContextFactory.create(provideScriptSessionProvider, withAuthorizationProvider2);
      // The scheduler and execution context are bound here; the remaining SessionState arguments
      // come from each caller of the assisted factory.
      this.sessionStateProvider = SessionState_Factory.create(provideSchedulerProvider, bindExecutionContextProvider);
      this.factoryProvider = SessionState_Factory_Impl.create(sessionStateProvider);
      // Unscoped, so the token expiry is read from the config on every get, though SessionService
      // is a singleton that reads it once.
      this.providesSessionTokenExpireTmMsProvider = SelnerexApiConfigModule_ProvidesSessionTokenExpireTmMsFactory.create((Provider) withNettyConfigProvider);
      this.bindAuthHandlerMapProvider = AuthContextModule_BindAuthHandlerMapFactory.create(authContextModuleParam);
      // A singleton, so session tokens and state live in one SessionService shared by every gRPC
      // service, the interceptor and the server.
      this.sessionServiceProvider = DoubleCheck.provider(SessionService_Factory.create(provideSchedulerProvider, factoryProvider, providesSessionTokenExpireTmMsProvider, bindAuthHandlerMapProvider));
      this.typeLookupProvider = TypeLookup_Factory.create(objectTypesProvider);
      // Must come after sessionServiceProvider is assigned, since the application service needs
      // it. setDelegate can run only once; a second call throws an IllegalStateException.
      DelegateFactory.setDelegate(applicationServiceGrpcImplProvider, DoubleCheck.provider(ApplicationServiceGrpcImpl_Factory.create(provideSchedulerProvider, sessionServiceProvider, typeLookupProvider)));
      this.applicationTicketResolverProvider = DoubleCheck.provider(ApplicationTicketResolver_Factory.create(withAuthorizationProvider2));
      this.exportTicketResolverProvider = DoubleCheck.provider(ExportTicketResolver_Factory.create(withAuthorizationProvider2));
      this.scopeTicketResolverProvider = DoubleCheck.provider(ScopeTicketResolver_Factory.create(withAuthorizationProvider2, provideScriptSessionProvider));
      // builder(3, 0) declares three single-element providers and no collection providers,
      // matching the three addProvider calls.
      this.setOfTicketResolverProvider = SetFactory.<TicketResolver>builder(3, 0).addProvider(applicationTicketResolverProvider).addProvider(exportTicketResolverProvider).addProvider(scopeTicketResolverProvider).build();
      // The router is memoized, so the resolver set is built once, when the router is first
      // created.
      this.ticketRouterProvider = DoubleCheck.provider(TicketRouter_Factory.create(setOfTicketResolverProvider));
      this.filesystemStorageServiceGrpcImplProvider = DoubleCheck.provider(FilesystemStorageServiceGrpcImpl_Factory.create(sessionServiceProvider));
      this.bindHealthStatusManagerProvider = DoubleCheck.provider(HealthCheckModule_BindHealthStatusManagerFactory.create(healthCheckModuleParam));
      this.providesSchedulerProvider = DoubleCheck.provider(BarrageClientModule_ProvidesSchedulerFactory.create());
      // The raw cast only changes the static type for the provider call; DoubleCheck still makes a
      // single generator factory.
      this.factoryProvider2 = DoubleCheck.provider((Provider) BarrageStreamGenerator_Factory_Factory.create());
      // Barrage operations reuse the engine Scheduler, not the barrage client executor.
      this.operationProvider = BarrageMessageProducer_Operation_Factory.create(provideSchedulerProvider, SessionModule_BindErrorTransformerFactory.create(), factoryProvider2);
      this.factoryProvider3 = BarrageMessageProducer_Operation_Factory_Impl.create(operationProvider);
      // The ticket router and the barrage operation factory are fixed here, so each marshaller
      // shares them.
      this.doExchangeMarshallerProvider = ArrowFlightUtil_DoExchangeMarshaller_Factory.create(ticketRouterProvider, factoryProvider3, ArrowModule_ProvideListenerAdapterFactory.create(), ArrowModule_SubscriptionOptAdapterFactory.create(), ArrowModule_SnapshotOptAdapterFactory.create());
      this.factoryProvider4 = ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl.create(doExchangeMarshallerProvider);
      // Uses the barrage client executor and the unscoped auth handler map, so this service's
      // handler map is separate from SessionService's.
      this.flightServiceGrpcImplProvider = DoubleCheck.provider((Provider) FlightServiceGrpcImpl_Factory.create(providesSchedulerProvider, sessionServiceProvider, ticketRouterProvider, factoryProvider4, bindAuthHandlerMapProvider));
      this.flightServiceGrpcBindingProvider = DoubleCheck.provider(FlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider));
      // Shares the same Flight implementation as the plain binding and also needs the session
      // service.
      this.browserFlightServiceGrpcBindingProvider = DoubleCheck.provider(BrowserFlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider, sessionServiceProvider));
      // Unscoped; each table operation below calls get only once, when that operation's memoized
      // provider first builds it.
      this.provideAuthWiringProvider = TableModule_ProvideAuthWiringFactory.create(withAuthorizationProvider2);
      this.emptyTableGrpcImplProvider = DoubleCheck.provider(EmptyTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Memoized so the server and every table operation that needs it share one processor.
      this.provideUpdateGraphProcessorProvider = DoubleCheck.provider((Provider) SelnerexApiServerModule_ProvideUpdateGraphProcessorFactory.create());
      // Time tables need both the engine Scheduler and the update-graph processor on top of the
      // auth wiring.
      this.timeTableGrpcImplProvider = DoubleCheck.provider((Provider) TimeTableGrpcImpl_Factory.create(provideAuthWiringProvider, provideSchedulerProvider, provideUpdateGraphProcessorProvider));
      this.mergeTablesGrpcImplProvider = DoubleCheck.provider((Provider) MergeTablesGrpcImpl_Factory.create(provideAuthWiringProvider, provideUpdateGraphProcessorProvider));
      this.selectDistinctGrpcImplProvider = DoubleCheck.provider(SelectDistinctGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.updateGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_UpdateGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.lazyUpdateGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_LazyUpdateGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.viewGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_ViewGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.updateViewGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_UpdateViewGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.selectGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_SelectGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Operations that depend on the update-graph processor get it here; the others take only the
      // auth wiring.
      this.headByGrpcImplProvider = DoubleCheck.provider((Provider) HeadOrTailByGrpcImpl_HeadByGrpcImpl_Factory.create(provideAuthWiringProvider, provideUpdateGraphProcessorProvider));
      this.tailByGrpcImplProvider = DoubleCheck.provider((Provider) HeadOrTailByGrpcImpl_TailByGrpcImpl_Factory.create(provideAuthWiringProvider, provideUpdateGraphProcessorProvider));
      this.headGrpcImplProvider = DoubleCheck.provider(HeadOrTailGrpcImpl_HeadGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.tailGrpcImplProvider = DoubleCheck.provider(HeadOrTailGrpcImpl_TailGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.ungroupGrpcImplProvider = DoubleCheck.provider((Provider) UngroupGrpcImpl_Factory.create(provideAuthWiringProvider, provideUpdateGraphProcessorProvider));
      this.comboAggregateGrpcImplProvider = DoubleCheck.provider(ComboAggregateGrpcImpl_Factory.create(provideAuthWiringProvider));
      // The four join kinds here and the as-of join below each take the auth wiring and the
      // update-graph processor, and each is memoized on its own.
      this.crossJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_CrossJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider, provideUpdateGraphProcessorProvider));
      this.exactJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_ExactJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider, provideUpdateGraphProcessorProvider));
      this.leftJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_LeftJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider, provideUpdateGraphProcessorProvider));
      this.naturalJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_NaturalJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider, provideUpdateGraphProcessorProvider));
      this.filterTableGrpcImplProvider = DoubleCheck.provider(FilterTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.unstructuredFilterTableGrpcImplProvider = DoubleCheck.provider(UnstructuredFilterTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.snapshotTableGrpcImplProvider = DoubleCheck.provider((Provider) SnapshotTableGrpcImpl_Factory.create(provideAuthWiringProvider, provideUpdateGraphProcessorProvider));
      this.sortTableGrpcImplProvider = DoubleCheck.provider(SortTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.dropColumnsGrpcImplProvider = DoubleCheck.provider(DropColumnsGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.asOfJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_AsOfJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider, provideUpdateGraphProcessorProvider));
      this.applyPreviewColumnsGrpcImplProvider = DoubleCheck.provider(ApplyPreviewColumnsGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.createInputTableGrpcImplProvider = DoubleCheck.provider(CreateInputTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.updateByGrpcImplProvider = DoubleCheck.provider(UpdateByGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.whereInGrpcImplProvider = DoubleCheck.provider(WhereInGrpcImpl_Factory.create(provideAuthWiringProvider, provideUpdateGraphProcessorProvider));
      // The console passes LogModule's log-buffer factory here; it also gets the router, session
      // service and the shared script session.
      this.consoleServiceGrpcImplProvider = DoubleCheck.provider(ConsoleServiceGrpcImpl_Factory.create(ticketRouterProvider, sessionServiceProvider, LogModule_ProvidesLogBufferFactory.create(), provideScriptSessionProvider));
      // Memoized so every interceptor set built by setOfServerInterceptor holds this same
      // interceptor.
      this.authServerInterceptorProvider = DoubleCheck.provider((Provider) SessionServiceGrpcImpl_AuthServerInterceptor_Factory.create(sessionServiceProvider));
      // createNullable accepts the possibly null streams recorded by the builder.
      this.withOutProvider = InstanceFactory.createNullable(withOutParam);
      this.withErrProvider = InstanceFactory.createNullable(withErrParam);
      // Unscoped receiver that forwards standard-stream output to the print streams supplied, or
      // left null, at build time.
      this.providesStreamToRealProvider = LogModule_ProvidesStreamToRealFactory.create(withOutProvider, withErrProvider);
      this.providesStreamToLogBufferProvider = DoubleCheck.provider((Provider) LogModule_ProvidesStreamToLogBufferFactory.create(LogModule_ProvidesLogBufferFactory.create()));
      // builder(2, 0) declares two single-element providers, one writing to the real streams and
      // one writing to the log buffer.
      this.setOfStandardStreamReceiverProvider = SetFactory.<StandardStreamReceiver>builder(2, 0).addProvider(providesStreamToRealProvider).addProvider(providesStreamToLogBufferProvider).build();
      // A singleton, so the stream state is set up once no matter how often logInit runs.
      this.providesStandardStreamStateProvider = DoubleCheck.provider((Provider) LogModule_ProvidesStandardStreamStateFactory.create(setOfStandardStreamReceiverProvider));
      // Unscoped and reads the singleton script session, so each get yields a resolver backed by
      // the same session.
      this.queryScopeResolverProvider = QueryScopeResolver_Factory.create(provideScriptSessionProvider);
      this.applicationResolverProvider = ApplicationResolver_Factory.create(applicationTicketResolverProvider);
      this.providesAllocatorProvider = DoubleCheck.provider(BarrageClientModule_ProvidesAllocatorFactory.create());
      this.providesSSLConfigForClientProvider = SelnerexApiConfigModule_ProvidesSSLConfigForClientFactory.create((Provider) withNettyConfigProvider);
      // The barrage resolver shares the barrage client executor and allocator singletons and takes
      // its SSL settings from the Netty config.
      this.barrageTableResolverProvider = DoubleCheck.provider(BarrageTableResolver_Factory.create(BarrageFactoryBuilderModule_ProvidesFactoryBuilderFactory.create(), providesSchedulerProvider, providesAllocatorProvider, providesSSLConfigForClientProvider));
      // builder(5, 0): five single-element providers; the CSV and Parquet resolver factories take
      // no dependencies.
      this.setOfUriResolverProvider = SetFactory.<UriResolver>builder(5, 0).addProvider(queryScopeResolverProvider).addProvider(applicationResolverProvider).addProvider(barrageTableResolverProvider).addProvider(CsvTableResolver_Factory.create()).addProvider(ParquetTableResolver_Factory.create()).build();
      // Memoized so the resolver set is built once, the first time getServer asks for it.
      this.bindResolversProvider = DoubleCheck.provider(UriModule_BindResolversFactory.create(setOfUriResolverProvider));
    }

    /**
     * Each call builds a new server with a new gRPC server, LogInit, plugin registration,
     * application injector and auth handler map, but all of them share the component's singletons.
     */
    @Override
    public SelnerexApiServer getServer() {
      // The script session and execution context go in as providers, so the server decides when
      // they are created; the other arguments are resolved to instances here.
      return new SelnerexApiServer(grpcServer(), provideUpdateGraphProcessorProvider.get(), logInit(), provideScriptSessionProvider, pluginRegistration(), applicationInjector(), bindResolversProvider.get(), sessionServiceProvider.get(), AuthContextModule_BindAuthHandlerMapFactory.bindAuthHandlerMap(authContextModule), bindExecutionContextProvider, withNettyConfig);
    }
  }
}
