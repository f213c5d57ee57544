// Stand-in for the engine's query scope: the variables that formulas and scripts can name.
package io.selnerex.engine.context;

import java.util.Map;

public interface QueryScope {
    /** The current variables by name. */
    Map<String, Object> toMap();
}
