package com.weldatra.advodroid.events;

/**
 * Carries the number of unread assistant notifications.
 */
public class NotificationCounterUpdateEvent {
    public final int count;

    public NotificationCounterUpdateEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
