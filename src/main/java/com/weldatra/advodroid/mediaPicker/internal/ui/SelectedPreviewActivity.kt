/*
 * Previews a selection that was passed in by its launcher: the items are read from the intent's
 * bundle, loaded into selectedCollection, and the first one is shown. The activity finishes
 * cancelled when previews are turned off. Short selections may also get an add-more placeholder
 * item, which pickedItems strips out again.
 */
package com.weldatra.advodroid.mediaPicker.internal.ui

import android.app.Activity
import android.os.Bundle
import com.weldatra.advodroid.mediaPicker.MimeType
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import config.SelectionSpec
import mediapicker.preview.BasePreviewActivity

class SelectedPreviewActivity : BasePreviewActivity() {

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When previews are turned off, the activity finishes at once with a cancelled result.
        if (!SelectionSpec.getInstance().previewEnabled) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        val bundle = intent.getBundleExtra("extra_default_bundle")
        // The items are stored under "state_selection" in the bundle sent by the launcher.
        val previewMediaItems = bundle?.getParcelableArrayList<Item>("state_selection")
        if (previewMediaItems != null) {
            selectedCollection.setItems(previewMediaItems)
            selectedCollection.refresh()
            // In countable mode the check shows the number 1 for the first item; otherwise it is a
            // plain check.
            if (spec.countable) {
                checkView?.setCheckedNum(1)
            } else {
                checkView?.setChecked(true)
            }

            val hideAddMore = bundle?.getBoolean(EXTRA_HIDE_ADD_MORE, false)
            // A missing flag reads as false, so e.g. 4 items with no "hide_add_more" flag get the
            // placeholder, while 10 or more items do not.
            if (previewMediaItems.size < MIN_CUSTOM_ITEM_SIZE &&
                hideAddMore != null && !hideAddMore
            ) {
                // The placeholder uses the negative id that pickedItems filters out.
                val item = Item(ADD_MORE_ITEM_ID, MimeType.JPEG.toString(), ADD_MORE_ITEM_BUCKET_ID, 0)
                selectedCollection.setItems(listOf(item))
                selectedCollection.refresh()
            }
            currentPosition = 0
            showItem(previewMediaItems[0])
        }
    }

    /** The picked items, without the add-more placeholder. */
    override fun pickedItems() = super.pickedItems().filter { it.id != ADD_MORE_ITEM_ID }

    private companion object {
        const val EXTRA_HIDE_ADD_MORE = "hide_add_more"
        const val MIN_CUSTOM_ITEM_SIZE = 10
        const val ADD_MORE_ITEM_ID = -10L
        const val ADD_MORE_ITEM_BUCKET_ID = -10L
    }
}
