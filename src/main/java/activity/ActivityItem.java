package activity;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.iaction.Action;

/**
 * One person of a profile's organization page as the server sends it: the id, the name, whether the
 * member follows them (absent when the server leaves it out) and the action a tap on them opens.
 */
public class ActivityItem {
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("followed")
    private Boolean followed;

    @SerializedName("action")
    private Action action;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean isFollowed() {
        return followed;
    }

    public Action getAction() {
        return action;
    }
}
