package com.weldatra.advodroid.events;

import app.submit.SubmitContentModel;

/**
 * Posted about a submission: it was sent (SUCCESS, with the message to show), failed, its picked
 * file is gone from the device, or the stored in-progress draft was discarded.
 */
public class SubmitContentEvent {

    public enum Status {
        SUCCESS,
        FAILURE,
        IMAGE_DELETED_ON_DEVICE,
        DISCARD_IN_PROGRESS
    }

    private final SubmitContentModel model;
    private final Status status;
    private final String message;

    public SubmitContentEvent(SubmitContentModel model, Status status, String message) {
        this.model = model;
        this.status = status;
        this.message = message;
    }

    public SubmitContentEvent(SubmitContentModel model, Status status) {
        this(model, status, null);
    }

    public SubmitContentEvent(Status status) {
        this(null, status, null);
    }

    public SubmitContentModel getModel() {
        return model;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
