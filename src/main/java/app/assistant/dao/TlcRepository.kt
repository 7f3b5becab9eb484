/*
 * Room DAO for tlc_data items. insertTlc clears a program's rows, then stores one entity per API
 * message that has a subject. getTlcLiveData chooses one of two reads. One is a SQL query filtered
 * by integration type. The other filters all of the program's rows by channel id in memory. Both
 * are capped at a count.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Dao
import androidx.room.Query
import assistant.ui.SCTLCItemDataModel
import assistant.ui.TLCItemDataEntity
import com.weldatra.advodroid.api.model.ApiButtonModel
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Dao
abstract class TlcRepository : Repository<TLCItemDataEntity> {

    @Query("SELECT * FROM tlc_data WHERE programId =  :programId")
    abstract fun getTlcList(programId:String?): MutableList<SCTLCItemDataModel>?

    @Query("DELETE FROM tlc_data WHERE programId =  :programId")
    abstract fun clearTlc(programId:String?)
    fun getTlcLiveData(programId: String?, channelId: String?, type: String?, count: Int?): LiveData<List<SCTLCItemDataModel>?> {
        // A null or blank channelId uses the type query. Any other channelId ignores type and
        // filters by channel. A null count becomes Int.MAX_VALUE, so in practice no cap applies.
        return channelId?.let {
            if(channelId.isBlank()) {
                queryTlcLiveData(programId, type, count ?: Int.MAX_VALUE)
            }
            else getTlcLiveDataForChannel(programId, channelId, count ?: Int.MAX_VALUE )
        } ?: queryTlcLiveData(programId, type, count ?: Int.MAX_VALUE )
    }

    @Query("SELECT * FROM tlc_data WHERE programId =  :programId AND integrationType = :type ORDER BY publishedAt DESC LIMIT :count")
    abstract fun queryTlcLiveData(programId:String?, type : String?, count:Int): LiveData<List<SCTLCItemDataModel>?>

    fun getTlcLiveDataForChannel(programId: String?, channelId: String?, count : Int):  LiveData<List<SCTLCItemDataModel>?> {
        val liveData = MutableLiveData<List<SCTLCItemDataModel>?>()
        // The blocking getTlcList runs off the caller's thread. The LiveData starts without a
        // value and receives one postValue, which is null when the query returns null.
        GlobalScope.launch (Dispatchers.IO) {
            val list = getTlcList(programId)?.filter {
                // Keeps rows whose channel list contains channelId. take(count) keeps the first
                // count in query order, and unlike queryTlcLiveData that query has no ORDER BY.
                !it.channels.isNullOrEmpty() && it.channels.contains(channelId)
            }?.take(count)

            liveData.postValue(list)
        }
        return liveData
    }

    open fun insertTlc(tlcResponse: List<AssistantMessageApiModel>, programId: String?) {
        //delete previous
        this.clearTlc(programId)

        tlcResponse.forEach {
            it.subject?.let { subject ->
                val tlcItem = TLCItemDataEntity(
                    id = String.format("%s_%s", programId, it.id),
                    programIdentifier = programId,
                    type = subject.integrationType,
                    title = subject.title,
                    description = subject.description,
                    imageUrl = subject.imageUrl,
                    buttons = subject.buttons,
                    actionButton = ApiButtonModel(subject.action, subject.trackingContext),
                    config = subject.tlcConfig,
                )
                this.insertVarargs(tlcItem)
            }
        }
    }
}
