package cards;

/**
 * Handles the votes cast on a poll card. Its fields come through the application's entry point (AppEntryPoint).
 */
public class PollCardHandler {
}
