package mappers;

import cards.AssistantLandingState;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the data of a landing response into landing sections: one per entry, valued by the
 * entry's "key" and holding the entry as its data.
 */
public class LandingMapper {

    public List<AssistantLandingState> map(JsonElement data) {
        List<AssistantLandingState> sections = new ArrayList<>();
        JsonArray entries = MapperJson.entries(data);
        if (entries == null) {
            return sections;
        }
        for (JsonElement entry : entries) {
            String key = null;
            if (entry.isJsonObject() && entry.getAsJsonObject().has("key")
                    && entry.getAsJsonObject().get("key").isJsonPrimitive()) {
                key = entry.getAsJsonObject().get("key").getAsString();
            }
            sections.add(new AssistantLandingState<>(null, key, entry));
        }
        return sections;
    }
}
