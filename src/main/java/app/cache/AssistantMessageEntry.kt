/*
 * Wraps a cached message model with its list type and the identifier taken from it at
 * construction.
 */
package app.cache

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel

class AssistantMessageEntry(
  cachedData: AssistantMessageApiModel,
  val listType: String
) {
  val objectIdentifier: String = cachedData.getObjectIdentifier()
  val model: AssistantMessageApiModel = cachedData
}
