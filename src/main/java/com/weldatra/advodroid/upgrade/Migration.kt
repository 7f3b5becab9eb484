/*
 * Defines one upgrade step: versionCode names the version it brings data to, migrate receives the
 * stored version, and updateDeviceToken is a shared helper that steps may call.
 */
package com.weldatra.advodroid.upgrade

import android.content.Context
import android.content.Intent
import com.weldatra.advodroid.util.ActivityLauncher
import com.weldatra.advodroid.util.ConnectivityUtil
import app.injection.ProgramStatePreferences

interface Migration {
    val versionCode: Int

    fun migrate(context: Context, version: Int)

    fun updateDeviceToken(context: Context) {
        ProgramStatePreferences.setDeviceToken(null) // clear the stored device token after an upgrade
        if (!ConnectivityUtil.isOnline()) {
            val intent = Intent()
            ActivityLauncher.launch(intent, context)
        }
    }
}
