/*
 * Room DAO for assistant_bootstrap rows. insertBootStrap resolves each item's type and wraps the
 * item in a row carrying its list position. It inserts the rows one at a time. getBootStrapSingle
 * reads a program's rows back sorted by that position.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import entities.AssistantBootstrapRow
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem
import com.weldatra.advodroid.assistantredux.AssistantTypeResolver
import io.reactivex.Single

@Dao
abstract class AssistantBootStrapRepository : Repository<AssistantBootstrapRow> {

    @Query("SELECT * FROM assistant_bootstrap")
    abstract fun getLiveBootStrap(): LiveData<List<AssistantBootstrapRow>>

    @Query("SELECT * FROM assistant_bootstrap WHERE programId =  :programId ORDER BY `order`")
    abstract fun getBootStrapSingle(programId:String?): Single<List<AssistantBootstrapRow>>

    @Query("DELETE FROM assistant_bootstrap where programId =  :programId")
    abstract fun clearBootStrap(programId: String)

    open fun insertBootStrap(bootStrapResponse: List<AssistantBootStrapItem>, programId: String?) {
        // Position counter: the first item gets 0, the next 1, and so on. The ORDER BY `order` in
        // getBootStrapSingle uses it to restore the response order.
        var order = 0
        bootStrapResponse.forEach {
            val type = AssistantTypeResolver.resolve(it.type)
            val row = AssistantBootstrapRow(type.resolvedType, it, order, programId)
            // NOTE: We don't currently support more than one button of a component type
            row.primaryKey = String.format("%s_%s", row.typeKey(), programId)
            insertVarargs(row)
            order++
        }
    }
}
