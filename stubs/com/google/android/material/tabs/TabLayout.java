// Stand-in for Material's TabLayout (not served as a jar): only the members this project calls.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.badge.BadgeDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs (icon and text) in a strip, one selected; tapping a tab selects it and tells the
 * listeners. Tied to a ViewPager, it holds one tab per page (titled by the adapter) and follows
 * the pager's page.
 */
public class TabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int MODE_AUTO = 2;

    /** Hears tab selection. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Moves the pager to the selected tab's page. */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }

    /** One tab: its icon, text and the view that shows them. */
    public static class Tab {
        TabLayout parent;
        public TabView view;
        private int position = -1;
        private Drawable icon;
        private CharSequence text;
        private CharSequence contentDescription;
        private Object tag;
        private BadgeDrawable badge;

        public int getPosition() {
            return position;
        }

        public Drawable getIcon() {
            return icon;
        }

        public Tab setIcon(Drawable icon) {
            this.icon = icon;
            updateView();
            return this;
        }

        public Tab setIcon(int resId) {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            return setIcon(parent.getContext().getDrawable(resId));
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        public Tab setContentDescription(CharSequence contentDescription) {
            this.contentDescription = contentDescription;
            updateView();
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public boolean isSelected() {
            return parent != null && parent.getSelectedTabPosition() == position;
        }

        public void select() {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this);
        }

        /**
         * The badge spans the tab view's size at this call and is not resized on later layout, so
         * a badge made before layout has zero-size bounds. Material's TabLayout anchors the badge
         * to the tab's icon.
         */
        public BadgeDrawable getOrCreateBadge() {
            if (badge == null) {
                badge = new BadgeDrawable();
                if (view != null) {
                    view.getOverlay().add(badge);
                    badge.setBounds(0, 0, view.getWidth(), view.getHeight());
                }
            }
            return badge;
        }

        public BadgeDrawable getBadge() {
            return badge;
        }

        public void removeBadge() {
            if (badge != null && view != null) {
                view.getOverlay().remove(badge);
            }
            badge = null;
        }

        void updateView() {
            if (view != null) {
                view.update();
            }
        }
    }

    /** The view of one tab: icon above text. */
    public class TabView extends LinearLayout {
        final Tab tab;
        final ImageView iconView;
        final TextView textView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setClickable(true);
            iconView = new ImageView(context);
            textView = new TextView(context);
            addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> tab.select());
            update();
        }

        void update() {
            iconView.setImageDrawable(tab.icon);
            iconView.setVisibility(tab.icon == null ? GONE : VISIBLE);
            if (tab.icon != null && tabIconTint != null) {
                iconView.setImageTintList(tabIconTint);
            }
            textView.setText(tab.text);
            textView.setVisibility(tab.text == null ? GONE : VISIBLE);
            if (tabTextColors != null) {
                textView.setTextColor(tabTextColors);
            }
            if (tab.contentDescription != null) {
                setContentDescription(tab.contentDescription);
            }
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selectedTab;
    private ColorStateList tabIconTint;
    private ColorStateList tabRippleColor;
    private ColorStateList tabTextColors;
    private boolean unboundedRipple;
    private int selectedTabIndicatorColor;
    private int tabMode = MODE_FIXED;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerObserver;
    private OnTabSelectedListener pagerTabListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.OnAdapterChangeListener adapterChangeListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(strip, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        // Any mode other than MODE_FIXED, MODE_AUTO included, gives each tab its own width here.
        // In Material's TabLayout, MODE_AUTO makes tabs fixed while they fit the width and
        // scrollable otherwise.
        strip.addView(tab.view, new LinearLayout.LayoutParams(
                tabMode == MODE_FIXED ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, tabMode == MODE_FIXED ? 1f : 0f));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        for (Tab tab : tabs) {
            tab.parent = null;
            tab.position = -1;
        }
        tabs.clear();
        strip.removeAllViews();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab == null ? -1 : selectedTab.position;
    }

    public void selectTab(Tab tab) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                    listener.onTabReselected(tab);
                }
            }
            return;
        }
        selectedTab = tab;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(tabs.get(i) == tab);
        }
        if (current != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabSelected(tab);
            }
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public void clearOnTabSelectedListeners() {
        listeners.clear();
    }

    /** Makes one tab per page of the pager's adapter, keeps them in step with its pages. */
    /** As setupWithViewPager(pager); the tabs always follow the adapter's changes. */
    public void setupWithViewPager(ViewPager pager, boolean autoRefresh) {
        setupWithViewPager(pager);
    }

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (adapterChangeListener != null) {
                viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
        }
        if (pagerTabListener != null) {
            removeOnTabSelectedListener(pagerTabListener);
            pagerTabListener = null;
        }
        viewPager = pager;
        if (pager == null) {
            setPagerAdapter(null);
            return;
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selectedTab) {
                    selectTab(tab);
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        pagerTabListener = new ViewPagerOnTabSelectedListener(pager);
        addOnTabSelectedListener(pagerTabListener);
        // An adapter set on the pager later (or replaced) gets its tabs then.
        adapterChangeListener = (changed, oldAdapter, newAdapter) -> setPagerAdapter(newAdapter);
        pager.addOnAdapterChangeListener(adapterChangeListener);
        setPagerAdapter(pager.getAdapter());
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null && pagerObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerObserver);
        }
        pagerAdapter = adapter;
        if (pagerAdapter != null) {
            pagerObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPager();
                }
            };
            pagerAdapter.registerDataSetObserver(pagerObserver);
        }
        populateFromPager();
    }

    private void populateFromPager() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        List<OnTabSelectedListener> saved = new ArrayList<>(listeners);
        listeners.clear();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        listeners.addAll(saved);
        // The pager's current page is marked selected without calling any listener. Material's
        // TabLayout selects it through selectTab, so its listeners hear onTabSelected.
        Tab current = getTabAt(viewPager.getCurrentItem());
        if (current != null) {
            selectedTab = current;
            current.view.setSelected(true);
        }
    }

    public void setTabIconTint(ColorStateList tint) {
        tabIconTint = tint;
        for (Tab tab : tabs) {
            tab.updateView();
        }
    }

    public ColorStateList getTabIconTint() {
        return tabIconTint;
    }

    /**
     * This value is only stored, and the tab views draw no ripple in this stub. Material's
     * TabLayout tints the tab ripple with it.
     */
    public void setTabRippleColor(ColorStateList color) {
        tabRippleColor = color;
    }

    public ColorStateList getTabRippleColor() {
        return tabRippleColor;
    }

    public void setUnboundedRipple(boolean unboundedRipple) {
        this.unboundedRipple = unboundedRipple;
    }

    public boolean hasUnboundedRipple() {
        return unboundedRipple;
    }

    public void setTabTextColors(ColorStateList colors) {
        tabTextColors = colors;
        for (Tab tab : tabs) {
            tab.updateView();
        }
    }

    public ColorStateList getTabTextColors() {
        return tabTextColors;
    }

    /**
     * This value is only stored, and this stub draws no selected-tab indicator at all. Material's
     * TabLayout draws an indicator line in this color under the selected tab.
     */
    public void setSelectedTabIndicatorColor(int color) {
        selectedTabIndicatorColor = color;
    }

    public void setTabMode(int mode) {
        tabMode = mode;
        for (Tab tab : tabs) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.view.getLayoutParams();
            params.width = mode == MODE_FIXED ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            params.weight = mode == MODE_FIXED ? 1f : 0f;
            tab.view.setLayoutParams(params);
        }
    }

    public int getTabMode() {
        return tabMode;
    }

    @Override
    public void addView(View child) {
        addTabView(child);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        addTabView(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        addTabView(child);
    }

    /** Children declared in a layout (tab items) become tabs of their own. */
    private void addTabView(View child) {
        // Any child view becomes a tab, and only a TextView's text is kept. Material's TabLayout
        // accepts only TabItem children, taking their text, icon and custom layout, and throws
        // IllegalArgumentException for other views.
        Tab tab = newTab();
        if (child instanceof TextView) {
            tab.setText(((TextView) child).getText());
        }
        addTab(tab);
    }
}
