package com.weldatra.advodroid.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EventQueueTest {

    @Test
    public void aRejectedCallPushesTheWindowAndAQuietGapPasses() throws Exception {
        EventQueue queue = EventQueue.getInstance();
        EventQueue.ThrottleEvent event = new EventQueue.ThrottleEvent(90, 500);
        assertTrue(queue.shouldProcess(event));
        Thread.sleep(300);
        assertFalse(queue.shouldProcess(event));
        Thread.sleep(300);
        // 600 ms after the first call, but only 300 after the rejected one.
        assertFalse(queue.shouldProcess(event));
        Thread.sleep(600);
        assertTrue(queue.shouldProcess(event));
        // The same id with another delay is a key of its own.
        assertTrue(queue.shouldProcess(new EventQueue.ThrottleEvent(90, 501)));
    }
}
