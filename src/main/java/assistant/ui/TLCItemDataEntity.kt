/*
 * Raw carousel item data: id, program identifier, type, texts, image, buttons and config.
 */
package assistant.ui

import com.weldatra.advodroid.api.model.ApiButtonModel
import com.weldatra.advodroid.api.model.assistant.TlcConfig

data class TLCItemDataEntity(
    val id: String,
    val programIdentifier: String?,
    val type: String?,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val buttons: List<ApiButtonModel?>?,
    val actionButton: ApiButtonModel?,
    val config: TlcConfig?
) {
}
