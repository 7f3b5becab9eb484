package mappers;

import cards.CommandSuggestion;

import com.weldatra.advodroid.api.model.ApiButtonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns stored command buttons into command suggestions, showing and searching by the button text.
 */
public class ActionMapper {

    public List<CommandSuggestion> map(List<ApiButtonModel> buttons) {
        List<CommandSuggestion> suggestions = new ArrayList<>();
        if (buttons == null) {
            return suggestions;
        }
        for (ApiButtonModel button : buttons) {
            suggestions.add(new CommandSuggestion(button, button.getButtonText(), button.getButtonText()));
        }
        return suggestions;
    }
}
