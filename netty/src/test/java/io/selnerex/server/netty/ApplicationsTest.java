/*
 * Checks, against the shared test server, how application fields, plugin object types and console
 * variables meet. listFields streams the current fields and then later changes. BundleType lets
 * fetchObject serialize a map and export the table inside it. TestApps contributes a fixed
 * application field that a console can bind. Both nested classes are public with implicit
 * no-argument constructors, as java.util.ServiceLoader requires of the providers it instantiates.
 */
package io.selnerex.server.netty;

import static io.selnerex.server.netty.ConsoleTest.TABLE;
import static io.selnerex.server.netty.ConsoleTest.fields;
import static io.selnerex.server.netty.ConsoleTest.run;
import static io.selnerex.server.netty.ConsoleTest.start;
import static io.selnerex.server.netty.ConsoleTest.ticket;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.grpc.CallCredentials;
import io.grpc.ManagedChannel;
import io.grpc.stub.StreamObserver;
import io.selnerex.appmode.ApplicationState;
import io.selnerex.engine.table.impl.QueryTable;
import io.selnerex.plugin.type.ObjectType;
import io.selnerex.proto.backplane.grpc.ApplicationServiceGrpc;
import io.selnerex.proto.backplane.grpc.FetchObjectRequest;
import io.selnerex.proto.backplane.grpc.FetchObjectResponse;
import io.selnerex.proto.backplane.grpc.FieldsChangeUpdate;
import io.selnerex.proto.backplane.grpc.ListFieldsRequest;
import io.selnerex.proto.backplane.grpc.ObjectServiceGrpc;
import io.selnerex.proto.backplane.grpc.Ticket;
import io.selnerex.proto.backplane.grpc.TypedTicket;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Applications, objects and plugins on the started (Groovy) server, with the plugins below found by the service loader. */
class ApplicationsTest extends ConsoleClient {
    /** An object type for maps that name a bundle: writes the name and exports the bundle's table. */
    public static class BundleType implements ObjectType {
        public String name() {
            return "TestBundle";
        }

        /**
         * Any Map that holds the key bundleName matches, whatever its values are; fetchObject also
         * names the type explicitly as TestBundle.
         */
        public boolean isType(Object object) {
            return object instanceof Map && ((Map<?, ?>) object).containsKey("bundleName");
        }

        public void writeTo(Exporter exporter, Object object, OutputStream out) throws IOException {
            Map<?, ?> bundle = (Map<?, ?>) object;
            // Writes the bundle name, a hash sign and the reference the exporter assigns to the
            // bundle's table, all as UTF-8. For fo_bundle, whose table is the first one exported,
            // this gives b1#0, which fetchObjectOfRegisteredType checks.
            out.write((bundle.get("bundleName") + "#" + exporter.reference(bundle.get("table")))
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An application with one table field. */
    public static class TestApps implements ApplicationState.Factory {
        public ApplicationState create(ApplicationState.Listener listener) {
            ApplicationState app = new ApplicationState(listener, "testapp", "Test application");
            // The field is named rows and wraps an empty seven-row table. It is therefore listed
            // under the ticket a/testapp/f/rows, and binding it gives a table of size 7.
            app.setField("rows", new QueryTable(QueryTable.Data.empty(7)), "seven rows");
            return app;
        }
    }

    static BlockingQueue<FieldsChangeUpdate> listFields(ManagedChannel channel, CallCredentials session) {
        BlockingQueue<FieldsChangeUpdate> updates = new LinkedBlockingQueue<>();
        // The stub is asynchronous, so the queue fills on gRPC threads while the test polls.
        // Errors and completion are dropped, which means a broken stream shows up only as a poll
        // that times out and returns null.
        ApplicationServiceGrpc.newStub(channel).withCallCredentials(session).listFields(
                ListFieldsRequest.getDefaultInstance(), new StreamObserver<>() {
                    public void onNext(FieldsChangeUpdate update) {
                        updates.add(update);
                    }

                    public void onError(Throwable t) {
                    }

                    public void onCompleted() {
                    }
                });
        return updates;
    }

    @Test
    void listFieldsThenChanges() throws Exception {
        Ticket id = start(console, "groovy");
        run(console, id, "lf_before = 1");
        BlockingQueue<FieldsChangeUpdate> updates = listFields(channel, session);
        // The first update lists every field already present, both the console variable set
        // earlier and the application's field. A timeout yields null, and the getCreatedList call
        // then fails the test.
        Map<String, String> current = fields(updates.poll(10, TimeUnit.SECONDS).getCreatedList());
        assertEquals("Integer", current.get("s/lf_before"));
        assertEquals("Table", current.get("a/testapp/f/rows"));
        run(console, id, "lf_after = " + TABLE);
        // Later updates carry only the change, so this one holds just the new variable.
        assertEquals(Map.of("s/lf_after", "Table"),
                fields(updates.poll(10, TimeUnit.SECONDS).getCreatedList()));
        // Binding the application field by its ticket text makes it a console variable. The
        // assertion then runs inside Groovy, where an empty error message means it held.
        ConsoleTest.bind(console, id, "lf_rows", "a/testapp/f/rows");
        assertEquals("", run(console, id, "assert lf_rows.size() == 7").getErrorMessage());
    }

    @Test
    void fetchObjectOfRegisteredType() throws Exception {
        Ticket id = start(console, "groovy");
        run(console, id, "fo_table = " + TABLE + "; fo_bundle = [bundleName: 'b1', table: fo_table]");
        FetchObjectResponse object = ObjectServiceGrpc.newBlockingStub(channel).withCallCredentials(session)
                .fetchObject(FetchObjectRequest.newBuilder().setSourceId(TypedTicket.newBuilder()
                        .setTicket(ticket("s/fo_bundle")).setType("TestBundle")).build());
        assertEquals("TestBundle", object.getType());
        assertEquals("b1#0", object.getData().toStringUtf8());
        assertEquals("Table", object.getTypedExportIds(0).getType());
        String exported = object.getTypedExportIds(0).getTicket().getTicket().toStringUtf8();
        assertTrue(exported.startsWith("e/"), exported);
        ConsoleTest.bind(console, id, "fo_back", exported);
        // is compares identity, so the exported ticket resolves to the very table object that was
        // placed in the bundle.
        assertEquals("", run(console, id, "assert fo_back.is(fo_table)").getErrorMessage());
    }
}
