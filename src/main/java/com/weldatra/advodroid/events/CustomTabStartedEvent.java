package com.weldatra.advodroid.events;

/**
 * Posted when a link has been handed to a custom tab.
 */
public class CustomTabStartedEvent {
}
