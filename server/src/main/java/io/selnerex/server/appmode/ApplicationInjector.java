/*
 * Runs once at start through run(). First each injected factory is asked for an application, and
 * each non-null result is registered with the ticket resolver. Then, if the property names a
 * directory, its .app files are loaded in sorted order. Each .app file is a properties file naming
 * scripts, which are evaluated in the script session; the variables they create, update or remove
 * are mirrored into the application's fields. Each application is registered before its scripts
 * run.
 */
package io.selnerex.server.appmode;

import io.selnerex.appmode.ApplicationState;
import io.selnerex.engine.util.ScriptSession;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Provider;

/**
 * Starts the applications at server start and makes their fields resolvable: those of the factories,
 * then one per {@code .app} file of the directory {@code selnerex.application.dir}.
 */
public class ApplicationInjector {
    private final Provider<ScriptSession> scriptSessionProvider;
    private final ApplicationTicketResolver ticketResolver;
    private final ApplicationState.Listener applicationListener;
    private final Set<ApplicationState.Factory> factories;

    public ApplicationInjector(Provider<ScriptSession> scriptSessionProvider, ApplicationTicketResolver ticketResolver,
            ApplicationState.Listener applicationListener, Set<ApplicationState.Factory> factories) {
        this.scriptSessionProvider = scriptSessionProvider;
        this.ticketResolver = ticketResolver;
        this.applicationListener = applicationListener;
        this.factories = factories;
    }

    public void run() throws IOException {
        for (ApplicationState.Factory factory : factories) {
            ApplicationState app = factory.create(applicationListener);
            // A factory that returns null contributes no application.
            if (app != null) {
                ticketResolver.onApplicationLoad(app);
            }
        }
        String dir = System.getProperty("selnerex.application.dir");
        if (dir != null) {
            List<Path> appFiles;
            // Files.list is not recursive and throws if the directory is missing, which fails
            // run(). The try closes the stream's directory handle. Sorting fixes the load order,
            // so a.app loads before b.app.
            try (Stream<Path> files = Files.list(Path.of(dir))) {
                appFiles = files.filter(file -> file.toString().endsWith(".app")).sorted().collect(Collectors.toList());
            }
            for (Path appFile : appFiles) {
                loadScriptApplication(appFile);
            }
        }
    }

    /**
     * Runs an {@code .app} file's scripts (properties {@code id}, {@code name}, {@code type} and
     * {@code scripts}, comma separated, beside the file) in the script session; the variables they
     * create or update become the application's fields.
     */
    private void loadScriptApplication(Path appFile) throws IOException {
        Properties props = new Properties();
        try (Reader reader = Files.newBufferedReader(appFile)) {
            props.load(reader);
        }
        ScriptSession session = scriptSessionProvider.get();
        String type = required(props, "type", appFile);
        // The case is ignored, so type=Groovy is accepted by a session whose script type is
        // groovy.
        if (!type.equalsIgnoreCase(session.scriptType())) {
            throw new IllegalStateException(appFile + " is a " + type + " application; the console runs "
                    + session.scriptType());
        }
        // The id is trimmed, but the fallback name uses the raw id property.
        ApplicationState app = new ApplicationState(applicationListener, required(props, "id", appFile),
                props.getProperty("name", props.getProperty("id")));
        ticketResolver.onApplicationLoad(app);
        // For example, scripts=a.groovy, b.groovy runs a.groovy and then b.groovy, each read
        // beside the .app file. The first error throws, and the fields set by earlier scripts
        // remain.
        for (String script : required(props, "scripts", appFile).split(",")) {
            ScriptSession.Changes changes = session.evaluateScript(
                    Files.readString(appFile.resolveSibling(script.trim())));
            if (changes.error != null) {
                throw new IllegalStateException(appFile + ": " + script.trim() + " failed: " + changes.error);
            }
            // Created and updated variables both overwrite the field of the same name.
            changes.created.forEach(app::setField);
            changes.updated.forEach(app::setField);
            changes.removed.keySet().forEach(app::removeField);
        }
    }

    /**
     * A missing or blank key throws an error naming the file and the key; a present value comes
     * back trimmed.
     */
    private static String required(Properties props, String key, Path appFile) {
        String value = props.getProperty(key);
        if (value == null || value.isBlank()) {
            throw new IllegalStateException(appFile + " names no " + key);
        }
        return value.trim();
    }
}
