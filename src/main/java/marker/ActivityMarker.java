package marker;

/**
 * Marks a screen that loads the app's assets before the program's screens open.
 */
public interface ActivityMarker {
}
