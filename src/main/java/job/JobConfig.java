package job;

/**
 * Settings shared by the app's background jobs.
 */
public final class JobConfig {

    public static final int DEFAULT_PRIORITY = 1;

    /** Background work that no one waits for, such as signing out on the server. */
    public static final int defaults = DEFAULT_PRIORITY;

    /** Uploads and submissions of the user's own posts. */
    public static final int UPLOAD_PRIORITY = 5;

    public static final int PRIORITY = UPLOAD_PRIORITY;

    /** Taps the user expects to see applied at once (likes, bookmarks, follows, buttons). */
    public static final int USER_ACTION_PRIORITY = 10;

    public static final int PRIORITY_USER_ACTION = USER_ACTION_PRIORITY;

    /** Joining or leaving a program: the user waits to see the feed change. */
    public static final int PRIORITY_MEMBERSHIP = USER_ACTION_PRIORITY;

    private JobConfig() {
    }
}
