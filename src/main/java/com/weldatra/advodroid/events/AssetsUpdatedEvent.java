package com.weldatra.advodroid.events;

/**
 * Posted when a program's assets (wallpaper, images, colours) have been loaded or replaced.
 * getAssets() names them by the identifier of the program they belong to.
 */
public class AssetsUpdatedEvent {

    private final String assets;

    public AssetsUpdatedEvent(String programIdentifier) {
        this.assets = programIdentifier;
    }

    public String getAssets() {
        return assets;
    }
}
