package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Dao
import androidx.room.Query
import assistant.ui.SctlcItemDataModel
import assistant.ui.TlcItemDataEntity
import com.weldatra.advodroid.api.model.ApiButtonModel
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Dao
abstract class TlcRepository : Repository<TlcItemDataEntity> {

    @Query("SELECT * FROM tlc_data WHERE programId =  :programId")
    abstract fun getTlcList(programId:String?): MutableList<SctlcItemDataModel>?

    @Query("DELETE FROM tlc_data WHERE programId =  :programId")
    abstract fun clearTlc(programId:String?)
    /**
     * A null or blank channel runs the type query. A channel id filters in memory and ignores
     * type. A null count means no limit.
     */
    fun getTlcLiveData(programId: String?, channelId: String?, type: String?, count: Int?): LiveData<List<SctlcItemDataModel>?> {
        return channelId?.let {
            if(channelId.isBlank()) {
                queryTlcLiveData(programId, type, count ?: Int.MAX_VALUE)
            }
            else getTlcLiveDataForChannel(programId, channelId, count ?: Int.MAX_VALUE )
        } ?: queryTlcLiveData(programId, type, count ?: Int.MAX_VALUE )
    }

    @Query("SELECT * FROM tlc_data WHERE programId =  :programId AND integrationType = :type ORDER BY publishedAt DESC LIMIT :count")
    abstract fun queryTlcLiveData(programId:String?, type : String?, count:Int): LiveData<List<SctlcItemDataModel>?>

    /**
     * Filters by channel in memory, because channels is not a column Room can query here. The
     * LiveData starts empty, is posted once from the IO dispatcher and does not change when the
     * table changes.
     */
    fun getTlcLiveDataForChannel(programId: String?, channelId: String?, count : Int):  LiveData<List<SctlcItemDataModel>?> {
        val liveData = MutableLiveData<List<SctlcItemDataModel>?>()
        GlobalScope.launch (Dispatchers.IO) {
            val list = getTlcList(programId)?.filter {
                !it.channels.isNullOrEmpty() && it.channels.contains(channelId)
            }?.take(count)

            liveData.postValue(list)
        }
        return liveData
    }

    /**
     * Replaces every item for the program. Messages with no subject are skipped, and each item is
     * inserted one at a time.
     */
    open fun insertTlc(tlcResponse: List<AssistantMessageApiModel>, programId: String?) {
        //delete previous
        this.clearTlc(programId)

        tlcResponse.forEach {
            it.subject?.let { subject ->
                val tlcItem = TlcItemDataEntity(
                    primaryKey = String.format("%s_%s", programId, it.id),
                    programId = programId,
                    integrationType = subject.integrationType,
                    title = subject.title,
                    description = subject.description,
                    thumbnailImage = subject.imageUrl,
                    buttons = subject.buttons,
                    action = ApiButtonModel(subject.action, subject.trackingContext),
                    tlcConfig = subject.tlcConfig,
                )
                this.insertVarargs(tlcItem)
            }
        }
    }
}
