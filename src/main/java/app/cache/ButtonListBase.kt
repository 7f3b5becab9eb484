/*
 * Abstract button store built on a Repository of CachedButton entries. replaceItems can first
 * empty the store through clearItems, then inserts the new batch with insertAll.
 */
package app.cache

import androidx.lifecycle.LiveData
import app.assistant.dao.Repository
import com.weldatra.advodroid.api.model.ApiButtonModel
import io.reactivex.Single

abstract class ButtonListBase : Repository<CachedButton?> {
    abstract val buttonsLiveData: LiveData<List<ApiButtonModel>?>?

    abstract fun getButton(buttonId: String): Single<ApiButtonModel>?
    abstract fun clearItems()
    open fun replaceItems(
        newCachedButtons: List<CachedButton?>,
        replaceAll: Boolean
    ) {
        // With replaceAll false, the new buttons are added next to the ones already stored.
        if (replaceAll) {
            clearItems()
        }
        insertAll(newCachedButtons)
    }
}
