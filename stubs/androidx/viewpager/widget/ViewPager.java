// Stand-in for AndroidX ViewPager (not served as a jar): only the members this project calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of its adapter at a time: the pages within offscreenPageLimit of the current one
 * are instantiated (the adapter adds their views to this container), the others destroyed, and
 * only the current page's view is visible. No swipe gestures.
 */
public class ViewPager extends FrameLayout {

    /** Hears page changes. */
    public interface OnPageChangeListener {
        /**
         * Nothing in this stub calls onPageScrolled or onPageScrollStateChanged, while AndroidX
         * ViewPager reports both as it moves between pages.
         */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Hears the adapter being replaced. */
    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    public static final int SCROLL_STATE_IDLE = 0;

    private PagerAdapter adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;
    private final List<Object> items = new ArrayList<>();
    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> adapterChangeListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        PagerAdapter old = adapter;
        if (old != null) {
            old.unregisterDataSetObserver(observer);
            old.startUpdate(this);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    old.destroyItem(this, i, items.get(i));
                }
            }
            old.finishUpdate(this);
            items.clear();
        }
        adapter = newAdapter;
        currentItem = 0;
        if (newAdapter != null) {
            // This stub hooks the pager in as an ordinary data set observer; AndroidX attaches it
            // through a package-private adapter observer instead.
            newAdapter.registerDataSetObserver(observer);
            populate();
        }
        for (OnAdapterChangeListener listener : new ArrayList<>(adapterChangeListeners)) {
            listener.onAdapterChanged(this, old, newAdapter);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * This stub ignores smoothScroll and switches at once, unlike AndroidX, which animates the
     * move when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = target != currentItem;
        currentItem = target;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                listener.onPageSelected(target);
            }
        }
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.remove(listener);
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterChangeListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterChangeListeners.remove(listener);
    }

    void dataSetChanged() {
        if (adapter == null) {
            return;
        }
        adapter.startUpdate(this);
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // This stub acts only on POSITION_NONE; AndroidX also moves kept pages to the new
            // positions that getItemPosition returns.
            if (item != null && adapter.getItemPosition(item) == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, i, item);
                items.set(i, null);
            }
        }
        adapter.finishUpdate(this);
        if (currentItem >= adapter.getCount()) {
            currentItem = Math.max(0, adapter.getCount() - 1);
        }
        populate();
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        adapter.startUpdate(this);
        while (items.size() < count) {
            items.add(null);
        }
        for (int i = 0; i < items.size(); i++) {
            boolean keep = i < count && Math.abs(i - currentItem) <= offscreenPageLimit;
            Object item = items.get(i);
            if (keep && item == null) {
                items.set(i, adapter.instantiateItem(this, i));
            } else if (!keep && item != null) {
                adapter.destroyItem(this, i, item);
                items.set(i, null);
            }
        }
        while (items.size() > count) {
            items.remove(items.size() - 1);
        }
        Object current = currentItem < items.size() ? items.get(currentItem) : null;
        if (current != null) {
            adapter.setPrimaryItem(this, currentItem, current);
        }
        adapter.finishUpdate(this);
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            // This stub sets every child but the current page's view to GONE, whereas AndroidX
            // keeps neighboring pages laid out beside it for swiping.
            child.setVisibility(current != null && adapter.isViewFromObject(child, current) ? VISIBLE : GONE);
        }
    }
}
