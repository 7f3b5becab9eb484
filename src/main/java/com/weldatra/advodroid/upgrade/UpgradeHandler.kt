/*
 * Runs the migration steps needed after an app update. upgrade compares the recorded version code
 * with 40910 and records 40910. It then chains MigrationFactory steps, feeding each step's
 * versionCode back in until a step reports 0, and runs that last step too.
 */
package com.weldatra.advodroid.upgrade

import android.annotation.SuppressLint
import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import to.e_2

object UpgradeHandler {
    @SuppressLint("ApplySharedPref")
    private fun deleteAllSharedPrefs(context: Context) {
        val sharedPreferencesDir =
         File("${context.filesDir.parentFile.absolutePath}${File.separator}shared_prefs")

        sharedPreferencesDir.listFiles().forEach {
            if (e_2.d(it.name, *arrayOf("SCSTATE", "SCBOOTLOADER", "APPSTATEMANGER"))) {
                val sharedPrefKey = it.name.substring(0, it.name.indexOf("."))
                val sharedPreferences = context.getSharedPreferences(
                    sharedPrefKey,
                    Context.MODE_PRIVATE
                )
                sharedPreferences.edit().clear().commit()
            }
        }
    }

    @JvmStatic
    fun upgrade(context: Context) {
        var version = VersionRepository.getVersionCode(context)
        VersionRepository.updateVersionCode(context)
        // The old code was read before being overwritten; when nothing was stored, the default
        // 40910 also ends the call here.
        if (version == 40910) {
            return // nothing to update
        }

        // runs each pending migration in order, then the final BaseMigration
        runBlocking(Dispatchers.IO) {
            var migration = MigrationFactory.get(version)
            // For example, stored 40400 runs Migration0_40500 with 40400, Migration0_40800 with
            // 40500, then BaseMigration with 40800.
            while (migration.versionCode != 0) {
                migration.migrate(context, version)
                version = migration.versionCode
                migration = MigrationFactory.get(version)
            }
            migration.migrate(context, version)
        }
    }
}
