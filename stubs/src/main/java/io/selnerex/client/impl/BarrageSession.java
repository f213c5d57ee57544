// Stand-in for the client module's barrage session: signed in to another server through the Flight handshake, it subscribes to a table over DoExchange.
package io.selnerex.client.impl;

import io.grpc.Context;
import io.selnerex.barrage.flatbuf.BarrageMessageWrapper;
import io.selnerex.barrage.flatbuf.BarrageSubscriptionRequest;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.engine.updategraph.UpdateGraph;
import io.selnerex.extensions.barrage.ArrowTables;
import org.apache.arrow.flight.CallHeaders;
import org.apache.arrow.flight.CallOption;
import org.apache.arrow.flight.FlightCallHeaders;
import org.apache.arrow.flight.FlightClient;
import org.apache.arrow.flight.FlightDescriptor;
import org.apache.arrow.flight.FlightStream;
import org.apache.arrow.flight.HeaderCallOption;
import org.apache.arrow.flight.Location;
import org.apache.arrow.flight.auth2.ClientBearerHeaderHandler;
import org.apache.arrow.flight.auth2.ClientIncomingAuthHeaderMiddleware;
import org.apache.arrow.memory.ArrowBuf;
import org.apache.arrow.memory.BufferAllocator;
import org.apache.arrow.vector.VectorSchemaRoot;
import org.apache.arrow.vector.types.pojo.Field;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BarrageSession {
    private final String target;
    private final BufferAllocator allocator;
    private final FlightClient client;
    private final CallOption bearer;

    /** Connects to the builder's target ("host:port"), over TLS when it has an SSL config, and signs in anonymously. */
    BarrageSession(BarrageSessionFactoryBuilder config) {
        this.target = config.target();
        this.allocator = config.allocator();
        int colon = target.lastIndexOf(':');
        String host = target.substring(0, colon);
        int port = Integer.parseInt(target.substring(colon + 1));
        ClientIncomingAuthHeaderMiddleware.Factory auth =
                new ClientIncomingAuthHeaderMiddleware.Factory(new ClientBearerHeaderHandler());
        FlightClient.Builder builder = FlightClient.builder(allocator, config.ssl() == null
                ? Location.forGrpcInsecure(host, port) : Location.forGrpcTls(host, port)).intercept(auth);
        if (config.ssl() != null && config.ssl().trustCertPath().isPresent()) {
            try {
                Path trust = Path.of(config.ssl().trustCertPath().get());
                builder.trustedCertificates(new ByteArrayInputStream(Files.readAllBytes(trust)));
            } catch (IOException e) {
                throw new UncheckedIOException("cannot read the trusted certificates: " + e.getMessage(), e);
            }
        }
        client = builder.build();
        CallHeaders headers = new FlightCallHeaders();
        headers.insert("authorization", "Anonymous");
        try {
            client.handshake(new HeaderCallOption(headers));
        } catch (RuntimeException e) {
            closeQuietly(client);
            throw e;
        }
        bearer = auth.getCredentialCallOption();
    }

    /**
     * A table showing the ticket's table: its first snapshot now, then each later snapshot the source
     * sends in the next cycle of the update graph, until the source ends the stream; the session
     * closes with its subscription (or when the subscription fails). Each subscription reads on a
     * thread of its own, as it waits for its source's snapshots as long as the source ticks.
     */
    public BarrageTable subscribe(String ticket, UpdateGraph updateGraph) {
        FlightClient.ExchangeReaderWriter exchange = exchange(BarrageMessageWrapper.SUBSCRIPTION_REQUEST,
                BarrageSubscriptionRequest.create(ticket.getBytes(StandardCharsets.UTF_8), null, null, 0));
        FlightStream reader = exchange.getReader();
        BarrageTable table;
        try {
            table = new BarrageTable(next(reader, ticket), updateGraph);
        } catch (RuntimeException e) {
            closeQuietly(exchange);
            closeQuietly(client);
            throw e;
        }
        Thread reading = new Thread(() -> {
            try {
                while (reader.next()) {
                    table.onSnapshot(read(reader.getRoot()));
                }
            } catch (RuntimeException e) {
                System.err.println("Subscription to " + ticket + " at " + target + " ended: " + e.getMessage());
            } finally {
                table.stop();
                closeQuietly(exchange);
                closeQuietly(client);
            }
        }, "Barrage-subscription-" + ticket);
        reading.setDaemon(true);
        reading.start();
        return table;
    }

    private FlightClient.ExchangeReaderWriter exchange(byte msgType, byte[] request) {
        // Opened outside the caller's gRPC context, which is cancelled when the call (such as a console command) answers.
        Context caller = Context.ROOT.attach();
        FlightClient.ExchangeReaderWriter exchange;
        try {
            exchange = client.doExchange(FlightDescriptor.command(new byte[0]), bearer);
        } finally {
            Context.ROOT.detach(caller);
        }
        byte[] bytes = BarrageMessageWrapper.wrap(msgType, request);
        ArrowBuf buffer = allocator.buffer(bytes.length);
        buffer.writeBytes(bytes);
        exchange.getWriter().putMetadata(buffer);
        return exchange;
    }

    /** The next snapshot of the stream; IllegalStateException when the stream ended without one. */
    private static QueryTable.Data next(FlightStream reader, String ticket) {
        if (!reader.next()) {
            throw new IllegalStateException("no snapshot of " + ticket + " arrived");
        }
        return read(reader.getRoot());
    }

    /** The rows of a record batch as table contents. */
    private static QueryTable.Data read(VectorSchemaRoot root) {
        LinkedHashMap<String, Class<?>> types = new LinkedHashMap<>();
        LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();
        for (Field field : root.getSchema().getFields()) {
            types.put(field.getName(), ArrowTables.typeOf(field));
            List<Object> column = new ArrayList<>();
            for (int i = 0; i < root.getRowCount(); i++) {
                column.add(ArrowTables.valueOf(root.getVector(field.getName()), i));
            }
            values.put(field.getName(), column);
        }
        return new QueryTable.Data(types, values, root.getRowCount());
    }

    private static void closeQuietly(AutoCloseable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            // the stream is gone either way
        }
    }
}
