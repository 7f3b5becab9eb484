/*
 * Keeps the last recorded version code in the version_prefs file for UpgradeHandler.
 */
package com.weldatra.advodroid.upgrade

import android.content.Context

object VersionRepository {
    private const val NAME = "version_prefs"
    private const val VERSION = "version"

    fun getVersionCode(context: Context): Int {
        val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        // With nothing stored this reports 40910, the same code updateVersionCode writes, so no
        // migrations run.
        return preferences.getInt(VERSION, 40910)
    }

    fun updateVersionCode(context: Context) {
        val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        val version = 40910
        preferences.edit().putInt(VERSION, version).apply()
    }
}
