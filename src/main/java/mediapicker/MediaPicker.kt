/*
 * Creates media-picker sessions for a host activity or fragment, and copies a picker result back
 * into a selection. The host is held only through weak references, so the picker does not keep it
 * alive, and createSession passes the picker itself into each new session.
 */
package mediapicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.weldatra.advodroid.mediaPicker.MimeType
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import java.lang.ref.WeakReference
import selection.SelectionCollection

class MediaPicker {

    private var mActivity: WeakReference<Activity>

    constructor(activity: Activity, fragment: Fragment?) {
        mActivity = WeakReference(activity)
        // The fragment may be null, as it is when the picker is built through from.
        mFragment = WeakReference(fragment)
    }

    private var mFragment: WeakReference<Fragment?>

    companion object {
        fun from(activity: Activity): MediaPicker {
            return MediaPicker(activity, null)
        }

        private fun getSelectedItems(data: Intent): ArrayList<Item> {
            val bundle = data.getBundleExtra("extra_result_bundle")
            // A missing result bundle or a missing list both give an empty list, so callers never
            // receive null.
            return bundle?.getParcelableArrayList<Item>("state_selection") ?: arrayListOf<Item>()
        }

        fun applySelection(collection: SelectionCollection, data: Intent) {
            val selectedItems = getSelectedItems(data)
            // The picked items replace the selection, and the collection's own current selection
            // state is passed back unchanged.
            collection.updateSelection(selectedItems, collection.getSelectionState())
        }
    }

    fun createSession(mimeTypes: Set<MimeType>, multiSelect: Boolean): MediaPickerSession {
        return MediaPickerSession(this, mimeTypes, multiSelect)
    }

}
