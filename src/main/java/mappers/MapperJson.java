package mappers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** The list part of a response's data: the data itself when it is an array, else its "items". */
final class MapperJson {

    private MapperJson() {
    }

    static JsonArray entries(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (data.isJsonArray()) {
            return data.getAsJsonArray();
        }
        if (data.isJsonObject() && data.getAsJsonObject().has("items")
                && data.getAsJsonObject().get("items").isJsonArray()) {
            return data.getAsJsonObject().getAsJsonArray("items");
        }
        return null;
    }
}
