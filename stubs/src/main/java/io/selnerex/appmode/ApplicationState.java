// Stand-in for the application API's state: an application's id, name and named fields.
package io.selnerex.appmode;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApplicationState {
    /** Makes an application, which publishes its fields through the listener. */
    public interface Factory {
        ApplicationState create(Listener listener);
    }

    /** Told when an application's fields change. */
    public interface Listener {
        void onNewField(ApplicationState app, Field field);

        void onRemoveField(ApplicationState app, Field field);
    }

    /** A named value of an application. */
    public static final class Field {
        public final String name;
        public final Object value;
        public final String description;

        public Field(String name, Object value, String description) {
            this.name = name;
            this.value = value;
            this.description = description;
        }
    }

    private final Listener listener;
    private final String id;
    private final String name;
    private final Map<String, Field> fields = new LinkedHashMap<>();

    public ApplicationState(Listener listener, String id, String name) {
        this.listener = listener;
        this.id = id;
        this.name = name;
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public synchronized Field getField(String fieldName) {
        return fields.get(fieldName);
    }

    public synchronized Map<String, Field> listFields() {
        return new LinkedHashMap<>(fields);
    }

    public void setField(String fieldName, Object value) {
        setField(fieldName, value, null);
    }

    public void setField(String fieldName, Object value, String description) {
        Field field = new Field(fieldName, value, description);
        synchronized (this) {
            fields.put(fieldName, field);
        }
        listener.onNewField(this, field);
    }

    public void removeField(String fieldName) {
        Field field;
        synchronized (this) {
            field = fields.remove(fieldName);
        }
        if (field != null) {
            listener.onRemoveField(this, field);
        }
    }
}
