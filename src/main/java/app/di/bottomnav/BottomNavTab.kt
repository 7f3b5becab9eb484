package app.di.bottomnav

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A screen shown as a tab of the bottom navigation, with the menu header and root view the
 * navigation styles.
 */
interface BottomNavTab : TabFragmentProvider {
    fun asFragment(): Fragment

    override fun getFragment(): Fragment? = asFragment()

    /** The tab at position is now selected. */
    override fun onSelectionChanged(position: Int)

    fun getMenuBinding(): ViewDataBinding?

    fun getRootView(): View?
}
