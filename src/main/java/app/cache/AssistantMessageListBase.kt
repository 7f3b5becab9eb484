package app.cache

import app.assistant.dao.Repository

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel

import data.ItemSource

abstract class AssistantMessageListBase : Repository<AssistantMessageEntry> {

  abstract fun fetchMessages(listType: String): ItemSource<AssistantMessageApiModel>

  abstract fun clearCachedList(listType: String)

  abstract fun onFetchError(listType: String)

  /**
   * With clearList true the list is emptied before insert, replacing it; otherwise entries are
   * appended.
   */
  open fun updateList(
    entries: List<AssistantMessageEntry>?,
    clearList: Boolean,
    listType: String
  ) {
    if (clearList) {
      clearCachedList(listType)
    }
    insertAll(entries)
  }
}
