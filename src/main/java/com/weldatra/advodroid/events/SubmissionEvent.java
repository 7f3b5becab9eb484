package com.weldatra.advodroid.events;

/**
 * A login form was sent: the identifier (email) and secret typed, the flow stage it was sent from
 * and the endpoint that the flow's button names.
 */
public class SubmissionEvent {

    private final String key;
    private final String value;
    private final String stage;
    private final String endpoint;

    public SubmissionEvent(String key, String value, String stage, String endpoint) {
        this.key = key;
        this.value = value;
        this.stage = stage;
        this.endpoint = endpoint;
    }

    /** The identifier typed (an email address). */
    public String getKey() {
        return key;
    }

    public String getEmail() {
        return key;
    }

    /** The secret or second field typed. */
    public String getValue() {
        return value;
    }

    /** The secret typed, as the sign-in step sends it (the same field as {@link #getValue()}). */
    public String getStage() {
        return value;
    }

    /** The flow's stage, which tells a locked or blocked account. */
    public String getStatus() {
        return stage;
    }

    /** The endpoint the form is sent to. */
    public String getType() {
        return endpoint;
    }

    public String getIdentifierType() {
        return endpoint;
    }

    public String getToken() {
        return endpoint;
    }
}
