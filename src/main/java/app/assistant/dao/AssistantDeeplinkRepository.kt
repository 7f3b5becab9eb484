/*
 * Room DAO for assistant_deeplinks routes. insertDeeplinks tags each route with its program and a
 * type_program key, then inserts the list.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute

@Dao
abstract class AssistantDeeplinkRepository : Repository<AssistantDeeplinkRoute> {

    @Query("SELECT * FROM assistant_deeplinks")
    abstract fun getLiveDeeplinks(): LiveData<List<AssistantDeeplinkRoute>>

    @Query("DELETE FROM assistant_deeplinks where programId =  :programId")
    abstract fun clearDeeplinks(programId:String?)

    /**
     * Routes are changed in place. Type "home" under program "p" gives key "home_p", so two routes
     * of one type share a key.
     */
    open fun insertDeeplinks(actionsBootStrapResponse: List<AssistantDeeplinkRoute>, programId: String?) {
        actionsBootStrapResponse.let { deeplinks ->
            deeplinks.forEach {
                it.programId = programId
                // NOTE: We don't currently support more than one button of a component type
                it.primaryKey = String.format("%s_%s", it.type , programId)
            }
            insertAll(deeplinks)
        }

    }
}
