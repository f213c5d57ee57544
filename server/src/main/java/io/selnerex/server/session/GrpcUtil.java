package io.selnerex.server.session;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.concurrent.Callable;

/**
 * Answers a unary call from a computation, turning its errors into the status the client is sent.
 */
public final class GrpcUtil {
    private GrpcUtil() {
    }

    public static <T> void unary(StreamObserver<T> observer, Callable<T> work) {
        T result;
        try {
            result = work.call();
        } catch (Exception e) {
            observer.onError(toStatus(e));
            return;
        }
        observer.onNext(result);
        observer.onCompleted();
    }

    /** The call's session; null, with the observer told why, when the call has none. */
    public static SessionState sessionOrError(SessionService sessionService, StreamObserver<?> observer) {
        try {
            return sessionService.getCurrentSession();
        } catch (RuntimeException e) {
            observer.onError(toStatus(e));
            return null;
        }
    }

    /** A status exception as is; any other error as INTERNAL with its message. */
    public static StatusRuntimeException toStatus(Throwable error) {
        if (error instanceof StatusRuntimeException) {
            return (StatusRuntimeException) error;
        }
        if (error instanceof io.grpc.StatusException) {
            return ((io.grpc.StatusException) error).getStatus().asRuntimeException();
        }
        return Status.INTERNAL.withDescription(error.getMessage() == null ? error.toString() : error.getMessage())
                .withCause(error).asRuntimeException();
    }
}
