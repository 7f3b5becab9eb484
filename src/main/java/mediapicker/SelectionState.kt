/*
 * Mutable holder for one picked item with its uri and path.
 */
package mediapicker

import com.weldatra.advodroid.mediaPicker.internal.entity.Item

class SelectionState {
    var item: Item? = null
    var uri: String? = null
    var path: String? = null
}
