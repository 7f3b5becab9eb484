package mappers;

import cards.AssistantLandingState;

import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;
import com.weldatra.advodroid.assistantredux.AssistantItemType;
import com.weldatra.advodroid.assistantredux.AssistantTypeResolver;

import entities.AssistantBootstrapRow;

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

    /**
     * The program's stored start-up entries as landing sections, in their stored order: each
     * valued by its endpoint (what its tab opens), of the item kind its type names (none when it names no kind), with its
     * cards fetched from the entry's endpoint.
     */
    public List<AssistantLandingState> map(List<AssistantBootstrapRow> rows) {
        List<AssistantLandingState> sections = new ArrayList<>();
        for (AssistantBootstrapRow row : rows) {
            AssistantBootStrapItem item = row.getBootstrapData();
            AssistantLandingState<AssistantBootStrapItem> section =
                    new AssistantLandingState<>(itemType(row.getBootstrapType()), item.getEndpoint(), item);
            section.landingKey = item.getEndpoint();
            section.contentType = AssistantTypeResolver.resolve(item.getType());
            sections.add(section);
        }
        return sections;
    }

    private static AssistantItemType itemType(String type) {
        for (AssistantItemType itemType : AssistantItemType.values()) {
            if (itemType.name().equalsIgnoreCase(type)) {
                return itemType;
            }
        }
        return null;
    }
}
