/*
 * Room DAO for asset_button rows. It inserts lists through the shared insertAll, deletes rows by
 * the programId_action column, and reads one slug's url column as a Single.
 */
package app.assistant.dao

import android.annotation.SuppressLint
import androidx.room.Dao
import androidx.room.Query
import com.weldatra.advodroid.api.model.AssetButton
import io.reactivex.Single

@Dao
abstract class AssetButtonRepository : Repository<AssetButton> {

    @SuppressLint("CheckResult")
    open fun insertAssetButtons(assetButtons: List<AssetButton>) {
        insertAll(assetButtons)
    }

    @Query("DELETE FROM asset_button WHERE programId_action =  :program")
    abstract fun deleteByProgram(program : String?)

    @Query("SELECT url FROM asset_button WHERE SlugId_action =  :slugAction")
    abstract fun getLinkBySlug(slugAction : String?): Single<String>
}
