package activity;

/**
 * One entry of a profile's activity list: the id of what it refers to and whether the member
 * follows it.
 */
public class ProfileItem extends profile.ProfileItem {
    private final int id;
    private final boolean followed;
    private ActivityItem activity;

    public ProfileItem(int id, boolean followed) {
        this.id = id;
        this.followed = followed;
    }

    public int getId() {
        return id;
    }

    public boolean isFollowed() {
        return followed;
    }

    public ActivityItem getActivity() {
        return activity;
    }

    /** The entry's person: their user id, name and tap action are the activity's. */
    public void setActivity(ActivityItem activity) {
        this.activity = activity;
        setUserId(activity.getId() == null ? null : String.valueOf(activity.getId()));
        setName(activity.getName());
        setAction(activity.getAction());
    }
}
