package auth;

/**
 * Codes of the sign-in flows a login screen can start with.
 */
public final class LoginFlow {
    /** The flow the server starts when the app names none. */
    public static final String DEFAULT = "default";

    private LoginFlow() {
    }
}
