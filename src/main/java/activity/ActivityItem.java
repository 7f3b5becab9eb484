package activity;

import com.google.gson.annotations.SerializedName;

/**
 * One person of a profile's organization page as the server sends it: the id, the name and whether the
 * member follows them (absent when the server leaves it out).
 */
public class ActivityItem {
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("followed")
    private Boolean followed;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean isFollowed() {
        return followed;
    }
}
