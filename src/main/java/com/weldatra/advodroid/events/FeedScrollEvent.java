package com.weldatra.advodroid.events;

/**
 * Posted by a feed when the bottom bar should be shown (true) or hidden (false).
 */
public class FeedScrollEvent {
    private final boolean direction;

    public FeedScrollEvent(boolean direction) {
        this.direction = direction;
    }

    public boolean getDirection() {
        return direction;
    }
}
