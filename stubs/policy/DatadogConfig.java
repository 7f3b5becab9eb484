// Stand-in for Datadog's credentials (not served as a plain jar): only the members this project calls.
package policy;

/**
 * The keys and names the monitoring service files this app's data under.
 */
public final class DatadogConfig {
    public final String clientToken;
    public final String envName;
    public final String serviceName;
    public final String rumApplicationId;
    public final String variant;

    public DatadogConfig(String clientToken, String envName, String serviceName, String rumApplicationId, String variant) {
        this.clientToken = clientToken;
        this.envName = envName;
        this.serviceName = serviceName;
        this.rumApplicationId = rumApplicationId;
        this.variant = variant;
    }
}
