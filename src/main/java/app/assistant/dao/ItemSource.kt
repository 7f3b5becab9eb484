/*
 * Source of profile items, which callers can observe as LiveData, look up once as a Maybe, or
 * delete by id.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import io.reactivex.Maybe
import profile.ProfileData

interface ItemSource : Repository<ProfileData> {
    fun observeItem(id: String?): LiveData<ProfileData?>
    fun findItem(id: String?): Maybe<ProfileData>
    fun deleteItem(id: String?)
}
