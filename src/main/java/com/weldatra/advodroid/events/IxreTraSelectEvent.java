package com.weldatra.advodroid.events;

/**
 * Asks the feeds screen to select the feed filter of the given type.
 */
public class IxreTraSelectEvent {
    private final String filterType;

    public IxreTraSelectEvent(String filterType) {
        this.filterType = filterType;
    }

    public String getFilterType() {
        return filterType;
    }
}
