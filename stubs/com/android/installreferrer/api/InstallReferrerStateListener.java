// Stand-in for the Play Install Referrer library's listener (not served as a plain jar): only the members this project calls.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
