package com.weldatra.advodroid.events;

/**
 * Posted when the badge count of a bottom-navigation tab changes; the tab is named by its type.
 */
public class BottomNavCounterUpdateEvent {

    private final String tabType;
    private final int count;

    public BottomNavCounterUpdateEvent(String tabType, int count) {
        this.tabType = tabType;
        this.count = count;
    }

    public String getTabType() {
        return tabType;
    }

    public int getCount() {
        return count;
    }
}
