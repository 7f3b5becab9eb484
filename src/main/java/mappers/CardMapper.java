package mappers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.weldatra.advodroid.assistantredux.ContentType;
import com.weldatra.advodroid.assistantredux.models.AppItem;
import com.weldatra.advodroid.assistantredux.models.QuickActionsItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the data of a landing-cards response into explore items: each entry that carries
 * "actions" becomes a group of quick actions; other entries are skipped.
 */
public class CardMapper {

    private final Gson gson = new Gson();

    public List<AppItem> map(JsonElement data, ContentType contentType) {
        List<AppItem> items = new ArrayList<>();
        JsonArray entries = MapperJson.entries(data);
        if (entries == null) {
            return items;
        }
        for (JsonElement entry : entries) {
            if (entry.isJsonObject() && entry.getAsJsonObject().has("actions")) {
                items.add(gson.fromJson(entry, QuickActionsItemModel.class));
            }
        }
        return items;
    }
}
