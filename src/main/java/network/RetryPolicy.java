package network;

/**
 * How long a request waits for an answer and how often it is retried: each retry waits the
 * timeout grown by the backoff multiplier. A negative retry count means no retries.
 */
public class RetryPolicy {

    private final int initialTimeoutMs;
    private final int maxRetries;
    private final float backoffMultiplier;

    public RetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.initialTimeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getInitialTimeoutMs() {
        return initialTimeoutMs;
    }

    public int getMaxRetries() {
        return Math.max(maxRetries, 0);
    }

    public float getBackoffMultiplier() {
        return backoffMultiplier;
    }

    /** The timeout of the given attempt (0 is the first try). */
    public int timeoutForAttempt(int attempt) {
        float timeout = initialTimeoutMs;
        for (int i = 0; i < attempt; i++) {
            timeout += timeout * backoffMultiplier;
        }
        return (int) timeout;
    }
}
