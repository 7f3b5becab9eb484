/*
 * Room database base that hands out three DAOs and can clear one type's cached list in the
 * background.
 */
package com.weldatra.advodroid.cache

import androidx.room.RoomDatabase
import app.assistant.dao.FeedRepository
import app.cache.AssistantMessageListBase
import app.cache.ButtonListBase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

abstract class CacheApplicationDataBase : RoomDatabase() {

    abstract fun getDao(): ButtonListBase
    abstract fun getTypeDao(): AssistantMessageListBase

    abstract fun getFlagDao(): FeedRepository

    /**
     * Returns at once, because the clear runs later on an IO-scheduler thread and the caller is
     * not told when it finishes.
     */
    fun clearTypeAsync(type: String) {
        Completable.fromAction {
            getTypeDao().clearCachedList(type)
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
