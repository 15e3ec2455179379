package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the JSON answers. Most of the app's response models carry
 * "success" ("1" or "0") and "message" beside their own fields.
 */
public final class Reply {

    private Reply() {
    }

    /** success "1", the message, then the given key/value pairs in order. */
    public static Map<String, Object> ok(String message, Object... keysAndValues) {
        return of("1", message, keysAndValues);
    }

    /** success "0" with the message the app shows. */
    public static Map<String, Object> fail(String message) {
        return of("0", message);
    }

    public static Map<String, Object> of(String success, String message, Object... keysAndValues) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("message", message);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) reply.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return reply;
    }
}
