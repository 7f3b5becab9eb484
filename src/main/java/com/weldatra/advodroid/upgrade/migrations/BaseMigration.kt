/*
 * Final migration step: versionCode 0 ends UpgradeHandler's loop, and migrate only calls the
 * shared updateDeviceToken helper.
 */
package com.weldatra.advodroid.upgrade.migrations

import android.content.Context
import com.weldatra.advodroid.upgrade.Migration

class BaseMigration(): Migration {
    companion object { const val VERSION_CODE = 0 }

    override fun migrate(context: Context, version: Int) {
        updateDeviceToken(context)
    }

    override val versionCode = VERSION_CODE
}
