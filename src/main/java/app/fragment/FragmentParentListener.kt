package app.fragment

import androidx.fragment.app.Fragment

/**
 * A parent fragment that follows the load state of the child fragments it hosts.
 */
interface FragmentParentListener {
    fun onFragmentStateChanged(viewState: Int, fragment: Fragment)
}
