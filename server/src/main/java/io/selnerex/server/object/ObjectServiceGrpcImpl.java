/*
 * Serves FetchObject. The request's ticket is resolved in the caller's session, and the first
 * registered ObjectType that claims the object writes it into a byte buffer. Each object that the
 * type reports while writing is exported in the same session under a fresh id taken from the top
 * of the int range. The response carries the type's name, the written bytes, and one typed ticket
 * per export, in the order the type reported them. The index handed back to the type is that
 * ticket's position in the list.
 */
package io.selnerex.server.object;

import com.google.protobuf.ByteString;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import io.selnerex.plugin.type.ObjectType;
import io.selnerex.proto.backplane.grpc.FetchObjectRequest;
import io.selnerex.proto.backplane.grpc.FetchObjectResponse;
import io.selnerex.proto.backplane.grpc.ObjectServiceGrpc;
import io.selnerex.proto.backplane.grpc.TypedTicket;
import io.selnerex.server.plugin.type.ObjectTypes;
import io.selnerex.server.session.GrpcUtil;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.TicketRouter;

import java.io.ByteArrayOutputStream;
import java.util.Set;

/**
 * The ObjectService: fetches an exported object of a registered type, as the type writes it; the
 * objects it refers to are exported in the caller's session, from the highest free export id down.
 */
public class ObjectServiceGrpcImpl extends ObjectServiceGrpc.ObjectServiceImplBase {
    private final SessionService sessionService;
    private final TicketRouter ticketRouter;
    private final ObjectTypes objectTypes;
    private final TypeLookup typeLookup;

    public ObjectServiceGrpcImpl(SessionService sessionService, TicketRouter ticketRouter, ObjectTypes objectTypes,
            TypeLookup typeLookup) {
        this.sessionService = sessionService;
        this.ticketRouter = ticketRouter;
        this.objectTypes = objectTypes;
        this.typeLookup = typeLookup;
    }

    @Override
    public void fetchObject(FetchObjectRequest request, StreamObserver<FetchObjectResponse> observer) {
        GrpcUtil.unary(observer, () -> {
            SessionState session = sessionService.getCurrentSession();
            Object object = ticketRouter.resolve(session, request.getSourceId().getTicket(), "FetchObject").get();
            // An object that no registered type claims fails with FAILED_PRECONDITION, and the
            // message names its class, or null.
            ObjectType type = objectTypes.findObjectType(object).orElseThrow(() -> Status.FAILED_PRECONDITION
                    .withDescription("FetchObject: no registered object type claims a "
                            + (object == null ? "null" : object.getClass().getName()))
                    .asRuntimeException());
            // An empty requested type accepts any type. Otherwise the name must match exactly:
            // asking for Foo when the claiming type is named Bar gives INVALID_ARGUMENT.
            String asked = request.getSourceId().getType();
            if (!asked.isEmpty() && !asked.equals(type.name())) {
                throw Status.INVALID_ARGUMENT.withDescription("FetchObject: the object is a " + type.name()
                        + ", not a " + asked).asRuntimeException();
            }
            // The type name is set before writing starts, and the typed tickets are appended to
            // this same builder while the type writes.
            FetchObjectResponse.Builder response = FetchObjectResponse.newBuilder().setType(type.name());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The type calls back once per referenced object. Each reference is exported, its
            // ticket and field type are appended, and its index is returned, so the first
            // reference gets 0 and the second gets 1.
            type.writeTo(reference -> {
                int exportId = freeExportId(session);
                session.export(exportId, () -> reference);
                // The reference's listed type comes from TypeLookup.fieldType: Table for tables,
                // then a registered type's name, else the value's simple class name.
                response.addTypedExportIds(TypedTicket.newBuilder().setTicket(TicketRouter.exportIdToTicket(exportId))
                        .setType(typeLookup.fieldType(reference)));
                // The count minus one is the index of the entry just appended.
                return response.getTypedExportIdsCount() - 1;
            }, object, out);
            // ByteString.copyFrom copies the buffer's bytes into the response.
            return response.setData(ByteString.copyFrom(out.toByteArray())).build();
        });
    }

    /**
     * Counts down from Integer.MAX_VALUE to the first id not in the session's export map. For
     * example, with MAX_VALUE and MAX_VALUE-1 taken, it returns MAX_VALUE-2. Each call rescans
     * from the top, so the loop runs once more for each consecutive taken id below the top.
     */
    private static int freeExportId(SessionState session) {
        Set<Integer> used = session.getExports().keySet();
        int exportId = Integer.MAX_VALUE;
        while (used.contains(exportId)) {
            exportId--;
        }
        return exportId;
    }
}
