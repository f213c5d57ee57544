// Stand-in for the logging module's sink setup: joins the log sink to the log buffer at start.
package io.selnerex.internal.log;

import io.selnerex.io.logger.LogBuffer;
import io.selnerex.io.logger.LogSink;

public interface InitSink {
    void accept(LogSink sink, LogBuffer buffer);
}
