package mappers;

import app.assistant.model.ApiResponse;

import com.google.gson.JsonElement;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;
import com.weldatra.advodroid.assistantredux.ContentType;
import com.weldatra.advodroid.assistantredux.models.AssistantCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the data of a services response into one card of the given content type whose items are
 * the listed services.
 */
public class ServicesMapper {

    public List<ApiResponse<?>> map(AssistantServicesResponse.Data data, ContentType contentType) {
        List<ApiResponse<?>> cards = new ArrayList<>();
        List<JsonElement> entries = data == null ? null : data.items;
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
