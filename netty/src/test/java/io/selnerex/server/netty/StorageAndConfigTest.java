/*
 * Tests the storage service through one authenticated stub shared by the storage tests, and the
 * config service both with and without a session. Each storage test works under a fresh directory
 * named with System.nanoTime(), so it does not meet items left by earlier runs. The first test
 * creates, saves, lists with and without a glob, fetches, moves and deletes items; the second
 * checks each refusal by status code. The config test reads which authentication handlers the
 * server announces and a configuration constant exposed through system properties.
 */
package io.selnerex.server.netty;

import static io.selnerex.server.netty.SessionTest.assertStatus;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.selnerex.proto.backplane.grpc.AuthenticationConstantsRequest;
import io.selnerex.proto.backplane.grpc.ConfigServiceGrpc;
import io.selnerex.proto.backplane.grpc.ConfigurationConstantsRequest;
import io.selnerex.proto.backplane.grpc.CreateDirectoryRequest;
import io.selnerex.proto.backplane.grpc.DeleteItemRequest;
import io.selnerex.proto.backplane.grpc.FetchFileRequest;
import io.selnerex.proto.backplane.grpc.FetchFileResponse;
import io.selnerex.proto.backplane.grpc.ItemInfo;
import io.selnerex.proto.backplane.grpc.ItemType;
import io.selnerex.proto.backplane.grpc.ListItemsRequest;
import io.selnerex.proto.backplane.grpc.MoveItemRequest;
import io.selnerex.proto.backplane.grpc.SaveFileRequest;
import io.selnerex.proto.backplane.grpc.StorageServiceGrpc;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

class StorageAndConfigTest {
    private static ManagedChannel channel;
    private static StorageServiceGrpc.StorageServiceBlockingStub storage;

    @BeforeAll
    static void open() throws Exception {
        channel = TestServer.channel();
        storage = StorageServiceGrpc.newBlockingStub(channel).withCallCredentials(TestServer.newSession(channel));
    }

    @AfterAll
    static void close() {
        channel.shutdownNow();
    }

    /**
     * Saves the contents as UTF-8 and returns the etag the server gives the saved version.
     */
    private static String save(String path, String contents) {
        return storage.saveFile(SaveFileRequest.newBuilder().setPath(path)
                .setContents(ByteString.copyFromUtf8(contents)).build()).getEtag();
    }

    /**
     * A null glob leaves the filter unset, so every item under the path is listed.
     */
    private static List<ItemInfo> list(String path, String glob) {
        ListItemsRequest.Builder request = ListItemsRequest.newBuilder().setPath(path);
        return storage.listItems((glob == null ? request : request.setFilterGlob(glob)).build()).getItemsList();
    }

    @Test
    void storageListsFetchesSavesMovesCreatesAndDeletes() {
        String dir = "/storage-" + System.nanoTime();
        storage.createDirectory(CreateDirectoryRequest.newBuilder().setPath(dir + "/empty").build());
        // Saving into dir/sub needs no createDirectory call; sub appears in the final listing.
        String etag = save(dir + "/sub/a.py", "print(1)");
        save(dir + "/sub/b.txt", "hi");
        // The *.py glob keeps a.py and drops b.txt; its size of 8 is the byte length of print(1).
        List<ItemInfo> items = list(dir + "/sub", "*.py");
        assertEquals(1, items.size());
        assertEquals(dir + "/sub/a.py", items.get(0).getPath());
        assertEquals(8, items.get(0).getSize());
        // At this point dir holds only the directories empty and sub, so the first entry is a
        // DIRECTORY in any order.
        assertEquals(ItemType.DIRECTORY, list(dir, null).get(0).getType());
        FetchFileResponse fetched = storage.fetchFile(FetchFileRequest.newBuilder().setPath(dir + "/sub/a.py").build());
        assertEquals("print(1)", fetched.getContents().toStringUtf8());
        assertEquals(etag, fetched.getEtag());
        storage.moveItem(MoveItemRequest.newBuilder().setOldPath(dir + "/sub/a.py").setNewPath(dir + "/c.py").build());
        storage.deleteItem(DeleteItemRequest.newBuilder().setPath(dir + "/empty").build());
        // After the move and the delete, dir lists c.py then sub.
        assertEquals(List.of(dir + "/c.py", dir + "/sub"), list(dir, null).stream().map(ItemInfo::getPath).toList());
    }

    @Test
    void storageRefusals() {
        String dir = "/storage-refusals-" + System.nanoTime();
        String etag = save(dir + "/a.txt", "one");
        SaveFileRequest.Builder again = SaveFileRequest.newBuilder().setPath(dir + "/a.txt")
                .setContents(ByteString.copyFromUtf8("two"));
        // The file exists and allowOverwrite is unset, so the save is ALREADY_EXISTS.
        assertStatus(Status.Code.ALREADY_EXISTS, () -> storage.saveFile(again.build()));
        // With overwrite allowed, an etag that does not match the current version is
        // FAILED_PRECONDITION.
        assertStatus(Status.Code.FAILED_PRECONDITION,
                () -> storage.saveFile(again.setAllowOverwrite(true).setEtag("stale").build()));
        // The builder is reused, so allowOverwrite is still set and only the etag changes; with
        // the current etag the save succeeds and returns a new one.
        assertFalse(storage.saveFile(again.setEtag(etag).build()).getEtag().equals(etag));
        // Deleting a directory that still holds a.txt is refused.
        assertStatus(Status.Code.FAILED_PRECONDITION,
                () -> storage.deleteItem(DeleteItemRequest.newBuilder().setPath(dir).build()));
        // From a one-level directory, /../.. climbs above the root, which is INVALID_ARGUMENT.
        assertStatus(Status.Code.INVALID_ARGUMENT, () -> list(dir + "/../..", null));
        assertStatus(Status.Code.NOT_FOUND,
                () -> storage.fetchFile(FetchFileRequest.newBuilder().setPath(dir + "/missing").build()));
        // A stub without credentials is refused.
        assertStatus(Status.Code.UNAUTHENTICATED,
                () -> StorageServiceGrpc.newBlockingStub(channel).listItems(ListItemsRequest.getDefaultInstance()));
    }

    @Test
    void configAnswersAuthenticationAndConfigurationConstants() {
        // This stub carries no credentials. The authentication constants are still answered, while
        // the configuration constants below need a session.
        ConfigServiceGrpc.ConfigServiceBlockingStub config = ConfigServiceGrpc.newBlockingStub(channel);
        String handlers = config.getAuthenticationConstants(AuthenticationConstantsRequest.getDefaultInstance())
                .getConfigValuesOrThrow("AuthHandlers").getStringValue();
        assertTrue(handlers.contains("AnonymousAuthenticationHandler"));
        assertTrue(handlers.contains(SessionTest.PasswordHandler.class.getName()));
        // Both properties are set before the call so the answer can pick them up; test.unset names
        // a property that is never set, and only test.answer is checked.
        System.setProperty("test.answer", "42");
        System.setProperty("selnerex.client.configuration.list", "test.answer,test.unset");
        assertEquals("42", config.withCallCredentials(TestServer.newSession(channel))
                .getConfigurationConstants(ConfigurationConstantsRequest.getDefaultInstance())
                .getConfigValuesOrThrow("test.answer").getStringValue());
        assertStatus(Status.Code.UNAUTHENTICATED,
                () -> config.getConfigurationConstants(ConfigurationConstantsRequest.getDefaultInstance()));
    }
}
