package app.di.bottomnav

import androidx.fragment.app.Fragment

/**
 * A screen shown as a tab of the bottom navigation: the fragment the tab pages to, told when the
 * tab at a position becomes the selected one.
 */
interface TabFragmentProvider {
    fun getFragment(): Fragment?

    /** The tab at position is now selected. */
    fun onSelectionChanged(position: Int)
}
