/*
 * Caches member profiles in the profiles table as JSON text keyed by user id. The observe, find
 * and delete calls all work by id. Reads go through read, which parses the first stored JSON back
 * into a ProfileData. Each suspend write calls insertAll directly, so it runs on the caller's
 * thread.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import io.reactivex.Maybe
import json.JsonUtils
import profile.ProfileData

/**
 * Profiles (table `profiles`), each stored whole as its JSON under the member's user id; saving a
 * profile again replaces the stored one.
 */
class ProfileDao(private val database: RoomDatabase) : ItemSource {

    /**
     * Reruns on every change to the profiles table and emits null while no profile is stored under
     * the id.
     */
    override fun observeItem(id: String?): LiveData<ProfileData?> =
        database.invalidationTracker.createLiveData(arrayOf("profiles"), false) { read(id) }

    /** Completes empty when no profile is stored under the id. */
    override fun findItem(id: String?): Maybe<ProfileData> = Maybe.fromCallable { read(id) }

    override fun deleteItem(id: String?) {
        database.d()
        val statement = database.compileStatement("DELETE FROM `profiles` WHERE `user_id` = ?")
        if (id == null) statement.bindNull(1) else statement.bindString(1, id)
        // A null id binds NULL, which matches no row, so nothing is deleted.
        database.runInTransaction(Runnable { statement.executeUpdateDelete() })
    }

    /** A profile without a user id is not stored (-1). */
    override fun insertRow(obj: ProfileData): Long {
        val userId = obj.userId ?: return -1
        database.d()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO `profiles` (`user_id`,`profile`) VALUES (?,?)"
        )
        statement.bindString(1, userId)
        // The whole profile, user id included, is written as one JSON string; read parses it back
        // as a ProfileData.
        statement.bindString(2, JsonUtils.toJson(obj))
        return statement.executeInsert()
    }

    override fun insertVarargs(vararg obj: ProfileData) = insertAll(obj.asList())

    override suspend fun insertArraySuspend(obj: Array<ProfileData>) = insertAll(obj.asList())

    override fun updateVarargs(vararg obj: ProfileData) = insertAll(obj.asList())

    override suspend fun updateArraySuspend(obj: Array<ProfileData>) = insertAll(obj.asList())

    override suspend fun insertListSuspend(obj: List<ProfileData>) = insertAll(obj)

    override fun insertAll(obj: List<ProfileData>) {
        database.runInTransaction { obj.forEach { insertRow(it) } }
    }

    override fun updateAll(obj: List<ProfileData>) = insertAll(obj)

    private fun read(id: String?): ProfileData? {
        val query = RoomSQLiteQuery.acquire("SELECT `profile` FROM `profiles` WHERE `user_id` = ? LIMIT 1", 1)
        if (id == null) query.bindNull(1) else query.bindString(1, id)
        // The return leaves read from inside use, which still closes the cursor; no row gives
        // null.
        database.query(query, null).use { cursor ->
            return if (cursor.moveToFirst()) JsonUtils.fromJson(cursor.getString(0), ProfileData::class.java) else null
        }
    }
}
