/*
 * Represents keyboard visibility as one of two shared instances, Shown and Hidden.
 */
package com.weldatra.advodroid.events;

/**
 * Posted when the soft keyboard is shown or hidden.
 */
public final class KeyboardVisibilityEvent {
    public static final KeyboardVisibilityEvent Shown = new KeyboardVisibilityEvent(true);
    public static final KeyboardVisibilityEvent Hidden = new KeyboardVisibilityEvent(false);

    private final boolean visible;

    /**
     * Private, so Shown and Hidden are the only instances and can be compared by reference.
     */
    private KeyboardVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
