package mappers;

import app.assistant.model.ApiResponse;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;
import com.weldatra.advodroid.assistantredux.ContentType;
import com.weldatra.advodroid.assistantredux.models.AssistantCard;
import com.weldatra.dig.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the data of a services response into one card of the given content type, drawn as a
 * services card, whose items are the listed services' buttons, each drawn as a services item.
 */
public class ServicesMapper {

    private final Gson gson = new Gson();

    public List<ApiResponse<?>> map(AssistantServicesResponse.Data data, ContentType contentType) {
        List<ApiResponse<?>> cards = new ArrayList<>();
        List<JsonElement> entries = data == null ? null : data.items;
        if (entries == null) {
            return cards;
        }
        AssistantCard<JsonElement> card = new AssistantCard<>();
        card.setContentType(contentType);
        card.setCardLayout(R.layout.assistant_landing_card_services);
        card.setItemLayout(R.layout.assistant_landing_item_services);
        for (JsonElement entry : entries) {
            card.items.add(gson.fromJson(entry, ApiButtonModel.class));
        }
        cards.add(card);
        return cards;
    }
}
