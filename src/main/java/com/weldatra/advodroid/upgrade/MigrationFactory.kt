/*
 * Maps a stored version code to the next migration step, checking the bounds in order.
 */
package com.weldatra.advodroid.upgrade

import com.weldatra.advodroid.upgrade.migrations.BaseMigration
import com.weldatra.advodroid.upgrade.migrations.Migration0_40300
import com.weldatra.advodroid.upgrade.migrations.Migration0_40500
import com.weldatra.advodroid.upgrade.migrations.Migration0_40800

object MigrationFactory {
    fun get(version: Int): Migration {
        // For example, 40400 gives Migration0_40500, 40500 gives Migration0_40800, and 40800 or
        // above gives BaseMigration.
        return when {
            version < 40300 -> Migration0_40300()
            version < 40500 -> Migration0_40500()
            version < 40800 -> Migration0_40800()
            else -> BaseMigration()
        }
    }
}
