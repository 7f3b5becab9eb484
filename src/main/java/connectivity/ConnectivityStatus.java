package connectivity;

/**
 * Whether the device has a usable network connection.
 */
public enum ConnectivityStatus {
    CONNECTED, DISCONNECTED
}
