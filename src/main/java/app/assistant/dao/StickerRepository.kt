/*
 * Room DAO for stickers. It inserts through the suspend list insert and deletes per program or all
 * at once. It exposes reads as an Int-keyed PagingSource for Paging.
 */
package app.assistant.dao

import androidx.annotation.WorkerThread
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import com.weldatra.advodroid.api.model.stickers.Sticker

@Dao
abstract class StickerRepository : Repository<Sticker> {

    @WorkerThread
    suspend fun insertStickers(items: List<Sticker>) {
        insertListSuspend(items)
    }

    @Query("DELETE FROM stickers WHERE programId =  :programId")
    abstract fun deleteStickers(programId:String)

    @Query("DELETE FROM stickers")
    abstract fun clearStickers()

    @Query("SELECT * FROM stickers where programId = :programId")
    abstract fun getStickerPagingSource(programId:String?): PagingSource<Int, Sticker>
}
