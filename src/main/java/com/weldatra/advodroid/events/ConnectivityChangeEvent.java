/*
 * Carries a connectivity status on the event bus, readable as the status itself or through
 * isConnected.
 */
package com.weldatra.advodroid.events;

import connectivity.ConnectivityStatus;

/**
 * Posted when the device's network connection comes or goes.
 */
public class ConnectivityChangeEvent {
    public final ConnectivityStatus status;

    public ConnectivityChangeEvent(ConnectivityStatus status) {
        this.status = status;
    }

    public ConnectivityStatus getStatus() {
        return status;
    }

    /**
     * Any status other than CONNECTED reads as false.
     */
    public boolean isConnected() {
        return status == ConnectivityStatus.CONNECTED;
    }
}
