package com.google.firebase.database;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Firebase's FirebaseDatabase (firebase-database): one working in-memory tree for this process
 * (nothing reaches a host). Values are kept as a Gson tree; a location whose value is null or an empty
 * object doesn't exist. A value listener hears the value of its location when added and again after each
 * write that changes it, on the main thread (at once when the write happens there).
 */
public final class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private JsonElement root;
    private final List<Listening> listenings = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /** The tree form of a value, or null for null, an empty object or an object without values. */
    static JsonElement wrap(Object value) {
        JsonElement element = value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
        return prune(element);
    }

    private static JsonElement prune(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JsonObject pruned = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                JsonElement child = prune(e.getValue());
                if (child != null) {
                    pruned.add(e.getKey(), child);
                }
            }
            return pruned.size() == 0 ? null : pruned;
        }
        return element.deepCopy();
    }

    /** The value at a path below a node, or null. */
    static JsonElement get(JsonElement node, List<String> path) {
        for (String segment : path) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(segment) : null;
        }
        return node;
    }

    /** The node with the value at path set (null removes it); empty objects left behind are dropped. */
    private static JsonElement put(JsonElement node, List<String> path, int index, JsonElement value) {
        if (index == path.size()) {
            return value;
        }
        JsonObject object = node instanceof JsonObject ? (JsonObject) node : new JsonObject();
        JsonElement child = put(object.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            object.remove(path.get(index));
        } else {
            object.add(path.get(index), child);
        }
        return object.size() == 0 ? null : object;
    }

    void write(Map<List<String>, JsonElement> writes) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<List<String>, JsonElement> e : writes.entrySet()) {
                root = put(root, e.getKey(), 0, e.getValue());
            }
            for (Listening listening : listenings) {
                JsonElement now = get(root, listening.path);
                if (!Objects.equals(now, listening.last)) {
                    listening.last = now == null ? null : now.deepCopy();
                    calls.add(listening.call(listening.last));
                }
            }
        }
        for (Runnable call : calls) {
            TaskExecutors.MAIN_THREAD.execute(call);
        }
    }

    void listen(List<String> path, ValueEventListener listener) {
        Runnable call;
        synchronized (this) {
            Listening listening = new Listening(path, listener);
            JsonElement now = get(root, path);
            listening.last = now == null ? null : now.deepCopy();
            listenings.add(listening);
            call = listening.call(listening.last);
        }
        TaskExecutors.MAIN_THREAD.execute(call);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (Listening listening : new ArrayList<>(listenings)) {
            if (listening.listener == listener && listening.path.equals(path)) {
                listening.active = false;
                listenings.remove(listening);
            }
        }
    }

    private static final class Listening {
        final List<String> path;
        final ValueEventListener listener;
        JsonElement last;
        volatile boolean active = true;

        Listening(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }

        Runnable call(JsonElement value) {
            DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
            return () -> {
                if (active) {
                    listener.onDataChange(snapshot);
                }
            };
        }
    }
}
