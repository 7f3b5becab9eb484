/*
 * Writes and reads rows of the asset_button table with hand-compiled SQLite statements. Single
 * rows go in through insertRow and lists through insertAll inside one transaction. Every insert
 * and update variant ends in insertRow, since INSERT OR REPLACE covers both. The one read is
 * wrapped in an RxJava Single that runs the query when subscribed.
 */
package app.assistant.dao

import androidx.room.CoroutinesRoom
import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.weldatra.advodroid.api.model.AssetButton
import io.reactivex.Single

/**
 * The program's downloadable asset buttons (table `asset_button`): keyed by asset key and program
 * (`SlugId_action`), with the program (`programId_action`), the file's URL, size, type and when it
 * changed; saving a button with a key already stored replaces it.
 */
class AssetButtonDaoImpl(private val database: RoomDatabase) : AssetButtonRepository() {

    override fun deleteByProgram(program: String?) {
        database.d()
        val statement = database.compileStatement("DELETE FROM `asset_button` WHERE `programId_action` = ?")
        // A null program binds SQL NULL, which never equals anything, so it deletes no rows.
        if (program == null) statement.bindNull(1) else statement.bindString(1, program)
        statement.executeUpdateDelete()
    }

    override fun getLinkBySlug(slugAction: String?): Single<String> = Single.fromCallable {
        val query = RoomSQLiteQuery.acquire("SELECT `url` FROM `asset_button` WHERE `SlugId_action` = ?", 1)
        if (slugAction == null) query.bindNull(1) else query.bindString(1, slugAction)
        // The Single fails with EmptyResultSetException when no row matches or the stored url is
        // null; a matching row gives its url.
        database.query(query, null).use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0)
            else throw EmptyResultSetException("No asset button $slugAction")
        }
    }

    override fun insertRow(obj: AssetButton): Long {
        database.d()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO `asset_button` (`SlugId_action`,`programId_action`,`asset_key`,`url`,`size`,`type`,`updated_at`) VALUES (?,?,?,?,?,?,?)"
        )
        // Parameters go by position: 1 is the key, 2 to 4 the program, asset key and url, 5 the
        // size as an integer, 6 and 7 the type and update time.
        statement.bindString(1, obj.primaryKey)
        listOf(obj.programIdentifier, obj.assetKey, obj.url).forEachIndexed { i, value ->
            if (value == null) statement.bindNull(i + 2) else statement.bindString(i + 2, value)
        }
        val size = obj.size
        if (size == null) statement.bindNull(5) else statement.bindLong(5, size.toLong())
        listOf(obj.type, obj.updatedAt).forEachIndexed { i, value ->
            if (value == null) statement.bindNull(i + 6) else statement.bindString(i + 6, value)
        }
        // Returns the row id SQLite gives the inserted row.
        return statement.executeInsert()
    }

    override fun insertVarargs(vararg obj: AssetButton) = insertAll(obj.asList())

    override suspend fun insertArraySuspend(obj: Array<AssetButton>) = insertListSuspend(obj.asList())

    override fun updateVarargs(vararg obj: AssetButton) = insertAll(obj.asList())

    override suspend fun updateArraySuspend(obj: Array<AssetButton>) = insertListSuspend(obj.asList())

    /**
     * The coroutine runner is told there is no outer transaction; insertAll opens its own.
     */
    override suspend fun insertListSuspend(obj: List<AssetButton>) =
        CoroutinesRoom.execute(database, false) { insertAll(obj) }

    override fun insertAll(obj: List<AssetButton>) {
        // One transaction: an exception from any row rolls back the rows written before it.
        database.runInTransaction { obj.forEach { insertRow(it) } }
    }

    override fun updateAll(obj: List<AssetButton>) = insertAll(obj)
}
