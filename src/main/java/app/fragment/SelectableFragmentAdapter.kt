/*
 * Pages through a list of fragments that callers build with addFragment and clearFragments. After
 * changing the list, callers must call notifyDataSetChanged so the pager sees the change.
 * getItemPosition returns POSITION_NONE for fragments no longer listed, so the pager drops them.
 * setFragmentSelected forwards a page's selection state through LoadingListener.
 */
package app.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import fragments.LoadingListener

class SelectableFragmentAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    private val fragments = mutableListOf<Fragment>()

    override fun getCount(): Int = fragments.size

    override fun getItemPosition(item: Any): Int =
        fragments.indexOf(item).let { if (it < 0) PagerAdapter.POSITION_NONE else it }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // The state adapter may return a fragment restored from saved state instead of the one
        // added; storing it keeps getItem pointing at the fragment actually shown.
        fragments[position] = fragment
        return fragment
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    fun clearFragments() = fragments.clear()

    fun setFragmentSelected(position: Int, selected: Boolean) {
        // Every page must implement LoadingListener or this throws ClassCastException, and a
        // position outside the list throws IndexOutOfBoundsException.
        if (getItem(position) is LoadingListener) {
            val fragment = getItem(position)
            (fragment as LoadingListener).setLoading(selected)
        } else {
            throw ClassCastException("Hosting activity must implement OnFragmentSelectionInterface")
        }
    }

    override fun getPageTitle(position: Int): CharSequence = ""
}
