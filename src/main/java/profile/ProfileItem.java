package profile;

import com.weldatra.advodroid.api.model.iaction.Action;

/**
 * One person of a profile's org chart list: their user id and name, the paging cursor the list sends for
 * the next page, and the action opened when the entry is tapped.
 */
public class ProfileItem {
    private String userId;
    private int cursor;
    private Action action;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
