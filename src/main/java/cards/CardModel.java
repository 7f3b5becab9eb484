package cards;

import com.weldatra.advodroid.api.model.iaction.Action;

import app.assistant.model.ApiResponse;

/**
 * An assistant to-do card; tapping it runs its action.
 */
public class CardModel extends ApiResponse<Object> {
    public Action action;

    public Action getAction() {
        return action;
    }
}
