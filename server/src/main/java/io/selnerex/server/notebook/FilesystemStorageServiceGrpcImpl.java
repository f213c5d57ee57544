/*
 * Serves notebook storage over gRPC by mapping each request path onto files under one root
 * directory. Every handler runs inside GrpcUtil.unary and resolves paths through item, existing or
 * file. These helpers strip leading slashes, normalize the path and refuse any that leave the
 * root, all before a file is touched. Reads return a SHA-256 etag of the bytes, and a save can
 * compare a client etag with the file's current hash before overwriting it. Paths go back to
 * clients as slash-rooted paths relative to the root.
 */
package io.selnerex.server.notebook;

import com.google.protobuf.ByteString;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import io.selnerex.proto.backplane.grpc.CreateDirectoryRequest;
import io.selnerex.proto.backplane.grpc.CreateDirectoryResponse;
import io.selnerex.proto.backplane.grpc.DeleteItemRequest;
import io.selnerex.proto.backplane.grpc.DeleteItemResponse;
import io.selnerex.proto.backplane.grpc.FetchFileRequest;
import io.selnerex.proto.backplane.grpc.FetchFileResponse;
import io.selnerex.proto.backplane.grpc.ItemInfo;
import io.selnerex.proto.backplane.grpc.ItemType;
import io.selnerex.proto.backplane.grpc.ListItemsRequest;
import io.selnerex.proto.backplane.grpc.ListItemsResponse;
import io.selnerex.proto.backplane.grpc.MoveItemRequest;
import io.selnerex.proto.backplane.grpc.MoveItemResponse;
import io.selnerex.proto.backplane.grpc.SaveFileRequest;
import io.selnerex.proto.backplane.grpc.SaveFileResponse;
import io.selnerex.proto.backplane.grpc.StorageServiceGrpc;
import io.selnerex.server.session.GrpcUtil;
import io.selnerex.server.session.SessionService;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.stream.Stream;

/**
 * The StorageService over the notebook root folder ({@code selnerex.notebook.root}, default {@code notebooks}
 * in the working directory, made if missing). Paths are relative to the root and may not leave it.
 */
public class FilesystemStorageServiceGrpcImpl extends StorageServiceGrpc.StorageServiceImplBase {
    private final SessionService sessionService;
    private final Path root;

    public FilesystemStorageServiceGrpcImpl(SessionService sessionService) {
        this.sessionService = sessionService;
        // The root is made absolute and normalized once, so the startsWith check in item compares
        // like with like; with the default and a working directory of /srv, the root is
        // /srv/notebooks.
        this.root = Paths.get(System.getProperty("selnerex.notebook.root", "notebooks")).toAbsolutePath().normalize();
        try {
            // Creating the root up front means the first listing of / finds a directory; if that
            // fails, construction aborts.
            Files.createDirectories(root);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot make the notebook root " + root, e);
        }
    }

    @Override
    public void listItems(ListItemsRequest request, StreamObserver<ListItemsResponse> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            // existing gives NOT_FOUND for a missing path; a path that names a file fails just
            // below with FAILED_PRECONDITION.
            Path dir = existing(request.getPath());
            if (!Files.isDirectory(dir)) {
                throw Status.FAILED_PRECONDITION.withDescription(request.getPath() + " is not a directory")
                        .asRuntimeException();
            }
            // The glob is matched against each child's file name only; for example the filter *.py
            // keeps a.py, and the listing goes just one level deep.
            PathMatcher matcher = request.hasFilterGlob()
                    ? FileSystems.getDefault().getPathMatcher("glob:" + request.getFilterGlob())
                    : null;
            // The canonical path is the normalized form, so a request for /a/../b reports /b, and
            // an empty path or / reports /.
            ListItemsResponse.Builder response = ListItemsResponse.newBuilder().setCanonicalPath(relative(dir));
            try (Stream<Path> children = Files.list(dir)) {
                // Children are sorted by path so listings come in a stable order;
                // try-with-resources closes the directory stream.
                for (Path child : children.sorted().toList()) {
                    if (matcher != null && !matcher.matches(child.getFileName())) {
                        continue;
                    }
                    boolean isDir = Files.isDirectory(child);
                    // Directories report size 0; Files.size on a child removed during the listing
                    // throws, which ends the whole call.
                    response.addItems(ItemInfo.newBuilder().setPath(relative(child))
                            .setType(isDir ? ItemType.DIRECTORY : ItemType.FILE)
                            .setSize(isDir ? 0 : Files.size(child)));
                }
            }
            return response.build();
        });
    }

    @Override
    public void fetchFile(FetchFileRequest request, StreamObserver<FetchFileResponse> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            byte[] contents = Files.readAllBytes(file(request.getPath()));
            return FetchFileResponse.newBuilder().setContents(ByteString.copyFrom(contents)).setEtag(etag(contents))
                    .build();
        });
    }

    @Override
    public void saveFile(SaveFileRequest request, StreamObserver<SaveFileResponse> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            // item does not require the path to exist, since a save may create a new file.
            Path path = item(request.getPath());
            if (Files.isDirectory(path)) {
                throw Status.FAILED_PRECONDITION.withDescription(request.getPath() + " is a directory")
                        .asRuntimeException();
            }
            // A new file is always written. An existing one needs allowOverwrite, and if the
            // client sent an etag it must equal the hash of the current contents, so a save over a
            // file changed since the client fetched it is refused.
            if (Files.exists(path)) {
                if (!request.getAllowOverwrite()) {
                    throw Status.ALREADY_EXISTS.withDescription(request.getPath() + " exists; overwrite not allowed")
                            .asRuntimeException();
                }
                if (request.hasEtag() && !request.getEtag().equals(etag(Files.readAllBytes(path)))) {
                    throw Status.FAILED_PRECONDITION.withDescription(request.getPath() + " changed: etag "
                            + request.getEtag() + " is not current").asRuntimeException();
                }
            }
            // Missing parent folders are created, so saving a/b/c.py also makes a and a/b; the
            // root itself was rejected above as a directory, so the parent is not null.
            Files.createDirectories(path.getParent());
            byte[] contents = request.getContents().toByteArray();
            Files.write(path, contents);
            // This etag equals what fetchFile reports for the same bytes, so the client can send
            // it with its next save.
            return SaveFileResponse.newBuilder().setEtag(etag(contents)).build();
        });
    }

    @Override
    public void moveItem(MoveItemRequest request, StreamObserver<MoveItemResponse> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            // The source must exist; the target is only checked to stay under the root. The root
            // itself is refused before any filesystem change.
            Path from = existing(request.getOldPath());
            Path to = item(request.getNewPath());
            if (from.equals(root)) {
                throw Status.INVALID_ARGUMENT.withDescription("cannot move the notebook root").asRuntimeException();
            }
            // With allowOverwrite set, REPLACE_EXISTING lets the move replace the target, though
            // Files.move still throws if the target is a non-empty directory.
            if (Files.exists(to) && !request.getAllowOverwrite()) {
                throw Status.ALREADY_EXISTS.withDescription(request.getNewPath() + " exists; overwrite not allowed")
                        .asRuntimeException();
            }
            // The target's parent folders are created first, so moving to new/dir/x.py works
            // without a prior createDirectory.
            Files.createDirectories(to.getParent());
            Files.move(from, to, StandardCopyOption.REPLACE_EXISTING);
            return MoveItemResponse.getDefaultInstance();
        });
    }

    @Override
    public void createDirectory(CreateDirectoryRequest request,
            StreamObserver<CreateDirectoryResponse> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            Path dir = item(request.getPath());
            // Any existing file or folder at the path is refused; missing parents are created
            // along with the folder.
            if (Files.exists(dir)) {
                throw Status.ALREADY_EXISTS.withDescription(request.getPath() + " exists").asRuntimeException();
            }
            Files.createDirectories(dir);
            return CreateDirectoryResponse.getDefaultInstance();
        });
    }

    @Override
    public void deleteItem(DeleteItemRequest request, StreamObserver<DeleteItemResponse> responseObserver) {
        GrpcUtil.unary(responseObserver, () -> {
            Path path = existing(request.getPath());
            // An empty path or / both resolve to the root, so this guard covers both.
            if (path.equals(root)) {
                throw Status.INVALID_ARGUMENT.withDescription("cannot delete the notebook root").asRuntimeException();
            }
            // Only empty folders are deleted; Files.delete would also refuse a non-empty one, but
            // checking first reports it as FAILED_PRECONDITION.
            if (Files.isDirectory(path)) {
                try (Stream<Path> children = Files.list(path)) {
                    if (children.findAny().isPresent()) {
                        throw Status.FAILED_PRECONDITION.withDescription(request.getPath() + " is not empty")
                                .asRuntimeException();
                    }
                }
            }
            Files.delete(path);
            return DeleteItemResponse.getDefaultInstance();
        });
    }

    /** The path under the root, for a caller with a session; INVALID_ARGUMENT when it leaves the root. */
    private Path item(String path) {
        // The return value is discarded; only the call's side effect matters, and it comes before
        // any path is built.
        sessionService.getCurrentSession();
        // Stripping leading slashes makes /a/b resolve under the root instead of replacing it.
        // normalize folds . and .., so a/../../x becomes the root's parent plus x, which the check
        // below rejects.
        Path resolved = root.resolve(path.replaceFirst("^/+", "")).normalize();
        // Path.startsWith compares whole name elements, so a sibling folder such as notebooks2 is
        // not taken to be under notebooks.
        if (!resolved.startsWith(root)) {
            throw Status.INVALID_ARGUMENT.withDescription(path + " leaves the notebook root").asRuntimeException();
        }
        return resolved;
    }

    /** An existing item; NOT_FOUND when there is nothing there. */
    private Path existing(String path) {
        Path resolved = item(path);
        if (!Files.exists(resolved)) {
            throw Status.NOT_FOUND.withDescription("no item " + path).asRuntimeException();
        }
        return resolved;
    }

    /** An existing regular file; NOT_FOUND when there is none. */
    private Path file(String path) {
        Path resolved = existing(path);
        if (!Files.isRegularFile(resolved)) {
            throw Status.NOT_FOUND.withDescription(path + " is not a file").asRuntimeException();
        }
        return resolved;
    }

    private String relative(Path path) {
        // Relativizing the root against itself gives an empty string, so the root is shown as /;
        // the platform separator is turned into forward slashes.
        return "/" + root.relativize(path).toString().replace(File.separatorChar, '/');
    }

    private static String etag(byte[] contents) throws NoSuchAlgorithmException {
        // The etag is the lowercase hex of the SHA-256 digest, 64 characters, so equal bytes
        // always give an equal etag; every Java platform must support SHA-256, so the checked
        // exception is not expected here.
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(contents));
    }
}
