package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for turning models into JSON and back. Readers return null for null input.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return json == null ? null : GSON.fromJson(json, type);
    }

    /** Same as fromJson, for callers that read a whole payload. */
    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
