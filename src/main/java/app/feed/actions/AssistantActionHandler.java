package app.feed.actions;

/**
 * Handles the actions an assistant card offers. Its fields come through the application's entry point (AppEntryPoint).
 */
public class AssistantActionHandler {
}
