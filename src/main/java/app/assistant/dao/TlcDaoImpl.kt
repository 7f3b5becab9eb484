/*
 * Writes and reads TLC items in tlc_data through raw Room statements instead of generated
 * accessors. insertRow binds one entity's ten columns and turns buttons, action button and
 * channels into JSON text. All batch inserts and updates end in insertAll, which saves the whole
 * batch in one transaction. Every read goes through readAll, which maps each cursor row back into
 * a model and parses the JSON columns again.
 */
package app.assistant.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import assistant.ui.SCTLCItemDataModel
import assistant.ui.TLCItemDataEntity
import com.google.gson.reflect.TypeToken
import com.weldatra.advodroid.api.model.ApiButtonModel
import json.JsonUtils

/**
 * The assistant's TLC items (table `tlc_data`), one row per item: its program and integration
 * type, texts, image, buttons and action button as their JSON, and its configuration's channels
 * and assistant link; saving an item already stored replaces it.
 */
class TlcDaoImpl(private val database: RoomDatabase) : TlcRepository() {

    override fun getTlcList(programId: String?): MutableList<SCTLCItemDataModel>? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `tlc_data` WHERE `programId` = ?", 1)
        // A null programId is bound as SQL NULL, and `programId = NULL` is never true in SQL, so
        // the result is then an empty list rather than the rows that have no program.
        bind(query, 1, programId)
        return readAll(query)
    }

    override fun clearTlc(programId: String?) {
        database.d()
        val statement = database.compileStatement("DELETE FROM `tlc_data` WHERE `programId` = ?")
        if (programId == null) statement.bindNull(1) else statement.bindString(1, programId)
        statement.executeUpdateDelete()
    }

    override fun queryTlcLiveData(programId: String?, type: String?, count: Int): LiveData<List<SCTLCItemDataModel>?> =
        database.invalidationTracker.createLiveData(arrayOf("tlc_data"), false) {
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM `tlc_data` WHERE `programId` = ? AND `integrationType` = ? ORDER BY `publishedAt` DESC LIMIT ?", 3
            )
            bind(query, 1, programId)
            bind(query, 2, type)
            // With count 5 the five newest items by publishedAt come back; SQLite treats a
            // negative LIMIT as no limit.
            query.bindLong(3, count.toLong())
            readAll(query)
        }

    override fun insertRow(obj: TLCItemDataEntity): Long {
        database.d()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO `tlc_data` (`_id`,`programId`,`integrationType`,`title`,`description`,`imageUrl`,`buttons`,`actionButton`,`channels`,`linkToAssistant`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        )
        statement.bindString(1, obj.id)
        // The list order matches placeholders 2 to 9 in the statement; a null value or a null
        // nested config gives a NULL column.
        val texts = listOf(
            obj.programIdentifier, obj.type, obj.title, obj.description, obj.imageUrl,
            obj.buttons?.let { JsonUtils.toJson(it) }, obj.actionButton?.let { JsonUtils.toJson(it) },
            obj.config?.channels?.let { JsonUtils.toJson(it) }
        )
        // The offset of 2 skips the id in placeholder 1, so title at list index 2 binds to
        // placeholder 4.
        texts.forEachIndexed { i, value ->
            if (value == null) statement.bindNull(i + 2) else statement.bindString(i + 2, value)
        }
        // A missing config or a null flag is stored as 0, and readAll reads any non-zero value
        // back as true.
        statement.bindLong(10, if (obj.config?.linkToAssistant == true) 1 else 0)
        // Under INSERT OR REPLACE, a row with the same _id is deleted first, and the new row's
        // rowid is returned.
        return statement.executeInsert()
    }

    /**
     * Inserts and updates share one path, so updating an item that is not stored yet inserts it.
     */
    override fun insertVarargs(vararg obj: TLCItemDataEntity) = insertAll(obj.asList())

    override suspend fun insertArraySuspend(obj: Array<TLCItemDataEntity>) = insertListSuspend(obj.asList())

    override fun updateVarargs(vararg obj: TLCItemDataEntity) = insertAll(obj.asList())

    override suspend fun updateArraySuspend(obj: Array<TLCItemDataEntity>) = insertListSuspend(obj.asList())

    /**
     * CoroutinesRoom runs the block on Room's executor and suspends the caller until it ends; the
     * transaction comes from insertAll itself.
     */
    override suspend fun insertListSuspend(obj: List<TLCItemDataEntity>) =
        CoroutinesRoom.execute(database, false) { insertAll(obj) }

    override fun insertAll(obj: List<TLCItemDataEntity>) {
        // If any row throws, the transaction rolls back and none of the batch is kept.
        database.runInTransaction { obj.forEach { insertRow(it) } }
    }

    override fun updateAll(obj: List<TLCItemDataEntity>) = insertAll(obj)

    /**
     * use closes the cursor even when a row's JSON fails to parse.
     */
    private fun readAll(query: RoomSQLiteQuery): MutableList<SCTLCItemDataModel> =
        database.query(query, null).use { cursor ->
            val rows = ArrayList<SCTLCItemDataModel>()
            while (cursor.moveToNext()) {
                rows.add(SCTLCItemDataModel(
                    cursor.text("title"),
                    cursor.text("description"),
                    cursor.text("imageUrl"),
                    cursor.text("actionButton")?.let { JsonUtils.fromJson(it, ApiButtonModel::class.java) },
                    cursor.text("channels")?.let { JsonUtils.fromJson<List<String>>(it, CHANNELS) },
                    cursor.getInt(cursor.getColumnIndexOrThrow("linkToAssistant")) != 0
                ))
            }
            rows
        }

    private companion object {
        /**
         * The TypeToken keeps the List<String> element type that erasure would drop, so Gson can
         * rebuild the channel list.
         */
        val CHANNELS = object : TypeToken<List<String>>() {}.type

        fun bind(query: RoomSQLiteQuery, index: Int, value: String?) {
            if (value == null) query.bindNull(index) else query.bindString(index, value)
        }

        /**
         * Columns are found by name, so a missing column throws; SQL NULL becomes Kotlin null.
         */
        fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
    }
}
