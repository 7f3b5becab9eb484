package com.weldatra.advodroid.events;

/**
 * Asks the login screens to open a page outside the sign-in flow.
 */
public class ExternalNavigationEvent {
    public final String url;
    public final String state;

    public ExternalNavigationEvent(String url) {
        this(url, null);
    }

    public ExternalNavigationEvent(String url, String state) {
        this.url = url;
        this.state = state;
    }
}
