/*
 * Brings the server up in a fixed order and takes it down again. run starts logging, the update
 * graph, the script session, plugins and URI resolvers, and then runs applications inside an
 * execution context. Only after that does the gRPC server start listening. Once the bound port is
 * known, the authentication handlers get the host:port target and a shutdown hook that calls stop
 * is registered. stop closes every session before it stops the gRPC server, and join blocks until
 * the server ends.
 */
package io.selnerex.server.runner;

import io.selnerex.auth.AuthenticationRequestHandler;
import io.selnerex.engine.context.ExecutionContext;
import io.selnerex.engine.updategraph.UpdateGraphProcessor;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.server.appmode.ApplicationInjector;
import io.selnerex.server.config.ServerConfig;
import io.selnerex.server.log.LogInit;
import io.selnerex.server.plugin.PluginRegistration;
import io.selnerex.server.session.SessionService;
import io.selnerex.uri.resolver.UriResolvers;
import io.selnerex.uri.resolver.UriResolversInstance;

import java.io.IOException;
import java.util.Map;

import javax.inject.Provider;

/**
 * Starts the server's parts in order and serves the API until stopped.
 */
public class SelnerexApiServer {
    private final GrpcServer server;
    private final UpdateGraphProcessor updateGraph;
    private final LogInit logInit;
    private final Provider<ScriptSession> scriptSessionProvider;
    private final PluginRegistration pluginRegistration;
    private final ApplicationInjector applicationInjector;
    private final UriResolvers uriResolvers;
    private final SessionService sessionService;
    private final Map<String, AuthenticationRequestHandler> authenticationHandlers;
    private final Provider<ExecutionContext> executionContextProvider;
    private final ServerConfig config;

    public SelnerexApiServer(GrpcServer server, UpdateGraphProcessor updateGraph, LogInit logInit,
            Provider<ScriptSession> scriptSessionProvider, PluginRegistration pluginRegistration,
            ApplicationInjector applicationInjector, UriResolvers uriResolvers, SessionService sessionService,
            Map<String, AuthenticationRequestHandler> authenticationHandlers,
            Provider<ExecutionContext> executionContextProvider, ServerConfig config) {
        this.server = server;
        this.updateGraph = updateGraph;
        this.logInit = logInit;
        this.scriptSessionProvider = scriptSessionProvider;
        this.pluginRegistration = pluginRegistration;
        this.applicationInjector = applicationInjector;
        this.uriResolvers = uriResolvers;
        this.sessionService = sessionService;
        this.authenticationHandlers = authenticationHandlers;
        this.executionContextProvider = executionContextProvider;
        this.config = config;
    }

    /** Starts every part and the gRPC server; answers once the server is listening. */
    public SelnerexApiServer run() throws IOException {
        logInit.run();
        updateGraph.start();
        // The script session is fetched before plugins and applications run, and its script type
        // is named in the error if the applications fail to start.
        ScriptSession scriptSession = scriptSessionProvider.get();
        pluginRegistration.registerAll();
        UriResolversInstance.init(uriResolvers);
        // Applications run while an execution context is open, and try-with-resources closes that
        // context whether the run succeeds or throws. Any exception, including one from closing,
        // is rethrown as an IllegalStateException.
        try (AutoCloseable ignored = executionContextProvider.get().open()) {
            applicationInjector.run();
        } catch (Exception e) {
            throw new IllegalStateException("Applications failed to start in " + scriptSession.scriptType(), e);
        }
        server.start();
        // This must follow server.start so that getPort is the port actually bound. With no
        // configured host and port 10000 the target is "localhost:10000".
        String target = config.host().orElse("localhost") + ":" + server.getPort();
        authenticationHandlers.values().forEach(handler -> handler.initialize(target));
        // The hook calls stop when the JVM exits, so sessions are closed even when nobody calls
        // stop directly.
        Runtime.getRuntime().addShutdownHook(new Thread(this::stop, "SelnerexApiServer-shutdown"));
        return this;
    }

    public int getPort() {
        return server.getPort();
    }

    /** Closes every session and stops the gRPC server. */
    public void stop() {
        sessionService.closeAllSessions();
        try {
            server.stopWithTimeout(5_000);
        } catch (InterruptedException e) {
            // If the wait is interrupted it is abandoned, and the interrupt flag is set again so
            // callers can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Blocks the caller until the gRPC server terminates; it is meant to be called after run has
     * returned.
     */
    public void join() throws InterruptedException {
        server.join();
    }
}
