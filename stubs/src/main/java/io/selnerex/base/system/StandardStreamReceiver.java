// Stand-in for the logging module's stream receiver: a place that standard out and err are copied to.
package io.selnerex.base.system;

import java.io.OutputStream;
import java.util.Optional;

public interface StandardStreamReceiver {
    Optional<OutputStream> receiveOut();

    Optional<OutputStream> receiveErr();
}
