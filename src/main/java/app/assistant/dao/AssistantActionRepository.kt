/*
 * Room DAO for assistant_actions rows keyed by action and program id. insertActions writes the
 * program id and primary key onto each row before passing the list to the shared insertAll.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.weldatra.advodroid.api.model.assistant.AssistantActions
import io.reactivex.Single

@Dao
abstract class AssistantActionRepository : Repository<AssistantActions> {

    @Query("SELECT * FROM assistant_actions")
    abstract fun getLiveActions(): LiveData<List<AssistantActions>>

    @Query("SELECT * FROM assistant_actions WHERE programId =  :programId AND action = :action")
    abstract fun getAction(programId:String?, action : String?): Single<AssistantActions>

    @Query("DELETE FROM assistant_actions WHERE programId =  :programId")
    abstract fun clearActions(programId:String?)

    /**
     * The passed objects are changed in place. Action "x" under program "p" gets key "x_p", so
     * same-named actions for one program share a key. A null programId is formatted as "null".
     */
    open fun insertActions(actionsBootStrapResponse: List<AssistantActions>, programId: String?) {
        actionsBootStrapResponse.let {actionAssets ->
            actionAssets.forEach {
                it.programId = programId
                // NOTE! Currently only one action of a kind is supported in the db at the moment
                it.primaryKey = String.format("%s_%s", it.action , programId)
            }
            insertAll(actionAssets)
        }
    }
}
