package jobs;

/**
 * Told when an editor's state changes, so that its preview can be redrawn.
 */
public interface UpdateCallback {
}
