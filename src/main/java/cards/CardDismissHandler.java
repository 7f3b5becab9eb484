package cards;

/**
 * Handles the dismissal of a feed card. Its fields come through the application's entry point (AppEntryPoint).
 */
public class CardDismissHandler {
}
