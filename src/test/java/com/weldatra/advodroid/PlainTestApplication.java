package com.weldatra.advodroid;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The application the plain unit tests run on: the app's own, so that the receivers the manifest
 * declares (the widget providers inject themselves when the system creates them, before onCreate)
 * get their fields from the app's component, as on a phone. Its onCreate leaves out the app's
 * start-up (network, analytics, logs), which the plain tests do not run.
 */
public class PlainTestApplication extends WeldaTraApplication {
    @Override
    public void onCreate() {
    }

    /** The app's component, which the base would otherwise look up under this class's name. */
    @Override
    protected Object createComponent() {
        return DaggerWeldaTraApplication_HiltComponents_SingletonC.builder()
                .applicationContextModule(new ApplicationContextModule(this)).build();
    }
}
