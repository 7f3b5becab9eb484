package job;

/**
 * Settings shared by the app's background jobs.
 */
public final class JobConfig {

    public static final int DEFAULT_PRIORITY = 1;

    private JobConfig() {
    }
}
