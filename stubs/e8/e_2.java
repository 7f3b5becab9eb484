// Stand-in for Volley's DefaultRetryPolicy (obfuscated name, not served as a plain jar): only the members this project calls.
package e8;

/**
 * How long a request waits for an answer, how often it is retried, and by what factor the wait
 * grows on each retry.
 */
public class e_2 extends network.RetryPolicy {
    public final int initialTimeoutMs;
    public final int maxNumRetries;
    public final float backoffMultiplier;

    public e_2(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
        this.initialTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
