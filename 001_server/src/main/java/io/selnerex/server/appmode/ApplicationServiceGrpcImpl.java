package io.selnerex.server.appmode;

import io.selnerex.appmode.ApplicationState;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.proto.backplane.grpc.ApplicationServiceGrpc;
import io.selnerex.server.object.TypeLookup;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.util.Scheduler;

/**
 * The ApplicationService: lists the fields of the script session and of the applications as they change.
 */
public class ApplicationServiceGrpcImpl extends ApplicationServiceGrpc.ApplicationServiceImplBase
        implements ScriptSession.Listener, ApplicationState.Listener {
    private final Scheduler scheduler;
    private final SessionService sessionService;
    private final TypeLookup typeLookup;

    public ApplicationServiceGrpcImpl(Scheduler scheduler, SessionService sessionService, TypeLookup typeLookup) {
        this.scheduler = scheduler;
        this.sessionService = sessionService;
        this.typeLookup = typeLookup;
    }

    @Override
    public void onScopeChanges(ScriptSession session, ScriptSession.Changes changes) {
    }

    @Override
    public void onNewField(ApplicationState app, ApplicationState.Field field) {
    }

    @Override
    public void onRemoveField(ApplicationState app, ApplicationState.Field field) {
    }
}
