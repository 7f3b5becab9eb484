package navigation

import app.di.bottomnav.TabFragmentProvider
import androidx.fragment.app.Fragment

/**
 * A screen shown as a tab of the bottom navigation that takes the tab's title.
 */
interface BottomNavListener : TabFragmentProvider {
    fun asFragment(): Fragment

    override fun getFragment(): Fragment? = asFragment()

    /** The tab at position is now selected. */
    override fun onSelectionChanged(position: Int)

    fun applyTitle(title: String)
}
