package callback;

/**
 * Told which share target the member picked.
 */
public interface ShareTargetCallback<T> {
    void onTargetSelected(T target);
}
