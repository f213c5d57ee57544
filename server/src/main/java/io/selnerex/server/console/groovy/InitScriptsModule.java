/*
 * Supplies a RunScripts action as a Dagger binding. The action finds InitScript implementations
 * through java.util.ServiceLoader, orders them by priority, and returns each script's source text
 * read from the class path as UTF-8. Discovery and reading happen each time the action is invoked,
 * not when the binding is provided.
 */
package io.selnerex.server.console.groovy;

import dagger.Module;
import dagger.Provides;
import io.selnerex.engine.util.GroovySelnerexSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Which init scripts a Groovy session runs when it starts.
 */
public class InitScriptsModule {
    /** The init scripts found by the service loader, by priority, read from the class path. */
    @Module
    public static class ServiceLoader {
        @Provides
        static GroovySelnerexSession.RunScripts providesRunScriptLogic() {
            // Nothing is loaded at provision time; the returned lambda does all the work, so each
            // invocation loads and reads the scripts again.
            return () -> {
                List<GroovySelnerexSession.InitScript> found = new ArrayList<>();
                java.util.ServiceLoader.load(GroovySelnerexSession.InitScript.class).forEach(found::add);
                // The lowest priority value comes first, and List.sort is stable, so equal
                // priorities keep the loader's discovery order; for example priorities 5, 1, 5 run
                // as 1, then the two 5s in the order they were found.
                found.sort(Comparator.comparingInt(GroovySelnerexSession.InitScript::priority));
                List<String> sources = new ArrayList<>();
                for (GroovySelnerexSession.InitScript script : found) {
                    sources.add(read(script.getScriptPath()));
                }
                return sources;
            };
        }

        private static String read(String path) {
            try (InputStream in = ServiceLoader.class.getClassLoader().getResourceAsStream(path)) {
                // getResourceAsStream gives null for a missing resource, so one missing script
                // fails the whole action rather than being skipped.
                if (in == null) {
                    throw new IllegalStateException("init script " + path + " is not on the class path");
                }
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
