/*
 * Data for a carousel of items: an optional title resource, the item list and the item layout.
 */
package assistant.ui

import com.weldatra.advodroid.api.model.iaction.Action

data class SCTLCDataModel(
        val titleResource: Int?,
        val dataList: List<SCTLCItemDataModel>?,
        val itemLayoutResource: Int,
        var buttonAction: Action?
) {
}
