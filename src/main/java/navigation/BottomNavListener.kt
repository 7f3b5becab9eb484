package navigation

import androidx.fragment.app.Fragment

/**
 * A screen shown as a tab of the bottom navigation that takes the tab's title.
 */
interface BottomNavListener {
    fun asFragment(): Fragment

    /** The tab at position is now selected. */
    fun onSelectionChanged(position: Int)

    fun applyTitle(title: String)
}
