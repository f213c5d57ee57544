package io.selnerex.server.notebook;

import io.selnerex.proto.backplane.grpc.StorageServiceGrpc;
import io.selnerex.server.session.SessionService;

/**
 * The StorageService over the notebook root folder.
 */
public class FilesystemStorageServiceGrpcImpl extends StorageServiceGrpc.StorageServiceImplBase {
    private final SessionService sessionService;

    public FilesystemStorageServiceGrpcImpl(SessionService sessionService) {
        this.sessionService = sessionService;
    }
}
