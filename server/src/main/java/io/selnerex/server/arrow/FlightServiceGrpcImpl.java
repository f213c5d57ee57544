/*
 * Serves Flight calls by resolving ticket strings through the TicketRouter in the caller's
 * session, and converts tables to and from Arrow with ArrowTables. The unary calls go through
 * GrpcUtil.unary. Each streaming call returns a Requests subclass, which handles the client's
 * messages one at a time, turns the first thrown exception into an error status, and calls
 * closed() to free Arrow memory or the barrage marshaller. The handshake also writes its bearer
 * token into the context holder that FlightServiceGrpcBinding's interceptor reads. Descriptor
 * paths and tickets convert both ways by joining or splitting on "/".
 */
package io.selnerex.server.arrow;

import com.google.protobuf.ByteString;
import io.grpc.Context;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import io.selnerex.auth.AuthenticationRequestHandler;
import io.selnerex.engine.table.Table;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.extensions.barrage.ArrowTables;
import io.selnerex.server.session.GrpcUtil;
import io.selnerex.server.session.SessionService;
import io.selnerex.server.session.SessionServiceGrpcImpl;
import io.selnerex.server.session.SessionState;
import io.selnerex.server.session.TicketRouter;
import org.apache.arrow.flight.impl.Flight;
import org.apache.arrow.flight.impl.FlightServiceGrpc;
import org.apache.arrow.vector.VectorSchemaRoot;
import org.apache.arrow.vector.types.pojo.Field;
import org.apache.arrow.vector.types.pojo.Schema;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Arrow's Flight service over the server's tickets: handshake, reads, puts and barrage exchanges.
 */
public class FlightServiceGrpcImpl extends FlightServiceGrpc.FlightServiceImplBase {
    /** Where a handshake leaves the authorization value its response headers carry (see FlightServiceGrpcBinding). */
    static final Context.Key<AtomicReference<String>> RESPONSE_AUTHORIZATION = Context.key("flight.response.authorization");

    private final ScheduledExecutorService executorService;
    private final SessionService sessionService;
    private final TicketRouter ticketRouter;
    private final ArrowFlightUtil.DoExchangeMarshaller.Factory doExchangeFactory;
    private final Map<String, AuthenticationRequestHandler> authRequestHandlers;

    public FlightServiceGrpcImpl(ScheduledExecutorService executorService, SessionService sessionService,
            TicketRouter ticketRouter, ArrowFlightUtil.DoExchangeMarshaller.Factory doExchangeFactory,
            Map<String, AuthenticationRequestHandler> authRequestHandlers) {
        this.executorService = executorService;
        this.sessionService = sessionService;
        this.ticketRouter = ticketRouter;
        this.doExchangeFactory = doExchangeFactory;
        this.authRequestHandlers = authRequestHandlers;
    }

    /**
     * Signs in with the call's authorization header ("Scheme payload"), or with the request payload
     * when the header is absent or a Bearer token; answers "Bearer token" as payload and header.
     */
    @Override
    public StreamObserver<Flight.HandshakeRequest> handshake(StreamObserver<Flight.HandshakeResponse> responseObserver) {
        return new Requests<>(responseObserver) {
            @Override
            void next(Flight.HandshakeRequest request) {
                // For example, the header "Basic abc" goes to login as it is, while the header
                // "Bearer t1" or no header at all makes the request payload the credential.
                String authorization = SessionServiceGrpcImpl.AUTHORIZATION_CONTEXT_KEY.get();
                if (authorization == null || authorization.startsWith(SessionServiceGrpcImpl.BEARER_PREFIX)) {
                    authorization = request.getPayload().toStringUtf8();
                }
                // Each handshake message opens a new session, so a client that sends two messages
                // gets two tokens.
                SessionService.TokenExpiration expiration = sessionService.newSession(sessionService.login(authorization));
                String bearer = SessionServiceGrpcImpl.BEARER_PREFIX + expiration.token;
                // The holder is absent when the call did not pass the authorization interceptor,
                // and then only the payload carries the token. It is set before onNext so that the
                // headers sent with the first response include it.
                AtomicReference<String> header = RESPONSE_AUTHORIZATION.get();
                if (header != null) {
                    header.set(bearer);
                }
                responseObserver.onNext(Flight.HandshakeResponse.newBuilder()
                        .setPayload(ByteString.copyFromUtf8(bearer)).build());
            }
        };
    }

    @Override
    public void listFlights(Flight.Criteria request, StreamObserver<Flight.FlightInfo> responseObserver) {
        // All results are collected before any is sent, so an error while visiting sends only the
        // error and never a partial list.
        try {
            SessionState session = sessionService.getCurrentSession();
            List<Flight.FlightInfo> infos = new ArrayList<>();
            ticketRouter.visitAll(session, (ticket, value) -> {
                if (value instanceof Table) {
                    // Only values that are tables are listed. A ticket "a/b" becomes the path
                    // ["a","b"], and flightInfo joins it back into "a/b".
                    infos.add(flightInfo(List.of(ticket.split("/")), (Table) value));
                }
            });
            infos.forEach(responseObserver::onNext);
            responseObserver.onCompleted();
        } catch (Exception e) {
            responseObserver.onError(GrpcUtil.toStatus(e));
        }
    }

    @Override
    public void getFlightInfo(Flight.FlightDescriptor request, StreamObserver<Flight.FlightInfo> responseObserver) {
        // The answer carries the request's own path, and resolve joins that path into the ticket.
        GrpcUtil.unary(responseObserver, () -> flightInfo(request.getPathList(), resolve(request)));
    }

    @Override
    public void getSchema(Flight.FlightDescriptor request, StreamObserver<Flight.SchemaResult> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            Table table = resolve(request);
            return Flight.SchemaResult.newBuilder()
                    .setSchema(ByteString.copyFrom(ArrowTables.ipcSchema(ArrowTables.schema(table, table.getColumnNames()))))
                    .build();
        });
    }

    /** Answers the table's schema, then its rows as one record batch. */
    @Override
    public void doGet(Flight.Ticket request, StreamObserver<Flight.FlightData> responseObserver) {
        try {
            SessionState session = sessionService.getCurrentSession();
            String ticket = request.getTicket().toStringUtf8();
            Table table = ArrowFlightUtil.table(ticketRouter.resolve(session, ticket, "DoGet"), ticket);
            // Size, schema and values are read under the update graph's read lock, so they all
            // come from one state of the table.
            List<Flight.FlightData> messages = QueryTable.readLocked(session.getExecutionContext().getUpdateGraph(), () -> {
                List<String> columns = table.getColumnNames();
                // Every row index from 0 to size-1: a table of 3 rows gives [0, 1, 2], and all of
                // them go in the single batch.
                List<Integer> rows = IntStream.range(0, (int) table.size()).boxed().collect(Collectors.toList());
                try (VectorSchemaRoot root = ArrowTables.toRoot(table, columns, rows)) {
                    return List.of(ArrowTables.schemaMessage(root.getSchema()), ArrowTables.batchMessage(root, null));
                } catch (IOException e) {
                    // Wrapped as unchecked because the lambda cannot throw IOException; the outer
                    // catch turns it into a status.
                    throw new IllegalStateException(e);
                }
            });
            messages.forEach(responseObserver::onNext);
            responseObserver.onCompleted();
        } catch (Exception e) {
            responseObserver.onError(GrpcUtil.toStatus(e));
        }
    }

    /**
     * Takes a schema and record batches for a descriptor ["e", "n"] and, when the client ends the
     * stream, exports their rows as a static table under export n of the session.
     */
    @Override
    public StreamObserver<Flight.FlightData> doPut(StreamObserver<Flight.PutResult> responseObserver) {
        // Taken when the call starts and used at completion for the export; null when the call has
        // no session.
        SessionState session = sessionService.getOptionalSession().orElse(null);
        return new Requests<>(responseObserver) {
            // Stays 0 until a descriptor arrives; exportId never returns 0, so 0 means no
            // descriptor has been seen yet.
            private int exportId;
            private VectorSchemaRoot root;
            // Insertion order keeps the schema's column order for the table built at completion.
            private final LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>();
            private final LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();

            @Override
            void next(Flight.FlightData message) throws IOException {
                sessionService.getCurrentSession();
                if (message.hasFlightDescriptor()) {
                    // A descriptor on a later message changes the target export.
                    exportId = exportId(message.getFlightDescriptor());
                }
                // Before the schema arrives, a message must come after a descriptor, and a message
                // with an empty data header is skipped.
                if (root == null) {
                    if (exportId == 0) {
                        throw Status.INVALID_ARGUMENT.withDescription("DoPut needs a descriptor first").asRuntimeException();
                    }
                    if (!message.getDataHeader().isEmpty()) {
                        // The first message with a data header is taken as the schema; the root is
                        // allocated from ArrowTables.ALLOCATOR and freed by closed().
                        root = VectorSchemaRoot.create(ArrowTables.readSchema(message), ArrowTables.ALLOCATOR);
                        for (Field field : root.getSchema().getFields()) {
                            types.put(field.getName(), ArrowTables.typeOf(field));
                            values.put(field.getName(), new ArrayList<>());
                        }
                    }
                    return;
                }
                // Every message after the schema is a record batch loaded into the same root,
                // replacing the previous batch, so its values are copied out before the next
                // message arrives.
                ArrowTables.loadBatch(message, root);
                // For example, batches of 3 and 2 rows leave each column's list holding 5 values
                // in the order they arrived.
                for (String column : types.keySet()) {
                    for (int i = 0; i < root.getRowCount(); i++) {
                        values.get(column).add(ArrowTables.valueOf(root.getVector(column), i));
                    }
                }
            }

            @Override
            void completed() {
                if (root == null) {
                    // Requests.onCompleted turns this exception into the client's error and calls
                    // closed().
                    throw Status.INVALID_ARGUMENT.withDescription("DoPut without a schema").asRuntimeException();
                }
                // The Arrow memory is freed first; the table is built only from the copied value
                // lists.
                closed();
                // The export is finished before PutResult is sent; an exception here reaches the
                // client as an error through Requests.onCompleted.
                session.export(exportId, () -> new QueryTable(QueryTable.data(types, values))).get();
                responseObserver.onNext(Flight.PutResult.getDefaultInstance());
                responseObserver.onCompleted();
            }

            @Override
            void closed() {
                // Clearing root makes a second closed(), from an error path after completion, do
                // nothing.
                if (root != null) {
                    root.close();
                    root = null;
                }
            }
        };
    }

    /** Answers a barrage snapshot or subscription request (see {@link ArrowFlightUtil.DoExchangeMarshaller}). */
    @Override
    public StreamObserver<Flight.FlightData> doExchange(StreamObserver<Flight.FlightData> responseObserver) {
        SessionState session = sessionService.getOptionalSession().orElse(null);
        // Sits between the marshaller's serialized output and the client. Its synchronized methods
        // send one write at a time, and done lets through only the first terminal signal, dropping
        // any message that comes after it.
        StreamObserver<InputStream> listener = new StreamObserver<>() {
            private boolean done;

            @Override
            public synchronized void onNext(InputStream message) {
                if (!done) {
                    try {
                        // Each marshaller message is a serialized FlightData, parsed back into the
                        // typed message the observer takes.
                        responseObserver.onNext(Flight.FlightData.parseFrom(message));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }

            @Override
            public synchronized void onError(Throwable t) {
                if (!done) {
                    done = true;
                    responseObserver.onError(GrpcUtil.toStatus(t));
                }
            }

            @Override
            public synchronized void onCompleted() {
                if (!done) {
                    done = true;
                    responseObserver.onCompleted();
                }
            }
        };
        // There is no marshaller when the call starts without a session. The listener is also the
        // response side of Requests, so errors from the handlers go through its done check.
        ArrowFlightUtil.DoExchangeMarshaller marshaller = session == null ? null : doExchangeFactory.create(session, listener);
        return new Requests<>(listener) {
            @Override
            void next(Flight.FlightData message) {
                sessionService.getCurrentSession();
                marshaller.onMessage(message);
            }

            @Override
            void completed() {
                sessionService.getCurrentSession();
                marshaller.onCompleted();
            }

            @Override
            void closed() {
                // Checked because marshaller is null for a call without a session.
                if (marshaller != null) {
                    marshaller.close();
                }
            }
        };
    }

    /** The export id a descriptor ["e", "n"] names; INVALID_ARGUMENT for any other descriptor. */
    private static int exportId(Flight.FlightDescriptor descriptor) {
        List<String> path = descriptor.getPathList();
        // For example, a PATH descriptor ["e","7"] gives 7. The path ["t","7"] or a non-path
        // descriptor fails here, while ["e","0"], ["e","-3"] and ["e","x"] reach the bad id error
        // below.
        if (descriptor.getType() != Flight.FlightDescriptor.DescriptorType.PATH || path.size() != 2 || !path.get(0).equals("e")) {
            throw Status.INVALID_ARGUMENT.withDescription("DoPut needs a path descriptor [\"e\", \"<export id>\"], got " + path)
                    .asRuntimeException();
        }
        try {
            int id = Integer.parseInt(path.get(1));
            if (id > 0) {
                return id;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw Status.INVALID_ARGUMENT.withDescription("bad export id " + path.get(1)).asRuntimeException();
    }

    private Table resolve(Flight.FlightDescriptor descriptor) {
        if (descriptor.getType() != Flight.FlightDescriptor.DescriptorType.PATH) {
            throw Status.INVALID_ARGUMENT.withDescription("only path descriptors name tables").asRuntimeException();
        }
        // The path ["a","b"] becomes the ticket "a/b".
        String ticket = String.join("/", descriptor.getPathList());
        return ArrowFlightUtil.table(ticketRouter.resolve(sessionService.getCurrentSession(), ticket, "Flight"), ticket);
    }

    private static Flight.FlightInfo flightInfo(List<String> path, Table table) {
        Schema schema = ArrowTables.schema(table, table.getColumnNames());
        // One endpoint whose ticket is the joined path, the row count as total records, and total
        // bytes of -1, which Flight reads as unknown.
        return Flight.FlightInfo.newBuilder()
                .setSchema(ByteString.copyFrom(ArrowTables.ipcSchema(schema)))
                .setFlightDescriptor(Flight.FlightDescriptor.newBuilder()
                        .setType(Flight.FlightDescriptor.DescriptorType.PATH).addAllPath(path))
                .addEndpoint(Flight.FlightEndpoint.newBuilder().setTicket(Flight.Ticket.newBuilder()
                        .setTicket(ByteString.copyFrom(String.join("/", path), StandardCharsets.UTF_8))))
                .setTotalRecords(table.size())
                .setTotalBytes(-1)
                .build();
    }

    /**
     * The request side of a streaming call: an error in handling a message ends the call with its
     * status, and later messages are dropped; {@code closed} frees what an ended or failed call holds.
     */
    private abstract static class Requests<T> implements StreamObserver<T> {
        /**
         * Where errors and, by default, completion are sent; for doExchange this is the listener.
         */
        private final StreamObserver<?> responses;
        /**
         * Set by the first message that fails; later messages and the completion are then ignored,
         * so the client sees one error.
         */
        private boolean failed;

        Requests(StreamObserver<?> responses) {
            this.responses = responses;
        }

        abstract void next(T message) throws Exception;

        void completed() {
            responses.onCompleted();
        }

        void closed() {
        }

        /**
         * Synchronized so the handling of messages, completion and client errors for one call
         * never overlaps.
         */
        @Override
        public synchronized void onNext(T message) {
            if (failed) {
                return;
            }
            try {
                next(message);
            } catch (Exception e) {
                failed = true;
                // Resources are freed before the error is sent.
                closed();
                responses.onError(GrpcUtil.toStatus(e));
            }
        }

        @Override
        public synchronized void onError(Throwable t) {
            // An error from the client side, such as the CANCELLED the browser binding passes,
            // only frees resources and sends nothing back.
            closed();
        }

        @Override
        public synchronized void onCompleted() {
            if (failed) {
                return;
            }
            try {
                // failed is not set here because no message is handled after completion.
                completed();
            } catch (Exception e) {
                closed();
                responses.onError(GrpcUtil.toStatus(e));
            }
        }
    }
}
