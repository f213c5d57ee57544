/*
 * Wires a Netty-based API server from a required NettyConfig and optional output and error
 * streams, using Dagger's provider objects. A builder collects those three values, and build()
 * creates fresh module objects and passes everything to CommunityComponentImpl. The constructor of
 * that class runs five initialize steps in order; each step stores providers in fields that later
 * steps read, so the order follows the dependency graph. Providers wrapped in DoubleCheck hold one
 * instance per component, while unwrapped providers and the plain helper methods make a new object
 * on each call. getServer() draws on both kinds to assemble the gRPC server, its services and
 * interceptors, plugins, applications and URI resolvers into one SelnerexApiServer.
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
import io.selnerex.engine.util.PythonEvaluatorJpy;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.engine.validation.ColumnExpressionValidator;
import io.selnerex.extensions.barrage.BarrageMessageWriter;
import io.selnerex.integrations.python.PythonSelnerexSession;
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
import io.selnerex.server.auth.CommunityAuthorizationProvider;
import io.selnerex.server.auth.CommunityAuthorizationProvider_Factory;
import io.selnerex.server.barrage.BarrageClientModule_ProvidesAllocatorFactory;
import io.selnerex.server.barrage.BarrageClientModule_ProvidesSchedulerFactory;
import io.selnerex.server.config.ConfigServiceGrpcImpl;
import io.selnerex.server.config.ConfigServiceModule_BindConfigServiceGrpcImplFactory;
import io.selnerex.server.console.ConsoleModule_BindScriptSessionCacheInitFactory;
import io.selnerex.server.console.ConsoleModule_PrimeCustomCompletionsFactory;
import io.selnerex.server.console.ConsoleServiceGrpcBinding;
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
import io.selnerex.server.console.python.DebuggingInitializer;
import io.selnerex.server.console.python.DebuggingInitializer_Factory;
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
import io.selnerex.server.plugin.python.PythonPluginsRegistration;
import io.selnerex.server.plugin.type.ObjectTypes;
import io.selnerex.server.plugin.type.ObjectTypes_Factory;
import io.selnerex.server.runner.SelnerexApiConfigModule_ProvidesSchedulerPoolSizeFactory;
import io.selnerex.server.runner.SelnerexApiConfigModule_ProvidesSessionTokenExpireTmMsFactory;
import io.selnerex.server.runner.SelnerexApiServer;
import io.selnerex.server.runner.GrpcServer;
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
import io.grpc.ServerInterceptor;
import io.grpc.protobuf.services.HealthStatusManager;

import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.Nullable;

import org.apache.arrow.memory.BufferAllocator;

/**
 * Holds the static builder() entry point; the constructor is private and the builder and
 * implementation are private nested classes, so callers see them only through the
 * CommunityComponent interfaces.
 */
@DaggerGenerated
public final class DaggerDeprecatedCommunityComponentFactory_CommunityComponent {
  /**
   * Private so the holder class itself is never instantiated; callers start with builder().
   */
  private DaggerDeprecatedCommunityComponentFactory_CommunityComponent() {
  }

  /**
   * Each call returns a new Builder whose out, err and config fields all start as null, so
   * separate builders never share values.
   */
  public static DeprecatedCommunityComponentFactory.CommunityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects constructor inputs until build(). Nothing stops build() being called more than once;
   * each call creates new modules and a new component, so the DoubleCheck singletons of one
   * component are not shared with another.
   */
  private static final class Builder implements DeprecatedCommunityComponentFactory.CommunityComponent.Builder {
    /**
     * Stays null if withOut is never called or is called with null; build() passes it on as is and
     * it reaches the graph through InstanceFactory.createNullable.
     */
    private PrintStream withOut;

    /**
     * Same rules as withOut: may stay null and is passed on unchecked.
     */
    private PrintStream withErr;

    /**
     * Required: build() refuses to run while this is still null.
     */
    private NettyConfig withNettyConfig;

    /**
     * No null check here, in contrast to withNettyConfig; a later call replaces the stored stream,
     * so the last call before build() wins.
     */
    @Override
    public Builder withOut(@Nullable PrintStream out) {
      this.withOut = out;
      return this;
    }

    /**
     * Like withOut, accepts null and the last call before build() wins.
     */
    @Override
    public Builder withErr(@Nullable PrintStream err) {
      this.withErr = err;
      return this;
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException at this call for null, so a bad
     * config is reported where it is passed in, not later at build().
     */
    @Override
    public Builder withNettyConfig(NettyConfig config) {
      this.withNettyConfig = Preconditions.checkNotNull(config);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming NettyConfig when withNettyConfig
     * was never called. The five modules are newly created here, so no module state carries over
     * from an earlier build of the same builder. The arguments must stay in the order of the
     * CommunityComponentImpl constructor.
     */
    @Override
    public DeprecatedCommunityComponentFactory.CommunityComponent build() {
      Preconditions.checkBuilderRequirement(withNettyConfig, NettyConfig.class);
      return new CommunityComponentImpl(new AuthContextModule(), new ExpressionValidatorModule(), new HealthCheckModule(), new PythonConsoleSessionModule(), new GroovyConsoleSessionModule(), withOut, withErr, withNettyConfig);
    }
  }

  /**
   * Holds the object graph as provider fields. The non-final provider fields are assigned during
   * construction by initialize through initialize5; after that the component only reads them.
   */
  private static final class CommunityComponentImpl implements DeprecatedCommunityComponentFactory.CommunityComponent {
    private final CommunityComponentImpl communityComponentImpl = this;

    /**
     * Built with InstanceFactory.createNullable, so get() can return null when no output stream
     * was supplied.
     */
    Provider<PrintStream> withOutProvider;

    Provider<PrintStream> withErrProvider;

    /**
     * Unscoped: each get() calls the log module again with whatever the two stream providers
     * return at that moment.
     */
    Provider<StreamToPrintStreams> providesStreamToRealProvider;

    /**
     * DoubleCheck wrapping means the first get() builds the StreamToLogBuffer and every later
     * get() returns that same object.
     */
    Provider<StreamToLogBuffer> providesStreamToLogBufferProvider;

    /**
     * SetFactory builds a new set on each get(), made from its two single-element providers, the
     * real-stream receiver and the log-buffer receiver.
     */
    Provider<Set<StandardStreamReceiver>> setOfStandardStreamReceiverProvider;

    /**
     * Single StandardStreamState per component, fed by the receiver set above.
     */
    Provider<StandardStreamState> providesStandardStreamStateProvider;

    Provider<Set<InitSink>> setOfInitSinkProvider;

    /**
     * Single LogInit per component; getServer passes the provider itself rather than the instance,
     * so construction waits until someone calls get().
     */
    Provider<LogInit> logInitProvider;

    /**
     * Unscoped; depends on LogInit, so the first get() here also forces the LogInit singleton to
     * be built.
     */
    Provider<PythonEvaluatorJpy> providePythonEvaluatorJpyProvider;

    Provider<DebuggingInitializer> debuggingInitializerProvider;

    /**
     * Combines the thread initializers supplied as a collection by the scheduler module with the
     * DebuggingInitializer; a new set is built on each get().
     */
    Provider<Set<ThreadInitializationFactory>> setOfThreadInitializationFactoryProvider;

    /**
     * Unscoped: every get() calls the scheduler module again with a freshly built initializer set.
     */
    Provider<ThreadInitializationFactory> provideThreadInitializationFactoryProvider;

    Provider<OperationInitializer> provideOperationInitializerProvider;

    Provider<UpdateGraph> provideUpdateGraphProvider;

    /**
     * Wraps the NettyConfig passed to build(); InstanceFactory.create rejects null, but the
     * builder has already checked that.
     */
    Provider<NettyConfig> withNettyConfigProvider;

    /**
     * Unscoped, so the pool size is computed again from the same NettyConfig on every get().
     */
    Provider<Integer> providesSchedulerPoolSizeProvider;

    /**
     * The server's Scheduler, a component singleton; its name differs by one letter from
     * providesSchedulerProvider, which yields a separate ScheduledExecutorService.
     */
    Provider<Scheduler> provideSchedulerProvider;

    /**
     * One error transformer per component, shared by session state, file storage, the exchange
     * marshallers, Flight, exported-table listeners, the object service and the session
     * interceptor.
     */
    Provider<SessionService.ObfuscatingErrorTransformer> obfuscatingErrorTransformerProvider;

    Provider<ObjectTypes> objectTypesProvider;

    /**
     * Starts as an empty DelegateFactory in initialize and gets its real delegate in initialize2;
     * a get() before that point throws IllegalStateException.
     */
    Provider<ApplicationServiceGrpcImpl> applicationServiceGrpcImplProvider;

    Provider<ScriptSessionCacheInit> bindScriptSessionCacheInitProvider;

    Provider<PythonSelnerexSession> bindPythonSessionProvider;

    Provider<ScriptSession> bindPythonScriptSessionProvider;

    Provider<GroovySelnerexSession> bindGroovySessionProvider;

    Provider<ScriptSession> bindGroovyScriptSessionProvider;

    Provider mapOfStringAndProviderOfScriptSessionProvider;

    /**
     * The single ScriptSession of the component, chosen by the script-session module from the
     * two-entry map.
     */
    Provider<ScriptSession> provideScriptSessionProvider;

    /**
     * Unscoped, so each get() yields a new ExecutionContext built over the singleton script
     * session.
     */
    Provider<ExecutionContext> bindExecutionContextProvider;

    /**
     * Kept with its concrete factory type because createFactoryProvider needs that type to wrap it
     * as a SessionState.Factory.
     */
    SessionState_Factory sessionStateProvider;

    /**
     * Hands out SessionState.Factory objects that create SessionState instances from the
     * scheduler, error transformer and execution context providers.
     */
    Provider<SessionState.Factory> sessionStateFactoryProvider;

    /**
     * Unscoped; token expiry is read again from the NettyConfig on each get().
     */
    Provider<Long> providesSessionTokenExpireTmMsProvider;

    /**
     * Unscoped: each get() calls the auth module again, so SessionService and
     * FlightServiceGrpcImpl each receive the result of their own call.
     */
    Provider<Map<String, AuthenticationRequestHandler>> bindAuthHandlerMapProvider;

    Provider<Set<SessionListener>> setOfSessionListenerProvider;

    Provider<SessionService> sessionServiceProvider;

    /**
     * Unscoped, so ApplicationServiceGrpcImpl and the object service each get their own
     * TypeLookup, both built over the single ObjectTypes.
     */
    Provider<TypeLookup> typeLookupProvider;

    Provider<ApplicationTicketResolver> applicationTicketResolverProvider;

    Provider<ExportTicketResolver> exportTicketResolverProvider;

    Provider<SharedTicketResolver> sharedTicketResolverProvider;

    Provider<ScopeTicketResolver> scopeTicketResolverProvider;

    /**
     * New set on each get(): four single ticket resolvers plus whatever collection the Arrow
     * module supplies.
     */
    Provider<Set<TicketResolver>> setOfTicketResolverProvider;

    Provider<TicketRouter> ticketRouterProvider;

    Provider<FilesystemStorageServiceGrpcImpl> filesystemStorageServiceGrpcImplProvider;

    Provider<HealthStatusManager> bindHealthStatusManagerProvider;

    /**
     * A ScheduledExecutorService singleton from the Barrage client module, distinct from the
     * Scheduler in provideSchedulerProvider.
     */
    Provider<ScheduledExecutorService> providesSchedulerProvider;

    Provider<BarrageMessageWriter.Factory> bindStreamGeneratorProvider;

    Provider<Set<ActionResolver>> setOfActionResolverProvider;

    Provider<ActionRouter> actionRouterProvider;

    /**
     * Returns the exchange marshaller module's own set; the field below copies it into a new set
     * on each get().
     */
    Provider<Set<ExchangeMarshaller>> provideExchangeMarshallersProvider;

    Provider<Set<ExchangeMarshaller>> setOfExchangeMarshallerProvider;

    /**
     * Unscoped: each get() sorts the marshaller set into a new list by priority.
     */
    Provider<List<ExchangeMarshaller>> sortMarshallersByPriorityProvider;

    Provider<Set<ExchangeRequestHandlerFactory>> setOfExchangeRequestHandlerFactoryProvider;

    /**
     * Kept with its concrete type so createFactoryProvider can wrap it as a
     * DoExchangeMarshaller.Factory.
     */
    ArrowFlightUtil_DoExchangeMarshaller_Factory doExchangeMarshallerProvider;

    Provider<ArrowFlightUtil.DoExchangeMarshaller.Factory> doExchangeMarshallerFactoryProvider;

    /**
     * One FlightServiceGrpcImpl per component, shared by the standard and browser Flight bindings.
     */
    Provider<FlightServiceGrpcImpl> flightServiceGrpcImplProvider;

    Provider<FlightServiceGrpcBinding> flightServiceGrpcBindingProvider;

    Provider<BrowserFlightServiceGrpcBinding> browserFlightServiceGrpcBindingProvider;

    /**
     * Unscoped: each table operation singleton receives its own wiring when it is first built. The
     * tableServiceContextualAuthWiring() method is a separate path that builds another wiring per
     * call.
     */
    Provider<TableServiceContextualAuthWiring> provideAuthWiringProvider;

    Provider<EmptyTableGrpcImpl> emptyTableGrpcImplProvider;

    Provider<TimeTableGrpcImpl> timeTableGrpcImplProvider;

    Provider<MergeTablesGrpcImpl> mergeTablesGrpcImplProvider;

    Provider<SelectDistinctGrpcImpl> selectDistinctGrpcImplProvider;

    /**
     * Unscoped validator provider, given only to operations that take expressions; other users
     * call the module method directly.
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

    /**
     * Kept with its concrete type so createFactoryProvider can wrap it as an
     * ExportedTableUpdateListener.Factory.
     */
    ExportedTableUpdateListener_Factory exportedTableUpdateListenerProvider;

    Provider<ExportedTableUpdateListener.Factory> exportedTableUpdateListenerFactoryProvider;

    Provider<Set<CustomCompletion.Factory>> setOfCustomCompletionFactoryProvider;

    Provider<ConsoleServiceGrpcImpl> consoleServiceGrpcImplProvider;

    /**
     * Unscoped, but its only consumer here is the DoubleCheck-wrapped binding, which calls get()
     * once.
     */
    Provider<ObjectServiceGrpcImpl> objectServiceGrpcImplProvider;

    Provider<ObjectServiceGrpcBinding> objectServiceGrpcBindingProvider;

    Provider<SessionServiceGrpcImpl.SessionServiceInterceptor> sessionServiceInterceptorProvider;

    Provider<Set<BusinessCalendar>> setOfBusinessCalendarProvider;

    Provider<ApplicationResolver> applicationResolverProvider;

    /**
     * One Arrow BufferAllocator per component, shared by the provider-built SessionFactoryCreator
     * and the one made in sessionFactoryCreator().
     */
    Provider<BufferAllocator> providesAllocatorProvider;

    Provider<SSLConfig> providesSSLConfigForClientProvider;

    Provider<ClientChannelFactory> providesClientChannelFactoryProvider;

    Provider<SessionFactoryCreator> sessionFactoryCreatorProvider;

    Provider<BarrageTableResolver> barrageTableResolverProvider;

    Provider<Set<UriResolver>> setOfUriResolverProvider;

    Provider<UriResolvers> bindResolversProvider;

    /**
     * The final fields are read by the helper methods and getServer, which run after construction,
     * so they cannot live only as constructor parameters.
     */
    private final NettyConfig withNettyConfig;

    /**
     * Passed to the health service factory on each bindHealthServiceImpl() call.
     */
    private final HealthCheckModule healthCheckModule;

    /**
     * Read directly by hierarchicalTableServiceGrpcImpl() and pluginOptions(), apart from
     * provideExpressionValidatorProvider.
     */
    private final ExpressionValidatorModule expressionValidatorModule;

    /**
     * getServer takes its auth handler map from this module directly rather than through
     * bindAuthHandlerMapProvider.
     */
    private final AuthContextModule authContextModule;

    /**
     * Every module object and stream comes from Builder.build(); the PrintStreams may be null, and
     * NettyConfig has already been checked to be non-null.
     */
    CommunityComponentImpl(AuthContextModule authContextModuleParam,
        ExpressionValidatorModule expressionValidatorModuleParam,
        HealthCheckModule healthCheckModuleParam,
        PythonConsoleSessionModule pythonConsoleSessionModuleParam,
        GroovyConsoleSessionModule groovyConsoleSessionModuleParam, PrintStream withOutParam,
        PrintStream withErrParam, NettyConfig withNettyConfigParam) {
      this.withNettyConfig = withNettyConfigParam;
      this.healthCheckModule = healthCheckModuleParam;
      this.expressionValidatorModule = expressionValidatorModuleParam;
      this.authContextModule = authContextModuleParam;
      // The five initialize calls must run in this order. Later stages read provider fields
      // written by earlier ones, for example initialize2 reads bindPythonScriptSessionProvider.
      // Running a stage too early would capture a null provider and fail on the first get().
      initialize(authContextModuleParam, expressionValidatorModuleParam, healthCheckModuleParam, pythonConsoleSessionModuleParam, groovyConsoleSessionModuleParam, withOutParam, withErrParam, withNettyConfigParam);
      initialize2(authContextModuleParam, expressionValidatorModuleParam, healthCheckModuleParam, pythonConsoleSessionModuleParam, groovyConsoleSessionModuleParam, withOutParam, withErrParam, withNettyConfigParam);
      initialize3(authContextModuleParam, expressionValidatorModuleParam, healthCheckModuleParam, pythonConsoleSessionModuleParam, groovyConsoleSessionModuleParam, withOutParam, withErrParam, withNettyConfigParam);
      initialize4(authContextModuleParam, expressionValidatorModuleParam, healthCheckModuleParam, pythonConsoleSessionModuleParam, groovyConsoleSessionModuleParam, withOutParam, withErrParam, withNettyConfigParam);
      initialize5(authContextModuleParam, expressionValidatorModuleParam, healthCheckModuleParam, pythonConsoleSessionModuleParam, groovyConsoleSessionModuleParam, withOutParam, withErrParam, withNettyConfigParam);

    }

    /**
     * Each call wraps the shared ApplicationServiceGrpcImpl with a new
     * CommunityAuthorizationProvider. The get() here resolves the delegate set in initialize2, so
     * it must not run before construction ends.
     */
    BindableService bindApplicationServiceImpl() {
      return AppModeModule_BindApplicationServiceImplFactory.bindApplicationServiceImpl(new CommunityAuthorizationProvider(), applicationServiceGrpcImplProvider.get());
    }

    /**
     * A new SessionServiceGrpcImpl per call, over the singleton SessionService and TicketRouter.
     */
    SessionServiceGrpcImpl sessionServiceGrpcImpl() {
      return new SessionServiceGrpcImpl(sessionServiceProvider.get(), ticketRouterProvider.get());
    }

    /**
     * Reached once per getServer() through setOfBindableService(), so each server gets its own
     * session gRPC object and authorization provider.
     */
    BindableService bindSessionServiceGrpcImpl() {
      return SessionModule_BindSessionServiceGrpcImplFactory.bindSessionServiceGrpcImpl(new CommunityAuthorizationProvider(), sessionServiceGrpcImpl());
    }

    /**
     * Wraps the singleton filesystem storage service with a fresh authorization provider on each
     * call.
     */
    BindableService bindStorageServiceGrpcImpl() {
      return FilesystemStorageServiceModule_BindStorageServiceGrpcImplFactory.bindStorageServiceGrpcImpl(new CommunityAuthorizationProvider(), filesystemStorageServiceGrpcImplProvider.get());
    }

    /**
     * A new ConfigServiceGrpcImpl per call, reading from the shared SessionService.
     */
    ConfigServiceGrpcImpl configServiceGrpcImpl() {
      return new ConfigServiceGrpcImpl(sessionServiceProvider.get());
    }

    /**
     * Like the other bind methods, pairs a fresh authorization provider with the service before it
     * enters the service set.
     */
    BindableService bindConfigServiceGrpcImpl() {
      return ConfigServiceModule_BindConfigServiceGrpcImplFactory.bindConfigServiceGrpcImpl(new CommunityAuthorizationProvider(), configServiceGrpcImpl());
    }

    /**
     * The health service is built from the stored module and the singleton HealthStatusManager, so
     * every server built here reports through the same manager.
     */
    BindableService bindHealthServiceImpl() {
      return HealthCheckModule_BindHealthServiceImplFactory.bindHealthServiceImpl(healthCheckModule, new CommunityAuthorizationProvider(), bindHealthStatusManagerProvider.get());
    }

    /**
     * Builds a new wiring on each call. It is used by the table service itself and by the four
     * operations below that have no provider field.
     */
    TableServiceContextualAuthWiring tableServiceContextualAuthWiring() {
      return TableModule_ProvideAuthWiringFactory.provideAuthWiring(new CommunityAuthorizationProvider());
    }

    /**
     * No provider field backs this operation, so each map built in
     * mapOfOpCaseAndGrpcTableOperationOf() gets a new instance.
     */
    FlattenTableGrpcImpl flattenTableGrpcImpl() {
      return new FlattenTableGrpcImpl(tableServiceContextualAuthWiring());
    }

    /**
     * Created per call with a fresh auth wiring, like the flatten operation.
     */
    RunChartDownsampleGrpcImpl runChartDownsampleGrpcImpl() {
      return RunChartDownsampleGrpcImpl_Factory.newInstance(tableServiceContextualAuthWiring());
    }

    /**
     * Created per call; it shares nothing with the provider-held operations except the type of
     * wiring.
     */
    FetchTableGrpcImpl fetchTableGrpcImpl() {
      return FetchTableGrpcImpl_Factory.newInstance(tableServiceContextualAuthWiring());
    }

    /**
     * Created per call, the fourth operation without a singleton provider.
     */
    MetaTableGrpcImpl metaTableGrpcImpl() {
      return new MetaTableGrpcImpl(tableServiceContextualAuthWiring());
    }

    /**
     * Maps each batch operation case to its handler. The 42 entries match the expected size given
     * to the builder. Four handlers are new per call, the rest are component singletons, so UPDATE
     * always maps to the same object from updateGrpcImplProvider. ImmutableMap rejects a duplicate
     * key with IllegalArgumentException at build().
     */
    Map<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>> mapOfOpCaseAndGrpcTableOperationOf(
        ) {
      return ImmutableMap.<BatchTableRequest.Operation.OpCase, GrpcTableOperation<?>>builderWithExpectedSize(42).put(BatchTableRequest.Operation.OpCase.EMPTY_TABLE, emptyTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TIME_TABLE, timeTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.MERGE, mergeTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SELECT_DISTINCT, selectDistinctGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UPDATE, updateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.LAZY_UPDATE, lazyUpdateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.VIEW, viewGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UPDATE_VIEW, updateViewGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SELECT, selectGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.HEAD_BY, headByGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TAIL_BY, tailByGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.HEAD, headGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.TAIL, tailGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UNGROUP, ungroupGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.COMBO_AGGREGATE, comboAggregateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.AGGREGATE_ALL, aggregateAllGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.AGGREGATE, aggregateGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.CROSS_JOIN, crossJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.EXACT_JOIN, exactJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.LEFT_JOIN, leftJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.NATURAL_JOIN, naturalJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.FILTER, filterTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UNSTRUCTURED_FILTER, unstructuredFilterTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SNAPSHOT, snapshotTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SNAPSHOT_WHEN, snapshotWhenTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.SORT, sortTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.DROP_COLUMNS, dropColumnsGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.FLATTEN, flattenTableGrpcImpl()).put(BatchTableRequest.Operation.OpCase.AS_OF_JOIN, asOfJoinTablesGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.AJ, ajGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.RAJ, rajGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.MULTI_JOIN, multiJoinGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.RANGE_JOIN, rangeJoinGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.RUN_CHART_DOWNSAMPLE, runChartDownsampleGrpcImpl()).put(BatchTableRequest.Operation.OpCase.FETCH_TABLE, fetchTableGrpcImpl()).put(BatchTableRequest.Operation.OpCase.APPLY_PREVIEW_COLUMNS, applyPreviewColumnsGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.CREATE_INPUT_TABLE, createInputTableGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.UPDATE_BY, updateByGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.WHERE_IN, whereInGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.COLUMN_STATISTICS, columnStatisticsGrpcImplProvider.get()).put(BatchTableRequest.Operation.OpCase.META_TABLE, metaTableGrpcImpl()).put(BatchTableRequest.Operation.OpCase.SLICE, sliceGrpcImplProvider.get()).build();
    }

    /**
     * Each call builds a new operation map and a new auth wiring, while the router, session
     * service and listener factory are shared.
     */
    TableServiceGrpcImpl tableServiceGrpcImpl() {
      return new TableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), tableServiceContextualAuthWiring(), mapOfOpCaseAndGrpcTableOperationOf(), exportedTableUpdateListenerFactoryProvider.get());
    }

    /**
     * A new input-table auth wiring on each call, with its own CommunityAuthorizationProvider.
     */
    InputTableServiceContextualAuthWiring inputTableServiceContextualAuthWiring() {
      return InputTableModule_ProvideAuthWiringFactory.provideAuthWiring(new CommunityAuthorizationProvider());
    }

    /**
     * Built per call from a fresh wiring and the shared router and session service.
     */
    InputTableServiceGrpcImpl inputTableServiceGrpcImpl() {
      return new InputTableServiceGrpcImpl(inputTableServiceContextualAuthWiring(), ticketRouterProvider.get(), sessionServiceProvider.get());
    }

    /**
     * Wraps the singleton ConsoleServiceGrpcImpl with a fresh authorization provider on each call.
     */
    ConsoleServiceGrpcBinding consoleServiceGrpcBinding() {
      return new ConsoleServiceGrpcBinding(new CommunityAuthorizationProvider(), consoleServiceGrpcImplProvider.get(), sessionServiceProvider.get());
    }

    /**
     * Per-call wiring for the partitioned-table service, following the same pattern as the table
     * and input-table wirings.
     */
    PartitionedTableServiceContextualAuthWiring partitionedTableServiceContextualAuthWiring(
        ) {
      return PartitionedTableServiceModule_ProvideAuthWiringFactory.provideAuthWiring(new CommunityAuthorizationProvider());
    }

    /**
     * A new partitioned-table service per call over the shared router and session service.
     */
    PartitionedTableServiceGrpcImpl partitionedTableServiceGrpcImpl() {
      return new PartitionedTableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), partitionedTableServiceContextualAuthWiring());
    }

    /**
     * Asks the stored module for the validator directly rather than through
     * provideExpressionValidatorProvider; both paths use the same module object.
     */
    HierarchicalTableServiceGrpcImpl hierarchicalTableServiceGrpcImpl() {
      return new HierarchicalTableServiceGrpcImpl(ticketRouterProvider.get(), sessionServiceProvider.get(), new CommunityAuthorizationProvider(), ExpressionValidatorModule_ProvideExpressionValidatorFactory.provideExpressionValidator(expressionValidatorModule));
    }

    /**
     * Thirteen single services plus the collection from the gRPC module; 14 is only a sizing hint.
     * ImmutableSet drops an element equal to one already added, and keeps the order of first
     * insertion.
     */
    Set<BindableService> setOfBindableService() {
      return ImmutableSet.<BindableService>builderWithExpectedSize(14).add(bindApplicationServiceImpl()).add(bindSessionServiceGrpcImpl()).add(bindStorageServiceGrpcImpl()).add(bindConfigServiceGrpcImpl()).addAll(GrpcModule_PrimeServicesFactory.primeServices()).add(bindHealthServiceImpl()).add(flightServiceGrpcBindingProvider.get()).add(browserFlightServiceGrpcBindingProvider.get()).add(tableServiceGrpcImpl()).add(inputTableServiceGrpcImpl()).add(consoleServiceGrpcBinding()).add(objectServiceGrpcBindingProvider.get()).add(partitionedTableServiceGrpcImpl()).add(hierarchicalTableServiceGrpcImpl()).build();
    }

    /**
     * The gRPC module's interceptors come first, followed by the singleton session interceptor.
     */
    Set<ServerInterceptor> setOfServerInterceptor() {
      return ImmutableSet.<ServerInterceptor>builderWithExpectedSize(2).addAll(GrpcModule_PrimeInterceptorsFactory.primeInterceptors()).add(sessionServiceInterceptorProvider.get()).build();
    }

    /**
     * Each call builds a new GrpcServer from the stored config and freshly built service and
     * interceptor sets.
     */
    GrpcServer grpcServer() {
      return NettyServerModule_ServerBuilderFactory.serverBuilder(withNettyConfig, setOfBindableService(), setOfServerInterceptor());
    }

    /**
     * A new PluginOptions on each call; setOfRegistration() triggers four calls, one per
     * service-loader lookup.
     */
    PluginOptions pluginOptions() {
      return PluginModule_PluginOptionsFactory.pluginOptions(ExpressionValidatorModule_ProvideExpressionValidatorFactory.provideExpressionValidator(expressionValidatorModule));
    }

    /**
     * Service-loader registrations filtered by the options made just above.
     */
    Set<Registration> providesServiceLoaderRegistrations() {
      return PluginModule_ProvidesServiceLoaderRegistrationsFactory.providesServiceLoaderRegistrations(pluginOptions());
    }

    /**
     * Same lookup pattern, for plugins.
     */
    Set<Registration> providesServiceLoaderPlugins() {
      return PluginModule_ProvidesServiceLoaderPluginsFactory.providesServiceLoaderPlugins(pluginOptions());
    }

    /**
     * Same lookup pattern, for object types.
     */
    Set<Registration> providesServiceLoaderObjectTypes() {
      return PluginModule_ProvidesServiceLoaderObjectTypesFactory.providesServiceLoaderObjectTypes(pluginOptions());
    }

    /**
     * Same lookup pattern, for JS plugins.
     */
    Set<Registration> providesServiceLoaderJsPlugin() {
      return PluginModule_ProvidesServiceLoaderJsPluginFactory.providesServiceLoaderJsPlugin(pluginOptions());
    }

    /**
     * Receives the script session provider rather than the instance, so the session is not forced
     * into existence when the registration is built.
     */
    PythonPluginsRegistration pythonPluginsRegistration() {
      return new PythonPluginsRegistration(provideScriptSessionProvider);
    }

    /**
     * The four service-loader sets come first, then the three JS registrations and the Python one;
     * eight is only a sizing hint for the builder.
     */
    Set<Registration> setOfRegistration() {
      return ImmutableSet.<Registration>builderWithExpectedSize(8).addAll(providesServiceLoaderRegistrations()).addAll(providesServiceLoaderPlugins()).addAll(providesServiceLoaderObjectTypes()).addAll(providesServiceLoaderJsPlugin()).add(JsPluginManifestRegistration_Factory.newInstance()).add(JsPluginConfigDirRegistration_Factory.newInstance()).add(JsPluginNpmPackageRegistration_Factory.newInstance()).add(pythonPluginsRegistration()).build();
    }

    /**
     * Returns Object; pluginRegistration() casts the result to Registration.Callback, which throws
     * ClassCastException if the factory returns anything else.
     */
    Object pluginRegistrationVisitor() {
      return PluginRegistrationVisitor_Factory.newInstance(objectTypesProvider.get(), JsPluginNoopConsumerModule_ProvidesNoopJsPluginConsumerFactory.providesNoopJsPluginConsumer());
    }

    /**
     * A new PluginRegistration per call, over a freshly built registration set and visitor.
     */
    PluginRegistration pluginRegistration() {
      return new PluginRegistration(setOfRegistration(), (Registration.Callback) pluginRegistrationVisitor());
    }

    /**
     * Service-loader application factories first, then the GC application; duplicates are dropped
     * by ImmutableSet.
     */
    Set<ApplicationState.Factory> setOfApplicationStateFactory() {
      return ImmutableSet.<ApplicationState.Factory>builderWithExpectedSize(2).addAll(AppModeModule_ProvidesFactoriesFromServiceLoaderFactory.providesFactoriesFromServiceLoader()).add(ApplicationsModule_ProvidesGcApplicationFactory.providesGcApplication()).build();
    }

    /**
     * Takes the script session as a provider and the ticket resolver and application service as
     * instances; the application service get() needs the delegate set in initialize2.
     */
    ApplicationInjector applicationInjector() {
      return new ApplicationInjector(provideScriptSessionProvider, applicationTicketResolverProvider.get(), applicationServiceGrpcImplProvider.get(), setOfApplicationStateFactory());
    }

    /**
     * Recomputed from the stored NettyConfig on every call, apart from
     * providesSSLConfigForClientProvider.
     */
    SSLConfig sSLConfig() {
      return SslConfigModule_ProvidesSSLConfigForClientFactory.providesSSLConfigForClient(withNettyConfig);
    }

    /**
     * Mirrors providesClientChannelFactoryProvider, but builds a new SSLConfig and factory on each
     * call.
     */
    ClientChannelFactory clientChannelFactory() {
      return ClientChannelFactoryModule_ProvidesClientChannelFactoryFactory.providesClientChannelFactory(sSLConfig(), NettyClientChannelFactoryModule_ProvidesUserAgentFactory.providesUserAgent());
    }

    /**
     * Gets the executor and allocator singletons plus a freshly built channel factory. The
     * SessionFactoryCreator from getServer is therefore a different object from the one inside
     * BarrageTableResolver.
     */
    SessionFactoryCreator sessionFactoryCreator() {
      return new SessionFactoryCreator(providesSchedulerProvider.get(), providesAllocatorProvider.get(), clientChannelFactory());
    }

    /**
     * First stage: stream capture and logging, thread initialization, the update graph, the
     * scheduler and the two script-session bindings, all of which later stages depend on.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AuthContextModule authContextModuleParam,
        final ExpressionValidatorModule expressionValidatorModuleParam,
        final HealthCheckModule healthCheckModuleParam,
        final PythonConsoleSessionModule pythonConsoleSessionModuleParam,
        final GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
        final PrintStream withOutParam, final PrintStream withErrParam,
        final NettyConfig withNettyConfigParam) {
      // createNullable lets an unset stream through as null rather than failing here.
      this.withOutProvider = InstanceFactory.createNullable(withOutParam);
      this.withErrProvider = InstanceFactory.createNullable(withErrParam);
      this.providesStreamToRealProvider = LogModule_ProvidesStreamToRealFactory.create(withOutProvider, withErrProvider);
      this.providesStreamToLogBufferProvider = DoubleCheck.provider(LogModule_ProvidesStreamToLogBufferFactory.create(LogModule_ProvidesLogBufferFactory.create()));
      // builder(2, 0) reserves two single providers and no collection providers; the set is
      // rebuilt on each get().
      this.setOfStandardStreamReceiverProvider = SetFactory.<StandardStreamReceiver>builder(2, 0).addProvider(providesStreamToRealProvider).addProvider(providesStreamToLogBufferProvider).build();
      this.providesStandardStreamStateProvider = DoubleCheck.provider(LogModule_ProvidesStandardStreamStateFactory.create(setOfStandardStreamReceiverProvider));
      // builder(0, 1): the set comes entirely from the one collection returned by the log module.
      this.setOfInitSinkProvider = SetFactory.<InitSink>builder(0, 1).addCollectionProvider(LogModule_ProvidesLoggerSinkSetupsFactory.create()).build();
      // LogInit depends on the stream state, so its first get() also builds the stream state, the
      // receiver set and the log-buffer receiver.
      this.logInitProvider = DoubleCheck.provider(LogInit_Factory.create(providesStandardStreamStateProvider, LogModule_ProvidesLogBufferFactory.create(), LogModule_ProvidesLogSinkFactory.create(), setOfInitSinkProvider));
      this.providePythonEvaluatorJpyProvider = PythonGlobalScopeCopyModule_ProvidePythonEvaluatorJpyFactory.create(logInitProvider);
      this.debuggingInitializerProvider = DebuggingInitializer_Factory.create(providePythonEvaluatorJpyProvider);
      // Getting this set builds DebuggingInitializer, which needs PythonEvaluatorJpy, which needs
      // LogInit; a first request for thread initialization therefore runs log setup first.
      this.setOfThreadInitializationFactoryProvider = SetFactory.<ThreadInitializationFactory>builder(1, 1).addCollectionProvider(SchedulerModule_PrimeThreadInitializersFactory.create()).addProvider(debuggingInitializerProvider).build();
      this.provideThreadInitializationFactoryProvider = SchedulerModule_ProvideThreadInitializationFactoryFactory.create(setOfThreadInitializationFactoryProvider);
      this.provideOperationInitializerProvider = DoubleCheck.provider(UpdateGraphModule_ProvideOperationInitializerFactory.create(provideThreadInitializationFactoryProvider));
      // Both this and the operation initializer above pull from the unscoped thread-initialization
      // provider, so each receives the result of its own module call.
      this.provideUpdateGraphProvider = DoubleCheck.provider(UpdateGraphModule_ProvideUpdateGraphFactory.create(provideThreadInitializationFactoryProvider, provideOperationInitializerProvider));
      this.withNettyConfigProvider = InstanceFactory.create(withNettyConfigParam);
      this.providesSchedulerPoolSizeProvider = SelnerexApiConfigModule_ProvidesSchedulerPoolSizeFactory.create(withNettyConfigProvider);
      // The scheduler combines the update graph, the pool size from config and thread
      // initialization, and is built once on first use.
      this.provideSchedulerProvider = DoubleCheck.provider(SchedulerModule_ProvideSchedulerFactory.create(provideUpdateGraphProvider, providesSchedulerPoolSizeProvider, provideThreadInitializationFactoryProvider));
      this.obfuscatingErrorTransformerProvider = DoubleCheck.provider(SessionService_ObfuscatingErrorTransformer_Factory.create());
      this.objectTypesProvider = DoubleCheck.provider(ObjectTypes_Factory.create());
      // Placeholder that breaks the cycle: the script sessions need the application service, which
      // needs SessionService, which leads back to the script session.
      this.applicationServiceGrpcImplProvider = new DelegateFactory<>();
      this.bindScriptSessionCacheInitProvider = DoubleCheck.provider(ConsoleModule_BindScriptSessionCacheInitFactory.create());
      // The Python session provider is created with the still-empty delegate; no get() happens
      // here, so nothing touches the delegate until after initialize2 has filled it.
      this.bindPythonSessionProvider = PythonConsoleSessionModule_BindPythonSessionFactory.create(pythonConsoleSessionModuleParam, provideUpdateGraphProvider, provideThreadInitializationFactoryProvider, provideOperationInitializerProvider, objectTypesProvider, applicationServiceGrpcImplProvider, providePythonEvaluatorJpyProvider, bindScriptSessionCacheInitProvider);
      this.bindPythonScriptSessionProvider = PythonConsoleSessionModule_BindScriptSessionFactory.create(pythonConsoleSessionModuleParam, bindPythonSessionProvider);
      // Same inputs as Python apart from thread initialization and the Python evaluator, plus the
      // run-script logic from the init-scripts module.
      this.bindGroovySessionProvider = GroovyConsoleSessionModule_BindGroovySessionFactory.create(groovyConsoleSessionModuleParam, provideUpdateGraphProvider, provideOperationInitializerProvider, objectTypesProvider, applicationServiceGrpcImplProvider, InitScriptsModule_ServiceLoader_ProvidesRunScriptLogicFactory.create(), bindScriptSessionCacheInitProvider);
      this.bindGroovyScriptSessionProvider = GroovyConsoleSessionModule_BindScriptSessionFactory.create(groovyConsoleSessionModuleParam, bindGroovySessionProvider);
    }

    /**
     * Second stage: chooses the script session, builds session state and SessionService, closes
     * the application-service cycle and sets up ticket routing, storage, health and exchange
     * marshallers.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AuthContextModule authContextModuleParam,
        final ExpressionValidatorModule expressionValidatorModuleParam,
        final HealthCheckModule healthCheckModuleParam,
        final PythonConsoleSessionModule pythonConsoleSessionModuleParam,
        final GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
        final PrintStream withOutParam, final PrintStream withErrParam,
        final NettyConfig withNettyConfigParam) {
      // Both session types are registered as providers, so neither Python nor Groovy is built
      // until the script-session module asks for one of them by key.
      this.mapOfStringAndProviderOfScriptSessionProvider = MapProviderFactory.<String, ScriptSession>builder(2).put("python", bindPythonScriptSessionProvider).put("groovy", bindGroovyScriptSessionProvider).build();
      // One ScriptSession per component, whichever language the module selects from the map.
      this.provideScriptSessionProvider = DoubleCheck.provider(ScriptSessionModule_ProvideScriptSessionFactory.create(mapOfStringAndProviderOfScriptSessionProvider));
      // Unscoped and given a fresh CommunityAuthorizationProvider factory, so each SessionState
      // creation can pull a new ExecutionContext.
      this.bindExecutionContextProvider = ExecutionContextModule_BindExecutionContextFactory.create(provideScriptSessionProvider, CommunityAuthorizationProvider_Factory.create());
      this.sessionStateProvider = SessionState_Factory.create(provideSchedulerProvider, obfuscatingErrorTransformerProvider, bindExecutionContextProvider);

      // SessionState objects are created on demand through this factory rather than held as
      // singletons.
      this.sessionStateFactoryProvider = SessionState_Factory_Impl.createFactoryProvider(sessionStateProvider);
      this.providesSessionTokenExpireTmMsProvider = SelnerexApiConfigModule_ProvidesSessionTokenExpireTmMsFactory.create(withNettyConfigProvider);
      this.bindAuthHandlerMapProvider = AuthContextModule_BindAuthHandlerMapFactory.create(authContextModuleParam);
      this.setOfSessionListenerProvider = SetFactory.<SessionListener>builder(0, 1).addCollectionProvider(SessionModule_PrimeSessionListenersFactory.create()).build();
      // SessionService is a component singleton, built from the scheduler, the SessionState
      // factory, token expiry, the auth handler map and the session listeners.
      this.sessionServiceProvider = DoubleCheck.provider(SessionService_Factory.create(provideSchedulerProvider, sessionStateFactoryProvider, providesSessionTokenExpireTmMsProvider, bindAuthHandlerMapProvider, setOfSessionListenerProvider));
      this.typeLookupProvider = TypeLookup_Factory.create(objectTypesProvider);
      // Completes the cycle started by the DelegateFactory in initialize: from here on, get() on
      // applicationServiceGrpcImplProvider returns the singleton built over the scheduler,
      // SessionService and a TypeLookup.
      DelegateFactory.<ApplicationServiceGrpcImpl>setDelegate(applicationServiceGrpcImplProvider, DoubleCheck.provider(ApplicationServiceGrpcImpl_Factory.create(provideSchedulerProvider, sessionServiceProvider, typeLookupProvider)));
      // The four ticket resolvers are each component singletons, built with their own
      // authorization provider factory.
      this.applicationTicketResolverProvider = DoubleCheck.provider(ApplicationTicketResolver_Factory.create(CommunityAuthorizationProvider_Factory.create()));
      this.exportTicketResolverProvider = DoubleCheck.provider(ExportTicketResolver_Factory.create(CommunityAuthorizationProvider_Factory.create()));
      this.sharedTicketResolverProvider = DoubleCheck.provider(SharedTicketResolver_Factory.create(CommunityAuthorizationProvider_Factory.create()));
      this.scopeTicketResolverProvider = DoubleCheck.provider(ScopeTicketResolver_Factory.create(CommunityAuthorizationProvider_Factory.create()));
      // builder(4, 1): the four resolvers above plus the Arrow module's collection, rebuilt into a
      // new set on each get().
      this.setOfTicketResolverProvider = SetFactory.<TicketResolver>builder(4, 1).addCollectionProvider(ArrowModule_PrimesEmptyTicketResolversFactory.create()).addProvider(applicationTicketResolverProvider).addProvider(exportTicketResolverProvider).addProvider(sharedTicketResolverProvider).addProvider(scopeTicketResolverProvider).build();
      // The router is a singleton, so it calls get() on the resolver set once.
      this.ticketRouterProvider = DoubleCheck.provider(TicketRouter_Factory.create(CommunityAuthorizationProvider_Factory.create(), setOfTicketResolverProvider));
      this.filesystemStorageServiceGrpcImplProvider = DoubleCheck.provider(FilesystemStorageServiceGrpcImpl_Factory.create(sessionServiceProvider, obfuscatingErrorTransformerProvider));
      this.bindHealthStatusManagerProvider = DoubleCheck.provider(HealthCheckModule_BindHealthStatusManagerFactory.create(healthCheckModuleParam));
      // Separate from provideSchedulerProvider: this executor is passed to Flight and the
      // provider-built SessionFactoryCreator, and getServer also uses it for its own
      // SessionFactoryCreator.
      this.providesSchedulerProvider = DoubleCheck.provider(BarrageClientModule_ProvidesSchedulerFactory.create());
      this.bindStreamGeneratorProvider = DoubleCheck.provider(ArrowModule_BindStreamGeneratorFactory.create());
      // Only the Arrow module's collection feeds the action resolvers.
      this.setOfActionResolverProvider = SetFactory.<ActionResolver>builder(0, 1).addCollectionProvider(ArrowModule_PrimesEmptyActionResolversFactory.create()).build();
      this.actionRouterProvider = ActionRouter_Factory.create(setOfActionResolverProvider);
      this.provideExchangeMarshallersProvider = ExchangeMarshallerModule_ProvideExchangeMarshallersFactory.create(provideSchedulerProvider, obfuscatingErrorTransformerProvider, bindStreamGeneratorProvider);
      // Copies the module's marshaller collection into a new set on each get(); initialize3 sorts
      // it.
      this.setOfExchangeMarshallerProvider = SetFactory.<ExchangeMarshaller>builder(0, 1).addCollectionProvider(provideExchangeMarshallersProvider).build();
    }

    /**
     * Third stage: exchange handling and the Flight services, then the auth wiring, the validator
     * and the first group of table operation singletons.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final AuthContextModule authContextModuleParam,
        final ExpressionValidatorModule expressionValidatorModuleParam,
        final HealthCheckModule healthCheckModuleParam,
        final PythonConsoleSessionModule pythonConsoleSessionModuleParam,
        final GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
        final PrintStream withOutParam, final PrintStream withErrParam,
        final NettyConfig withNettyConfigParam) {
      // Sorting is done per get(), but the DoExchangeMarshaller factory below is the consumer that
      // receives the sorted list.
      this.sortMarshallersByPriorityProvider = ExchangeMarshallerModule_SortMarshallersByPriorityFactory.create(setOfExchangeMarshallerProvider);
      this.setOfExchangeRequestHandlerFactoryProvider = SetFactory.<ExchangeRequestHandlerFactory>builder(0, 1).addCollectionProvider(ExchangeMarshallerModule_ProvideRequestHandlersFactory.create()).build();
      // Combines routing, the stream generator, the sorted marshallers, the request handler
      // factories and the error transformer into an assisted factory.
      this.doExchangeMarshallerProvider = ArrowFlightUtil_DoExchangeMarshaller_Factory.create(ticketRouterProvider, bindStreamGeneratorProvider, sortMarshallersByPriorityProvider, setOfExchangeRequestHandlerFactoryProvider, obfuscatingErrorTransformerProvider);

      this.doExchangeMarshallerFactoryProvider = ArrowFlightUtil_DoExchangeMarshaller_Factory_Impl.createFactoryProvider(doExchangeMarshallerProvider);
      // The Flight service gets the exchange factory and the auth handler map alongside session,
      // routing and action handling.
      this.flightServiceGrpcImplProvider = DoubleCheck.provider(FlightServiceGrpcImpl_Factory.create(providesSchedulerProvider, bindStreamGeneratorProvider, sessionServiceProvider, obfuscatingErrorTransformerProvider, ticketRouterProvider, actionRouterProvider, doExchangeMarshallerFactoryProvider, bindAuthHandlerMapProvider));
      this.flightServiceGrpcBindingProvider = DoubleCheck.provider(FlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider));
      // The browser binding wraps the same FlightServiceGrpcImpl as the standard binding, adding
      // the session service.
      this.browserFlightServiceGrpcBindingProvider = DoubleCheck.provider(BrowserFlightServiceGrpcBinding_Factory.create(flightServiceGrpcImplProvider, sessionServiceProvider));
      // Unscoped auth wiring shared as a provider by every table operation below; each singleton
      // operation calls get() once.
      this.provideAuthWiringProvider = TableModule_ProvideAuthWiringFactory.create(CommunityAuthorizationProvider_Factory.create());
      this.emptyTableGrpcImplProvider = DoubleCheck.provider(EmptyTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.timeTableGrpcImplProvider = DoubleCheck.provider(TimeTableGrpcImpl_Factory.create(provideAuthWiringProvider, provideSchedulerProvider));
      this.mergeTablesGrpcImplProvider = DoubleCheck.provider(MergeTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.selectDistinctGrpcImplProvider = DoubleCheck.provider(SelectDistinctGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Unscoped validator from the stored module; each operation that takes it calls get() once
      // when it is first built.
      this.provideExpressionValidatorProvider = ExpressionValidatorModule_ProvideExpressionValidatorFactory.create(expressionValidatorModuleParam);
      // Operations that parse expressions, such as update, view and select, take both the wiring
      // and the validator; head and tail take only the wiring.
      this.updateGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_UpdateGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.lazyUpdateGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_LazyUpdateGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.viewGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_ViewGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.updateViewGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_UpdateViewGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.selectGrpcImplProvider = DoubleCheck.provider(UpdateOrSelectGrpcImpl_SelectGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.headByGrpcImplProvider = DoubleCheck.provider(HeadOrTailByGrpcImpl_HeadByGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.tailByGrpcImplProvider = DoubleCheck.provider(HeadOrTailByGrpcImpl_TailByGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.headGrpcImplProvider = DoubleCheck.provider(HeadOrTailGrpcImpl_HeadGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.tailGrpcImplProvider = DoubleCheck.provider(HeadOrTailGrpcImpl_TailGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.ungroupGrpcImplProvider = DoubleCheck.provider(UngroupGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.comboAggregateGrpcImplProvider = DoubleCheck.provider(ComboAggregateGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.aggregateAllGrpcImplProvider = DoubleCheck.provider(AggregateAllGrpcImpl_Factory.create(provideAuthWiringProvider));
    }

    /**
     * Fourth stage: the remaining table operation singletons, the exported-table listener factory
     * and the custom completion set.
     */
    @SuppressWarnings("unchecked")
    private void initialize4(final AuthContextModule authContextModuleParam,
        final ExpressionValidatorModule expressionValidatorModuleParam,
        final HealthCheckModule healthCheckModuleParam,
        final PythonConsoleSessionModule pythonConsoleSessionModuleParam,
        final GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
        final PrintStream withOutParam, final PrintStream withErrParam,
        final NettyConfig withNettyConfigParam) {
      // Aggregate takes the validator as well, while the join operations that follow take only the
      // auth wiring.
      this.aggregateGrpcImplProvider = DoubleCheck.provider(AggregateGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.crossJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_CrossJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.exactJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_ExactJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.leftJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_LeftJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.naturalJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_NaturalJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Filter and unstructured filter both validate expressions and so take the validator too.
      this.filterTableGrpcImplProvider = DoubleCheck.provider(FilterTableGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.unstructuredFilterTableGrpcImplProvider = DoubleCheck.provider(UnstructuredFilterTableGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.snapshotTableGrpcImplProvider = DoubleCheck.provider(SnapshotTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.snapshotWhenTableGrpcImplProvider = DoubleCheck.provider(SnapshotWhenTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.sortTableGrpcImplProvider = DoubleCheck.provider(SortTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.dropColumnsGrpcImplProvider = DoubleCheck.provider(DropColumnsGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.asOfJoinTablesGrpcImplProvider = DoubleCheck.provider(JoinTablesGrpcImpl_AsOfJoinTablesGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.ajGrpcImplProvider = DoubleCheck.provider(AjRajGrpcImpl_AjGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.rajGrpcImplProvider = DoubleCheck.provider(AjRajGrpcImpl_RajGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.multiJoinGrpcImplProvider = DoubleCheck.provider(MultiJoinGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.rangeJoinGrpcImplProvider = DoubleCheck.provider(RangeJoinGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.applyPreviewColumnsGrpcImplProvider = DoubleCheck.provider(ApplyPreviewColumnsGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.createInputTableGrpcImplProvider = DoubleCheck.provider(CreateInputTableGrpcImpl_Factory.create(provideAuthWiringProvider));
      // UpdateBy takes the validator; WhereIn, column statistics and slice take only the wiring.
      this.updateByGrpcImplProvider = DoubleCheck.provider(UpdateByGrpcImpl_Factory.create(provideAuthWiringProvider, provideExpressionValidatorProvider));
      this.whereInGrpcImplProvider = DoubleCheck.provider(WhereInGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.columnStatisticsGrpcImplProvider = DoubleCheck.provider(ColumnStatisticsGrpcImpl_Factory.create(provideAuthWiringProvider));
      this.sliceGrpcImplProvider = DoubleCheck.provider(SliceGrpcImpl_Factory.create(provideAuthWiringProvider));
      // Listeners are made on demand through the assisted factory, each with the shared error
      // transformer.
      this.exportedTableUpdateListenerProvider = ExportedTableUpdateListener_Factory.create(obfuscatingErrorTransformerProvider);

      this.exportedTableUpdateListenerFactoryProvider = ExportedTableUpdateListener_Factory_Impl.createFactoryProvider(exportedTableUpdateListenerProvider);
      // Custom completions come only from the console module's collection.
      this.setOfCustomCompletionFactoryProvider = SetFactory.<CustomCompletion.Factory>builder(0, 1).addCollectionProvider(ConsoleModule_PrimeCustomCompletionsFactory.create()).build();
    }

    /**
     * Fifth stage: console and object services, the session interceptor, calendars and the URI
     * resolver chain, including the Barrage client path.
     */
    @SuppressWarnings("unchecked")
    private void initialize5(final AuthContextModule authContextModuleParam,
        final ExpressionValidatorModule expressionValidatorModuleParam,
        final HealthCheckModule healthCheckModuleParam,
        final PythonConsoleSessionModule pythonConsoleSessionModuleParam,
        final GroovyConsoleSessionModule groovyConsoleSessionModuleParam,
        final PrintStream withOutParam, final PrintStream withErrParam,
        final NettyConfig withNettyConfigParam) {
      // The console service asks the log module for its log buffer through a separate factory
      // instance, alongside the router, session service, script session, scheduler and
      // completions.
      this.consoleServiceGrpcImplProvider = DoubleCheck.provider(ConsoleServiceGrpcImpl_Factory.create(ticketRouterProvider, sessionServiceProvider, provideScriptSessionProvider, provideSchedulerProvider, LogModule_ProvidesLogBufferFactory.create(), setOfCustomCompletionFactoryProvider));
      // Unscoped object service, wrapped once by the singleton binding on the next line.
      this.objectServiceGrpcImplProvider = ObjectServiceGrpcImpl_Factory.create(sessionServiceProvider, ticketRouterProvider, objectTypesProvider, typeLookupProvider, obfuscatingErrorTransformerProvider);
      this.objectServiceGrpcBindingProvider = DoubleCheck.provider(ObjectServiceGrpcBinding_Factory.create(CommunityAuthorizationProvider_Factory.create(), objectServiceGrpcImplProvider, sessionServiceProvider));
      // The session interceptor is a singleton, so every server built by getServer adds the same
      // interceptor object.
      this.sessionServiceInterceptorProvider = DoubleCheck.provider(SessionServiceGrpcImpl_SessionServiceInterceptor_Factory.create(sessionServiceProvider, obfuscatingErrorTransformerProvider));
      // Calendars come from the configuration module's collection and reach the server as a
      // provider.
      this.setOfBusinessCalendarProvider = SetFactory.<BusinessCalendar>builder(0, 1).addCollectionProvider(CalendarsFromConfigurationModule_ProvidesCalendarsFromConfigurationFactory.create()).build();
      // Resolves applications through the singleton application ticket resolver; the resolver
      // itself is unscoped.
      this.applicationResolverProvider = ApplicationResolver_Factory.create(applicationTicketResolverProvider);
      this.providesAllocatorProvider = DoubleCheck.provider(BarrageClientModule_ProvidesAllocatorFactory.create());
      this.providesSSLConfigForClientProvider = SslConfigModule_ProvidesSSLConfigForClientFactory.create(withNettyConfigProvider);
      // The provider-side channel factory uses the SSL config from NettyConfig and the Netty user
      // agent, the same inputs as clientChannelFactory().
      this.providesClientChannelFactoryProvider = ClientChannelFactoryModule_ProvidesClientChannelFactoryFactory.create(providesSSLConfigForClientProvider, NettyClientChannelFactoryModule_ProvidesUserAgentFactory.create());
      this.sessionFactoryCreatorProvider = SessionFactoryCreator_Factory.create(providesSchedulerProvider, providesAllocatorProvider, providesClientChannelFactoryProvider);
      // BarrageTableResolver is a singleton, so it pulls its SessionFactoryCreator from the
      // unscoped provider once.
      this.barrageTableResolverProvider = DoubleCheck.provider(BarrageTableResolver_Factory.create(sessionFactoryCreatorProvider));
      // builder(5, 0): five single resolvers in the order query scope, application, Barrage, CSV,
      // Parquet, rebuilt into a new set on each get().
      this.setOfUriResolverProvider = SetFactory.<UriResolver>builder(5, 0).addProvider(QueryScopeResolver_Factory.create()).addProvider(applicationResolverProvider).addProvider(barrageTableResolverProvider).addProvider(CsvTableResolver_Factory.create()).addProvider(ParquetTableResolver_Factory.create()).build();
      // One UriResolvers per component, built from the resolver set on first use.
      this.bindResolversProvider = DoubleCheck.provider(UriModule_BindResolversFactory.create(setOfUriResolverProvider));
    }

    /**
     * Java evaluates the constructor arguments left to right, so grpcServer() and all its services
     * are built before this method reads the update graph, scheduler and URI resolvers; any get()
     * on a singleton inside grpcServer() fixes the instance the later arguments receive.
     */
    @Override
    public SelnerexApiServer getServer() {
      // Each call builds a new SelnerexApiServer with a new GrpcServer, service and interceptor
      // sets, plugin registration, application injector and SessionFactoryCreator. The
      // DoubleCheck-wrapped parts are shared between calls: update graph, scheduler, session
      // service and URI resolvers. Log init, calendars, script session and execution context are
      // passed as providers, so when they are resolved is left to the server.
      // bindExecutionContextProvider is unscoped and yields a new ExecutionContext on every get().
      // The auth handler map is taken straight from the module here, not through
      // bindAuthHandlerMapProvider. It therefore comes from a separate call from the ones made for
      // SessionService and the Flight service.
      return new SelnerexApiServer(grpcServer(), provideUpdateGraphProvider.get(), logInitProvider, setOfBusinessCalendarProvider, provideSchedulerProvider.get(), provideScriptSessionProvider, pluginRegistration(), applicationInjector(), bindResolversProvider.get(), sessionServiceProvider.get(), AuthContextModule_BindAuthHandlerMapFactory.bindAuthHandlerMap(authContextModule), bindExecutionContextProvider, withNettyConfig, sessionFactoryCreator());
    }
  }
}
