/*
 * Keeps stickers in the stickers table, with attributes stored as JSON and parsed back into a
 * StickerAttributesModel. A program's stickers are read page by page through a Room
 * LimitOffsetPagingSource, whose convertRows builds a Sticker from each row. Writes go through
 * insertRow with INSERT OR REPLACE, with lists in one transaction. The two deletes run as single
 * statements without an explicit transaction.
 */
package app.assistant.dao

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource
import com.weldatra.advodroid.api.model.stickers.Sticker
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerAttributesModel
import json.JsonUtils

/**
 * The programs' stickers (table `stickers`), one row per sticker and program, with its
 * attributes as their JSON; saving a sticker already stored for the program replaces it.
 */
class StickerDaoImpl(private val database: RoomDatabase) : StickerRepository() {

    override fun deleteStickers(programId: String) {
        database.d()
        val statement = database.compileStatement("DELETE FROM `stickers` WHERE `programId` = ?")
        statement.bindString(1, programId)
        statement.executeUpdateDelete()
    }

    override fun clearStickers() {
        database.d()
        // Removes every program's stickers, unlike deleteStickers.
        database.compileStatement("DELETE FROM `stickers`").executeUpdateDelete()
    }

    override fun getStickerPagingSource(programId: String?): PagingSource<Int, Sticker> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `stickers` WHERE `programId` = ?", 1)
        // A null program id binds NULL and pages no stickers.
        if (programId == null) query.bindNull(1) else query.bindString(1, programId)
        // The paging source adds LIMIT and OFFSET to this query for each page and is invalidated
        // when the stickers table changes, so the pager loads again.
        return object : LimitOffsetPagingSource<Sticker>(query, database, "stickers") {
            override fun convertRows(cursor: Cursor): List<Sticker> {
                val id = cursor.getColumnIndexOrThrow("_id")
                val type = cursor.getColumnIndexOrThrow("type")
                val program = cursor.getColumnIndexOrThrow("programId")
                val attributes = cursor.getColumnIndexOrThrow("attributes")
                val rows = ArrayList<Sticker>()
                // Reads only the rows of the current page. The id is read without a null check,
                // while a NULL type, program or attributes becomes null.
                while (cursor.moveToNext()) {
                    rows.add(Sticker().apply {
                        this.id = cursor.getString(id)
                        this.type = if (cursor.isNull(type)) null else cursor.getString(type)
                        this.programId = if (cursor.isNull(program)) null else cursor.getString(program)
                        this.attributes = if (cursor.isNull(attributes)) null
                        else JsonUtils.fromJson(cursor.getString(attributes), StickerAttributesModel::class.java)
                    })
                }
                return rows
            }
        }
    }

    override fun insertRow(obj: Sticker): Long {
        database.d()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO `stickers` (`_id`,`programId`,`type`,`attributes`) VALUES (?,?,?,?)"
        )
        statement.bindString(1, obj.id)
        // Attributes become JSON only when present. A null list entry binds NULL at position i +
        // 2, so program, type and attributes fill columns 2 to 4.
        val values = listOf(obj.programId, obj.type, obj.attributes?.let { JsonUtils.toJson(it) })
        values.forEachIndexed { i, value ->
            if (value == null) statement.bindNull(i + 2) else statement.bindString(i + 2, value)
        }
        // Returns SQLite's row id for the written row.
        return statement.executeInsert()
    }

    override fun insertVarargs(vararg obj: Sticker) = insertAll(obj.asList())

    override suspend fun insertArraySuspend(obj: Array<Sticker>) = insertListSuspend(obj.asList())

    override fun updateVarargs(vararg obj: Sticker) = insertAll(obj.asList())

    override suspend fun updateArraySuspend(obj: Array<Sticker>) = insertListSuspend(obj.asList())

    /**
     * insertAll opens its own transaction; the coroutine runner adds none.
     */
    override suspend fun insertListSuspend(obj: List<Sticker>) =
        CoroutinesRoom.execute(database, false) { insertAll(obj) }

    override fun insertAll(obj: List<Sticker>) {
        database.runInTransaction { obj.forEach { insertRow(it) } }
    }

    override fun updateAll(obj: List<Sticker>) = insertAll(obj)
}
