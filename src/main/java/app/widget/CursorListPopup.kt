/*
 * Wraps a modal ListPopupWindow that shows a CursorAdapter's rows, with a fixed dp-based width and
 * offsets and a visible height of at most six rows. Callers set the adapter, listener and anchor,
 * then call showPopup. Clicking an item dismisses the popup and forwards the click to the
 * selected-item listener.
 */
package app.widget

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.CursorAdapter
import androidx.appcompat.widget.ListPopupWindow
import com.weldatra.dig.android.googleplay.R

class CursorListPopup(context: Context) {
    private val popupWindow: ListPopupWindow
    private var adapter: CursorAdapter? = null
    private var onItemSelectedListener: AdapterView.OnItemSelectedListener? = null

    init {
        popupWindow = ListPopupWindow(context, null, R.attr.listPopupWindowStyle)
        popupWindow.isModal = true

        val metrics = context.resources.displayMetrics
        // Sizes are dp scaled by density: at density 2.0 the width is 432 px and the vertical
        // offset is -96 px.
        popupWindow.width = (216 * metrics.density).toInt()
        popupWindow.setHorizontalOffset((16 * metrics.density).toInt())
        popupWindow.setVerticalOffset((-48 * metrics.density).toInt())

        // The popup is dismissed before the listener runs, and onItemSelected receives the click's
        // arguments unchanged.
        popupWindow.setOnItemClickListener { view, view1, i, l ->
            this.dismissPopup(i)
            if (onItemSelectedListener != null) {
                onItemSelectedListener!!.onItemSelected(view, view1, i, l)
            }
        }
    }

    fun setAdapter(adapter: CursorAdapter?) {
        this.adapter = adapter
        popupWindow.setAdapter(adapter)
    }

    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?) {
        this.onItemSelectedListener = listener
    }

    fun setAnchorView(anchor: View?) {
        popupWindow.setAnchorView(anchor)
    }

    /**
     * Show the popup list. If no adapter is set, then it will do nothing.
     */
    fun showPopup(context: Context?) {
        if (adapter != null) {
            // Without a context, the row height falls back to 1 px.
            val height = context?.resources?.getDimensionPixelSize(R.dimen.album_item_height) ?: 1

            // The height is capped at six rows: with a 100 px row, 10 items give 600 px and 3
            // items give 300 px.
            if (adapter!!.count > 6) {
                popupWindow.height = 6 * height
            } else {
                popupWindow.height = adapter!!.count * height
            }

            popupWindow.show()
        }
    }

    /**
     * Dismiss popup selecting the given [item] index
     */
    fun selectAndDismiss(item: Int) {
        popupWindow.setSelection(item)
        dismissPopup(item)
    }

    /**
     * Dismiss popup.
     */
    fun dismissPopup(item: Int) {
        popupWindow.dismiss()
    }
}
