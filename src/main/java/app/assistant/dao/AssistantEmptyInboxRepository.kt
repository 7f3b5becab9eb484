package app.assistant.dao

import androidx.room.Dao
import androidx.room.Query
import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction
import io.reactivex.Single

@Dao
abstract class AssistantEmptyInboxRepository : Repository<AssistantEmptyInboxAction> {

    @Query("DELETE FROM assistant_empty_inbox where programId =  :programId")
    abstract fun clearEmptyInbox(programId:String?)

    @Query("SELECT * FROM assistant_empty_inbox WHERE programId =  :programId")
    abstract fun getEmptyInboxSingle(programId:String?): Single<List<AssistantEmptyInboxAction>>

    /**
     * The key is title plus program, so actions that share a title overwrite each other. Old rows
     * are cleared first, so only this list remains for the program.
     */
    open fun insertEmptyInbox(actionsEmptyInbox: List<AssistantEmptyInboxAction>, programId: String?) {
        actionsEmptyInbox.let { emptyInbox ->
            // add DB specific details to the actions
            emptyInbox.forEach {
                it.programId = programId
                // NOTE: We don't currently support more than one button of a component type
                it.primaryKey = String.format("%s_%s", it.title, it.programId)
            }
            // delete previous empty inbox entries
            clearEmptyInbox(programId)
           // insert all these buttons for this program
            insertAll(emptyInbox)
        }
    }
}
