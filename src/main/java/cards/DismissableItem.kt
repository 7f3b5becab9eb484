/*
 * Describes an item that may be dismissed, with an optional server request, an analytics key and a
 * dismiss callback.
 */
package cards

import com.weldatra.advodroid.api.model.iaction.Request

interface DismissableItem {
    fun isDismissable(): Boolean

    fun getDismissRequest(): Request?

    fun getAnalyticsKey(): String

    fun onDismiss()
}
