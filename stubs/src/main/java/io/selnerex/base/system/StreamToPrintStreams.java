// Stand-in for the logging module's receiver that copies standard out and err to the given print streams.
package io.selnerex.base.system;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Optional;

public class StreamToPrintStreams implements StandardStreamReceiver {
    private final PrintStream out;
    private final PrintStream err;

    public StreamToPrintStreams(PrintStream out, PrintStream err) {
        this.out = out;
        this.err = err;
    }

    @Override
    public Optional<OutputStream> receiveOut() {
        return Optional.ofNullable(out);
    }

    @Override
    public Optional<OutputStream> receiveErr() {
        return Optional.ofNullable(err);
    }
}
