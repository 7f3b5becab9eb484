// Stand-in for the Play Install Referrer library's ReferrerDetails (not served as a plain jar): only the members this project calls.
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;

    public ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    /** When the referrer link was clicked (seconds); 0 in this stand-in. */
    public long getReferrerClickTime() {
        return 0L;
    }

    /** When the app was installed (seconds); 0 in this stand-in. */
    public long getAppInstallTime() {
        return 0L;
    }

    public boolean getInstantExperienceLaunched() {
        return false;
    }
}
