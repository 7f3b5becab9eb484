/*
 * Defines four database schema steps, 19 to 20 through 22 to 23. Each is an anonymous b_2 built
 * with its start and end numbers, and its overridden a runs raw SQL through execSQL on the g_2 it
 * receives. Together they create the assistant_tlc and featureFlags tables, rebuild
 * pollButtonAsset and add columns to contentChannel. Each step is built once as a private
 * companion val, so its getter returns the same object on every call.
 */
package app.channels.converters

import app.injection.ProgramStatePreferences
import s5.b_2
import x5.g_2

class Migrations {

    companion object {

        private val migration19To20: b_2 =
            object : b_2(19, 20) {
                override fun a(database: g_2) {
                    // Creates assistant_tlc with a text _id key, and every other column may be
                    // null. This is a plain CREATE TABLE, so the step throws if the table already
                    // exists.
                    database.execSQL(
                        "CREATE TABLE `assistant_tlc` (`_id` TEXT PRIMARY KEY NOT NULL," +
                                " `program_identifier` TEXT," +
                                " `type` TEXT," +
                                " `title` TEXT," +
                                " `description` TEXT," +
                                " `imageUrl` TEXT," +
                                " `buttons` TEXT," +
                                " `actionButton` TEXT," +
                                " `channels` TEXT," +
                                " `linkToAssistant` INTEGER)"
                    )
                    // Dropping first lets the CREATE below succeed even when an older
                    // pollButtonAsset exists, but any rows it held are lost.
                    database.execSQL("DROP TABLE IF EXISTS `pollButtonAsset`")
                    database.execSQL(
                        "CREATE TABLE `pollButtonAsset` (`_id` TEXT PRIMARY KEY NOT NULL," +
                                " `assetKey` TEXT NOT NULL," +
                                " `url` TEXT," +
                                " `type` TEXT," +
                                " `size` INTEGER," +
                                " `updatedAt` TEXT," +
                                " `programIdentifier` TEXT)"
                    )
                }
            }

        private val migration20To21: b_2 =
            object : b_2(20, 21) {
                override fun a(database: g_2) {
                    // The table is keyed by a separate primaryKey column. id, type and
                    // programIdentifier are NOT NULL, while key, value and programId may be null.
                    database.execSQL(
                        "CREATE TABLE `featureFlags` (`primaryKey` TEXT PRIMARY KEY NOT NULL," +
                                " `id` TEXT NOT NULL," +
                                " `type` TEXT  NOT NULL," +
                                " `programIdentifier` TEXT  NOT NULL," +
                                " `key` TEXT," +
                                " `value` TEXT," +
                                " `programId` TEXT)"
                    )
                }
            }

        /**
         * Existing contentChannel rows take as their default the program id that is current when
         * this step runs. For O'Hare the literal becomes 'O''Hare', and a null id concatenates as
         * the text null, giving 'null'.
         */
        private val migration21To22: b_2 =
            object : b_2(21, 22) {
                override fun a(database: g_2) {
                    // Quotes are doubled so the identifier stays inside the SQL string literal
                    database.execSQL(
                        "ALTER TABLE `contentChannel` ADD COLUMN `programIdentifier` TEXT DEFAULT '" + ProgramStatePreferences.currentProgramId?.replace("'", "''") + "'"
                    )
                }
            }

        /**
         * SQLite's ALTER TABLE adds one column per statement, hence eight calls, and each one
         * fails if its column is already there.
         */
        private val migration22To23: b_2 =
            object : b_2(22, 23) {
                override fun a(database: g_2) {
                    // SQLite requires a non-null default when adding a NOT NULL column, so
                    // existing rows get 0 here and in is_recommended.
                    database.execSQL("ALTER TABLE `contentChannel` ADD COLUMN `default` INTEGER NOT NULL DEFAULT '0'")
                    database.execSQL("ALTER TABLE `contentChannel` ADD COLUMN `feed_filters` TEXT")
                    database.execSQL("ALTER TABLE `contentChannel` ADD COLUMN `is_recommended` INTEGER NOT NULL DEFAULT '0'")
                    database.execSQL("ALTER TABLE `contentChannel` ADD COLUMN `created_at` TEXT")
                    database.execSQL("ALTER TABLE `contentChannel` ADD COLUMN `landing_page_tabs` TEXT")
                    database.execSQL("ALTER TABLE `contentChannel` ADD COLUMN `uploaded_image` TEXT")
                    database.execSQL("ALTER TABLE `contentChannel` ADD COLUMN `cropped_uploaded_image` TEXT")
                    database.execSQL("ALTER TABLE `contentChannel` ADD COLUMN `shareable_url` TEXT")
                }
            }

        /**
         * The return type is nullable, yet each getter returns its stored instance, which is never
         * null.
         */
        fun getMigration19To20(): b_2? {
            return migration19To20
        }

        fun getMigration20To21(): b_2? {
            return migration20To21
        }

        fun getMigration21To22(): b_2? {
            return migration21To22
        }

        fun getMigration22To23(): b_2? {
            return migration22To23
        }
    }
}
