/*
 * Base for message repositories that store AssistantMessageEntry rows per list type; subclasses
 * supply fetching, per-list clearing and error handling.
 */
package app.cache

import app.assistant.dao.Repository

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel

import androidx.paging.PositionalDataSource

abstract class AssistantMessageListBase : Repository<AssistantMessageEntry> {

  abstract fun fetchMessages(listType: String): PositionalDataSource<AssistantMessageApiModel>

  abstract fun clearCachedList(listType: String)

  abstract fun onFetchError(listType: String)

  open fun updateList(
    entries: List<AssistantMessageEntry>?,
    clearList: Boolean,
    listType: String
  ) {
    // With clearList set, the old rows go first; null entries then just empty the list.
    if (clearList) {
      clearCachedList(listType)
    }
    insertAll(entries.orEmpty())
  }
}
