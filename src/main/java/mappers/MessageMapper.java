package mappers;

import app.assistant.model.ApiResponse;
import app.assistant.ui.RatingSection;

import cards.CommandSuggestion;

import com.weldatra.advodroid.api.model.ApiButtonModel;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.dig.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns assistant messages into list cards: one card per message (drawn as a message row), holding the message as its item
 * and keyed by the message id (dismissing the card removes the message by that id). A message whose
 * subject's buttons are poll options is drawn as a poll, holding after the message its options as a
 * RatingSection.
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
}
