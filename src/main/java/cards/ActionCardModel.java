package cards;

import com.weldatra.advodroid.api.model.iaction.Action;

import app.assistant.model.ApiResponse;

/**
 * An assistant card whose button runs one action.
 */
public class ActionCardModel extends ApiResponse<Action> {

    public Action action;

    public Action getAction() {
        return action;
    }
}
