package mappers;

import app.assistant.model.ApiResponse;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.dig.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns assistant messages into list cards: one card per message (drawn as a message row), holding the message as its item
 * and keyed by the message id (dismissing the card removes the message by that id).
 */
public class MessageMapper {

    public List map(List<AssistantMessageApiModel> messages) {
        List<ApiResponse<?>> cards = new ArrayList<>();
        if (messages == null) {
            return cards;
        }
        for (AssistantMessageApiModel message : messages) {
            ApiResponse<AssistantMessageApiModel> card = new ApiResponse<>();
            card.id = message.id;
            card.cardLayoutId = R.layout.item_assistant_notification;
            card.items.add(message);
            cards.add(card);
        }
        return cards;
    }
}
