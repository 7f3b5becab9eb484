package entities

import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem

/**
 * A stored entry of the assistant's start-up list: its resolved type, the item itself, its place in
 * the list and its program.
 */
class AssistantBootstrapRow(
    var bootstrapType: String,
    var bootstrapData: AssistantBootStrapItem,
    var order: Int,
    var programId: String?
) {
    var primaryKey: String = ""

    /** The type the row is stored under, one row per type and program. */
    fun typeKey(): String = bootstrapType
}
