package mappers;

import app.assistant.model.ApiResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.weldatra.advodroid.assistantredux.ContentType;
import com.weldatra.advodroid.assistantredux.models.AssistantCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the data of a services response into one card of the given content type whose items are
 * the entries of the data (an array, or an object's "items" array).
 */
public class ServicesMapper {

    public List<ApiResponse<?>> map(JsonElement data, ContentType contentType) {
        List<ApiResponse<?>> cards = new ArrayList<>();
        JsonArray entries = MapperJson.entries(data);
        if (entries == null) {
            return cards;
        }
        AssistantCard<JsonElement> card = new AssistantCard<>();
        card.setContentType(contentType);
        for (JsonElement entry : entries) {
            card.items.add(entry);
        }
        cards.add(card);
        return cards;
    }
}
