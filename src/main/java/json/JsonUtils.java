package json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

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

    /**
     * Reads the JSON as the given type; the fallback is returned for null or unreadable JSON.
     */
    public static <T> T fromJson(String json, Class<T> type, T fallback) {
        if (json == null) {
            return fallback;
        }
        try {
            T value = GSON.fromJson(json, type);
            return value == null ? fallback : value;
        } catch (JsonParseException e) {
            return fallback;
        }
    }

    /** As above, for a generic type (e.g. a TypeToken's). */
    public static <T> T fromJsonOrDefault(String json, Type type, T fallback) {
        try {
            T value = json == null ? null : GSON.<T>fromJson(json, type);
            return value == null ? fallback : value;
        } catch (JsonParseException e) {
            return fallback;
        }
    }

    public static Gson getGson() {
        return GSON;
    }

    /** Writes a JSON tree (or any value) as a JSON string. */
    public static String toJsonString(Object value) {
        return value instanceof JsonElement ? value.toString() : GSON.toJson(value);
    }

    /** Turns each item of the list into a JSON element of one array. */
    public static JsonArray toJsonArray(List<?> items) {
        JsonArray array = new JsonArray();
        if (items != null) {
            for (Object item : items) {
                array.add(GSON.toJsonTree(item));
            }
        }
        return array;
    }

    /** Same as fromJson, for callers that read a whole payload. */
    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
