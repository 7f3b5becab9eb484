package com.weldatra.advodroid.events;

/**
 * Posted on the event bus when something on the assistant changes: the kind of change and the
 * value that goes with it (a flag, a route or a chosen command).
 */
public class AssistantEvent<T> {

    public enum Type {
        TODO,
        NAVIGATION,
        NOTIFICATION_DISMISS,
        ASSISTANT_COMMAND,
        INBOX_NOTIFICATION
    }

    /** Where an assistant action was started from. */
    public enum Source {
        INBOX_NOTIFICATION
    }

    private final Type type;
    private final T value;

    public AssistantEvent(Type type, T value) {
        this.type = type;
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    /** The value, under the name some screens read it by. */
    public T getData() {
        return value;
    }

    /** The value of a command event, the command that was chosen. */
    public T getCommand() {
        return value;
    }
}
