package cards;

import java.util.ArrayList;
import java.util.List;

import app.assistant.model.ApiResponse;

/**
 * An assistant card about a content item that asks for a decision (approve or reject): each of
 * its suggestions carries the button that sends one answer.
 */
public class ContentCardModel extends ApiResponse<CommandSuggestion> {
    public final List<CommandSuggestion> items = new ArrayList<>();
}
