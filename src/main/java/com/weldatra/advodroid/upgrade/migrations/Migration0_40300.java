/*
 * Upgrade step for installs whose previous version is at most 40300. It clears the cached
 * bootstrap JSON and flags the application to skip its session guard. It then copies two login
 * colour preferences into a scratch preferences file before wiping the old state file.
 */
package com.weldatra.advodroid.upgrade.migrations;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.upgrade.Migration;

import app.state.AppStateStore;

import app.injection.ProgramStatePreferences;

public class Migration0_40300 implements Migration {

    @Override
    public void migrate(Context context, int previousVersion) {
        // Example: a previousVersion of 40200 or 40300 runs the migration, while 40400 returns at
        // once.
        if (previousVersion > getVersionCode()) {
            return;
        }

        reInitBootstrap(context);
        migratePersistedStorage(context);
    }

    private void migratePersistedStorage(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(ProgramStatePreferences.Companion.buildStateKey(""), Context.MODE_PRIVATE);

        // Absent keys read as "" and are still written to the scratch file.
        String loginPrimaryColor = prefs.getString("login_primary_color", "");

        String loginSecondaryColor = prefs.getString("login_secondary_color", "");

        //preserve the prefs that we care about
        SharedPreferences newPrefs = context.getSharedPreferences("SCSTATE_SCRATCH", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = newPrefs.edit();
        editor.putString("login_primary_color", loginPrimaryColor);
        editor.putString("login_secondary_color", loginSecondaryColor);
        editor.apply();

        // Cleared only after the colours were copied, so those two values survive; both edits use
        // asynchronous apply.
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.apply();
    }


    private void reInitBootstrap(Context context)
    {
        AppStateStore.setBootstrapJson(null);
        WeldaTraApplication.getInstance().skipSessionGuard = true;
    }

    @Override
    public int getVersionCode() {
        return 40300;
    }

    @Override
    public void updateDeviceToken(Context context) {
        //not used at the moment
    }
}
