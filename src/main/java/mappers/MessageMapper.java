package mappers;

import app.assistant.model.ApiResponse;
import app.assistant.ui.RatingSection;

import cards.CommandSuggestion;
import cards.ContentCardModel;

import com.weldatra.advodroid.api.model.ApiButtonModel;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.dig.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns assistant messages into list cards: one card per message (drawn as a message row), holding the message as its item
 * and keyed by the message id (dismissing the card removes the message by that id). A message whose
 * subject's buttons are poll options is drawn as a poll, holding after the message its options as a
 * RatingSection. A message whose subject's buttons are requests (an endpoint, not a poll option) asks
 * for a decision: it is drawn as a content card holding one suggestion per button, the first one the
 * approval.
 */
public class MessageMapper {

    public List map(List<AssistantMessageApiModel> messages) {
        List<ApiResponse<?>> cards = new ArrayList<>();
        if (messages == null) {
            return cards;
        }
        for (AssistantMessageApiModel message : messages) {
            ContentCardModel decision = decisionOf(message);
            if (decision != null) {
                cards.add(decision);
                continue;
            }
            ApiResponse<AssistantMessageApiModel> card = new ApiResponse<>();
            card.id = message.id;
            card.cardLayoutId = R.layout.item_assistant_notification;
            card.items.add(message);
            RatingSection poll = pollOf(message);
            if (poll != null) {
                card.cardLayoutId = R.layout.assistant_poll;
                card.items.add(poll);
            }
            cards.add(card);
        }
        return cards;
    }

    /**
     * The message's poll options (its subject's buttons of type "poll_option", each drawn as a poll
     * button) sharing one poll; the first option's button (its endpoint and method) submits the
     * answers. The option the member chose before is selected, and the poll then stands as sent.
     * Null when the message has no poll option.
     */
    private static RatingSection pollOf(AssistantMessageApiModel message) {
        if (message.subject == null || message.subject.buttons == null) {
            return null;
        }
        RatingSection section = new RatingSection(null);
        section.layoutId = R.layout.assistant_poll_button;
        CommandSuggestion.Poll poll = new CommandSuggestion.Poll();
        for (ApiButtonModel button : message.subject.buttons) {
            if (button != null && "poll_option".equals(button.getType())) {
                CommandSuggestion option = new CommandSuggestion(button, button.getButtonText(), null);
                option.poll = poll;
                if (button.getId() != null && button.getId().equals(message.selectedButtonId)) {
                    option.setSelected(true);
                    section.submitState.setSubmitting(true);
                }
                section.items.add(option);
                if (section.suggestion == null) {
                    section.suggestion = option;
                }
            }
        }
        return section.suggestion == null ? null : section;
    }

    /** The message's request buttons as a content card (holding the message, its suggestions in its own list); null without one. */
    private static ContentCardModel decisionOf(AssistantMessageApiModel message) {
        if (message.subject == null || message.subject.buttons == null) {
            return null;
        }
        ContentCardModel card = new ContentCardModel();
        for (ApiButtonModel button : message.subject.buttons) {
            if (button != null && button.getEndpoint() != null && !"poll_option".equals(button.getType())) {
                CommandSuggestion suggestion = new CommandSuggestion(button, button.getButtonText(), null);
                card.items.add(suggestion);
            }
        }
        if (card.items.isEmpty()) {
            return null;
        }
        card.id = message.id;
        card.cardLayoutId = R.layout.item_assistant_content_acknowledg;
        ((ApiResponse<?>) card).items.add(message);
        return card;
    }
}
