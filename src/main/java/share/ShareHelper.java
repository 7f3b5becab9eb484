package share;

/**
 * Shares a post outside the app. Its fields come through the application's entry point (AppEntryPoint).
 */
public class ShareHelper {
}
