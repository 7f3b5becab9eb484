package com.weldatra.advodroid.events;

/**
 * Moves a sign-in flow to the step with the given code, optionally with the email entered so far.
 */
public class FlowNavigationEvent {
    public final String destinationCode;
    public final String email;
    /** The error code of a failed step (a device handshake), -1 when none was given. */
    public int errorCode = -1;

    public FlowNavigationEvent(String destinationCode) {
        this(destinationCode, null);
    }

    public FlowNavigationEvent(String destinationCode, String email) {
        this.destinationCode = destinationCode;
        this.email = email;
    }

    public String getType() {
        return destinationCode;
    }
}
