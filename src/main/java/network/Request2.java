package network;

/**
 * A request in flight that can be cancelled; once cancelled its answer is dropped.
 */
public class Request2 {

    private volatile boolean cancelled;
    private final Runnable onCancel;

    public Request2(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            if (onCancel != null) {
                onCancel.run();
            }
        }
    }

    public boolean isCanceled() {
        return cancelled;
    }
}
