// Stand-in for Datadog's tracking consent (obfuscated name, not served as a plain jar): only the members this project calls.
package kb;

/** Whether the user lets the monitoring SDK collect and send data. */
public enum a_2 {
    GRANTED,
    NOT_GRANTED,
    PENDING
}
