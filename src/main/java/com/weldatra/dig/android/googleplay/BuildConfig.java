package com.weldatra.dig.android.googleplay;

/**
 * The build's constants.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.weldatra.dig.android.googleplay";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "4.9.1";
}
