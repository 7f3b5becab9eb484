// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls.
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class CoroutinesRoom private constructor() {
    companion object {
        /**
         * Runs the query off the caller's thread, inside a transaction when asked; inside an open
         * transaction (withTransaction) it runs on the transaction's thread.
         */
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R =
            if (db.inTransaction()) {
                callable.call()
            } else {
                withContext(Dispatchers.IO) {
                    if (inTransaction) db.runInTransaction(callable) else callable.call()
                }
            }

        @JvmStatic
        suspend fun <R> execute(
            db: RoomDatabase,
            inTransaction: Boolean,
            cancellationSignal: CancellationSignal?,
            callable: Callable<R>
        ): R = execute(db, inTransaction, callable)

        /** Emits the query's result when collected and again after each write to the tables. */
        @JvmStatic
        fun <R> createFlow(
            db: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            callable: Callable<R>
        ): Flow<R> = callbackFlow {
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    trySend(Unit)
                }
            }
            db.invalidationTracker.addObserver(observer)
            trySend(Unit)
            awaitClose { db.invalidationTracker.removeObserver(observer) }
        }.conflate().map {
            if (inTransaction) db.runInTransaction(callable) else callable.call()
        }.flowOn(Dispatchers.IO)
    }
}
