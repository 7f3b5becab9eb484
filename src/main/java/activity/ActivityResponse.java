package activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a profile's organization: its people, in the order the server lists them.
 */
public class ActivityResponse {
    @SerializedName("data")
    private List<ActivityItem> items;

    public List<ActivityItem> getItems() {
        return items;
    }
}
