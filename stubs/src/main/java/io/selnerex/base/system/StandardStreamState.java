// Stand-in for the logging module's stream state: points System.out and System.err at every receiver.
package io.selnerex.base.system;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class StandardStreamState {
    private final Set<StandardStreamReceiver> receivers;
    private static boolean initialized;

    public StandardStreamState(Set<StandardStreamReceiver> receivers) {
        this.receivers = receivers;
    }

    /** Replaces System.out and System.err, once per process, with streams that copy to every receiver. */
    public void setupRedirection() {
        synchronized (StandardStreamState.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        System.setOut(new PrintStream(tee(StandardStreamReceiver::receiveOut), true));
        System.setErr(new PrintStream(tee(StandardStreamReceiver::receiveErr), true));
    }

    private OutputStream tee(Function<StandardStreamReceiver, Optional<OutputStream>> pick) {
        List<OutputStream> targets = receivers.stream().map(pick).flatMap(Optional::stream)
                .collect(Collectors.toList());
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                for (OutputStream target : targets) {
                    target.write(b);
                }
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                for (OutputStream target : targets) {
                    target.write(b, off, len);
                }
            }

            @Override
            public void flush() throws IOException {
                for (OutputStream target : targets) {
                    target.flush();
                }
            }
        };
    }
}
