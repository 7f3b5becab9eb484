/*
 * Tells the caller the picker was cancelled or one item was chosen.
 */
package app.picker

import com.weldatra.advodroid.mediaPicker.internal.entity.Item

interface PickerCallback {
    fun onCancel()
    fun onItemSelected(item: Item)
}
