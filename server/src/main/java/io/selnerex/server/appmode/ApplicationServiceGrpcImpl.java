/*
 * Keeps one shared view of every exported field and streams its changes to gRPC clients.
 * Script-session variables get s/ tickets and application fields get a/<id>/f/ tickets. Script
 * sessions report batches through onScopeChanges, and applications report single fields through
 * onNewField and onRemoveField. Each report becomes a FieldsChangeUpdate passed to publish, which
 * applies it to the fields map and forwards it to every listener while holding the object's lock.
 * listFields takes that same lock to send a client the current fields as one created batch and
 * then register it, so the client sees each later update once.
 */
package io.selnerex.server.appmode;

import com.google.protobuf.ByteString;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;
import io.selnerex.appmode.ApplicationState;
import io.selnerex.engine.util.ScriptSession;
import io.selnerex.proto.backplane.grpc.ApplicationServiceGrpc;
import io.selnerex.proto.backplane.grpc.FieldInfo;
import io.selnerex.proto.backplane.grpc.FieldsChangeUpdate;
import io.selnerex.proto.backplane.grpc.ListFieldsRequest;
import io.selnerex.proto.backplane.grpc.Ticket;
import io.selnerex.proto.backplane.grpc.TypedTicket;
import io.selnerex.server.object.TypeLookup;
import io.selnerex.server.session.GrpcUtil;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.util.Scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ApplicationService: lists the fields of the script session and of the applications as they change.
 * It is told every change, keeps the current fields by ticket and sends each change to the listeners.
 */
public class ApplicationServiceGrpcImpl extends ApplicationServiceGrpc.ApplicationServiceImplBase
        implements ScriptSession.Listener, ApplicationState.Listener {
    private final Scheduler scheduler;
    private final SessionService sessionService;
    private final TypeLookup typeLookup;
    /**
     * Current fields keyed by their ticket text, guarded by this object's lock. Insertion order is
     * kept, and a put on an existing key keeps its place, so a new listener gets fields in the
     * order they first appeared.
     */
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    /**
     * Open listFields streams, guarded by this object's lock. An entry leaves on cancel, on
     * session close or when its onNext throws.
     */
    private final List<StreamObserver<FieldsChangeUpdate>> listeners = new ArrayList<>();

    public ApplicationServiceGrpcImpl(Scheduler scheduler, SessionService sessionService, TypeLookup typeLookup) {
        this.scheduler = scheduler;
        this.sessionService = sessionService;
        this.typeLookup = typeLookup;
    }

    /** The field changes of a script session, each field with its typed {@code s/<name>} ticket. */
    public static FieldsChangeUpdate toUpdate(TypeLookup typeLookup, ScriptSession session,
            ScriptSession.Changes changes) {
        FieldsChangeUpdate.Builder update = FieldsChangeUpdate.newBuilder();
        // Each name in the created, updated and removed maps becomes a FieldInfo. The value is
        // read even for removals because it picks the reported type.
        changes.created.forEach((name, value) -> update.addCreated(scopeField(typeLookup, session, name, value)));
        changes.updated.forEach((name, value) -> update.addUpdated(scopeField(typeLookup, session, name, value)));
        changes.removed.forEach((name, value) -> update.addRemoved(scopeField(typeLookup, session, name, value)));
        return update.build();
    }

    private static FieldInfo scopeField(TypeLookup typeLookup, ScriptSession session, String name, Object value) {
        // A variable named t gets the ticket s/t. The application name is the session's script
        // type, and no application id is set.
        return FieldInfo.newBuilder().setTypedTicket(typedTicket("s/" + name, typeLookup.fieldType(value)))
                .setFieldName(name).setApplicationName(session.scriptType()).build();
    }

    private FieldInfo appField(ApplicationState app, ApplicationState.Field field) {
        // Field garbageCollections of application gc gets a/gc/f/garbageCollections, the form
        // ApplicationTicketResolver splits after its a route. A null description becomes empty
        // text because protobuf setters reject null.
        return FieldInfo.newBuilder()
                .setTypedTicket(typedTicket("a/" + app.id() + "/f/" + field.name, typeLookup.fieldType(field.value)))
                .setFieldName(field.name).setFieldDescription(field.description == null ? "" : field.description)
                .setApplicationId(app.id()).setApplicationName(app.name()).build();
    }

    private static TypedTicket typedTicket(String ticket, String type) {
        // The ticket bytes are the UTF-8 encoding of the text, and ticketOf reads them back with
        // the same charset so map keys match.
        return TypedTicket.newBuilder().setTicket(Ticket.newBuilder().setTicket(ByteString.copyFromUtf8(ticket)))
                .setType(type).build();
    }

    @Override
    public void onScopeChanges(ScriptSession session, ScriptSession.Changes changes) {
        publish(toUpdate(typeLookup, session, changes));
    }

    @Override
    public void onNewField(ApplicationState app, ApplicationState.Field field) {
        FieldInfo info = appField(app, field);
        // Whether the field is new is read from the map under the lock. A ticket already present
        // is sent as updated, so a replaced field is not reported as created a second time.
        boolean known;
        synchronized (this) {
            known = fields.containsKey(ticketOf(info));
        }
        publish(known ? FieldsChangeUpdate.newBuilder().addUpdated(info).build()
                : FieldsChangeUpdate.newBuilder().addCreated(info).build());
    }

    @Override
    public void onRemoveField(ApplicationState app, ApplicationState.Field field) {
        publish(FieldsChangeUpdate.newBuilder().addRemoved(appField(app, field)).build());
    }

    private static String ticketOf(FieldInfo info) {
        return info.getTypedTicket().getTicket().getTicket().toStringUtf8();
    }

    /** Applies the change to the current fields and sends it to every listener. */
    private synchronized void publish(FieldsChangeUpdate update) {
        // Created and updated entries both put, and removals run last, so a ticket listed in both
        // updated and removed ends up absent.
        update.getCreatedList().forEach(info -> fields.put(ticketOf(info), info));
        update.getUpdatedList().forEach(info -> fields.put(ticketOf(info), info));
        update.getRemovedList().forEach(info -> fields.remove(ticketOf(info)));
        // Loops over a copy so that dropping a failing listener inside the loop does not disturb
        // the iteration. Sending while holding the lock means every listener sees updates in the
        // order the map took them.
        for (StreamObserver<FieldsChangeUpdate> listener : new ArrayList<>(listeners)) {
            try {
                listener.onNext(update);
            } catch (RuntimeException e) {
                // A listener whose onNext throws is dropped and gets no further updates, while the
                // remaining listeners still receive this one.
                listeners.remove(listener);
            }
        }
    }

    /** Sends the current fields as created, then every change until the call or the session ends. */
    @Override
    public void listFields(ListFieldsRequest request, StreamObserver<FieldsChangeUpdate> observer) {
        // A null session means the call is not served, and nothing is registered.
        SessionState session = GrpcUtil.sessionOrError(sessionService, observer);
        if (session == null) {
            return;
        }
        ((ServerCallStreamObserver<FieldsChangeUpdate>) observer).setOnCancelHandler(() -> remove(observer));
        // The snapshot and the registration share one lock hold, so no update can land between
        // them: nothing is missed and nothing is sent twice.
        synchronized (this) {
            observer.onNext(FieldsChangeUpdate.newBuilder().addAllCreated(fields.values()).build());
            listeners.add(observer);
        }
        // On session close the observer is completed only if remove still finds it, so a stream
        // already cancelled or dropped is not completed again. onCompleted runs through the
        // scheduler rather than inside the close callback.
        session.addOnCloseCallback(() -> {
            if (remove(observer)) {
                scheduler.runImmediately(observer::onCompleted);
            }
        });
    }

    /**
     * Returns whether the observer was still registered. Both the cancel handler and the session
     * close callback call it, and only the first of them gets true.
     */
    private synchronized boolean remove(StreamObserver<FieldsChangeUpdate> observer) {
        return listeners.remove(observer);
    }
}
