package com.weldatra.advodroid.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EventQueueTest {

    @Test
    public void aCallPassesOnlyAfterAQuietGapAndARejectedCallPushesTheWindow() {
        EventQueue queue = EventQueue.getInstance();
        EventQueue.ThrottleEvent event = new EventQueue.ThrottleEvent(90, 500);
        assertTrue(queue.shouldProcess(event));
        assertFalse(queue.shouldProcess(event));

        queue.getEvents().put(event, System.currentTimeMillis() - 600);
        assertTrue(queue.shouldProcess(event));

        queue.getEvents().put(event, System.currentTimeMillis() - 300);
        long before = System.currentTimeMillis();
        assertFalse(queue.shouldProcess(event));
        // The rejected call restarted the window from now.
        assertTrue(queue.getEvents().get(event) >= before);

        // The same id with another delay is a key of its own.
        assertTrue(queue.shouldProcess(new EventQueue.ThrottleEvent(90, 501)));
    }
}
