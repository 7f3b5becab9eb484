/*
 * Room DAO for feature_flags. Every flag is tagged with the current program id from
 * ProgramStatePreferences before insert, so reads and deletes are scoped per program.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.model.FeatureFlag

@Dao
abstract class FeatureFlagRepository {
    @Insert
    abstract fun insertAll(obj: List<@JvmWildcard FeatureFlag>)

    /**
     * Returns only the flags stored for programIdentifier.
     */
    @Query("SELECT * FROM feature_flags where programIdentifier = :programIdentifier")
    abstract fun getLiveFeatureFlags(programIdentifier: String): LiveData<List<FeatureFlag>>

    @Query("DELETE FROM feature_flags where programIdentifier =  :programId")
    abstract fun clearFeatureFlags(programId: String)

    open fun insertFeatureFlags(featureFlags: List<FeatureFlag>) {

        featureFlags.forEach {
            // Flags are changed in place. Flag "f1" under program "p" gets key "f1_p". The !!
            // throws when no current program is set.
            it.programIdentifier = ProgramStatePreferences.getCurrentProgramId()!!
            it.primaryKey = String.format("%s_%s", it.id,  ProgramStatePreferences.getCurrentProgramId())
        }
        insertAll(featureFlags)
    }
}
