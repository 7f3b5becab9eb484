/*
 * Supplies one feed page per filter to a view pager, with each filter's label as the page title.
 * The constructor builds every page up front in filter order, so fragment i always belongs to
 * filter i. instantiateItem replaces list entries with the fragments the fragment manager actually
 * attaches. setPrimaryItem records the page being shown so callers can reach it through
 * getSelectedPosition.
 */
package ixretra;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.feeds.BaseFeedsFragment;

import com.weldatra.advodroid.api.model.FeedFilter;

import java.util.ArrayList;
import java.util.List;

public class FeedPagerAdapter extends FragmentPagerAdapter {

    public List<FeedFilter> filters;
    public List<BaseFeedsFragment> fragments;

    /**
     * Stays -1 until the pager first reports a primary item, so callers must not index the
     * fragment list with it before then.
     */
    public int selectedPosition = -1;

    public FeedPagerAdapter(FragmentManager fm, List<FeedFilter> filters, String profileId, String channelId) {
        super(fm);
        this.filters = filters;
        fragments = new ArrayList<>();
        for (FeedFilter filter : filters) {
            fragments.add(BaseFeedsFragment.newInstance(filter,profileId,channelId));
        }
    }

    public void clearPropertyCallbacks() {
        for (FeedFilter filter : filters) {
            filter.clearOnPropertyChangedCallbacks();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return filters.get(position).getLabel();
    }

    @Override
    public BaseFeedsFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment manager may hand back a fragment it already attached instead of the one
        // built in the constructor; storing it here keeps getItem and refreshResumedFragments
        // working on the live instance.
        BaseFeedsFragment fragment = (BaseFeedsFragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<FeedFilter> getFilters() {
        return filters;
    }

    public void refreshResumedFragments() {
        for (BaseFeedsFragment feedFragment : fragments) {
            if(feedFragment.isResumed()){
                feedFragment.refreshData();
            }
        }
    }
}
