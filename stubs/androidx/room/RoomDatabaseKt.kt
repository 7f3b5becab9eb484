// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls.
@file:JvmName("RoomDatabaseKt")

package androidx.room

import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/** Runs the block in one transaction on one IO thread; DAO calls inside it join the transaction. */
suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R =
    withContext(Dispatchers.IO) {
        runInTransaction(Callable { runBlocking { block() } })
    }
