// Stand-in for AHBottomNavigation's bar (not served as a plain jar): only the members this project calls.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom bar of items, one current: tapping an item asks the tab-selected listener (which may
 * refuse) and then makes it current. Each item shows its icon, its title (unless hidden) and a
 * badge while its notification has text. The bar hides by sliding down and comes back.
 */
public class AHBottomNavigation extends FrameLayout {

    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW,
        ALWAYS_HIDE
    }

    /** Hears taps; returning false keeps the current item. */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final LinearLayout row;
    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem;
    private int accentColor = 0xFF000000;
    private int inactiveColor = 0xFF747474;
    private boolean behaviorTranslationEnabled = true;
    private boolean hidden;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        items.addAll(newItems);
        for (int i = 0; i < newItems.size(); i++) {
            notifications.add(new AHNotification());
        }
        createItems();
    }

    public void removeAllItems() {
        items.clear();
        notifications.clear();
        createItems();
    }

    public int getItemsCount() {
        return items.size();
    }

    public View getViewAtPosition(int position) {
        return position >= 0 && position < itemViews.size() ? itemViews.get(position) : null;
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        createItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (position == currentItem) {
            if (useCallback && tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(position, true);
            }
            return;
        }
        if (useCallback && tabSelectedListener != null && !tabSelectedListener.onTabSelected(position, false)) {
            return;
        }
        currentItem = position;
        updateItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public void setNotification(AHNotification notification, int itemPosition) {
        // This stub ignores an out-of-range position, where the library throws
        // IndexOutOfBoundsException.
        if (itemPosition < 0 || itemPosition >= items.size()) {
            return;
        }
        notifications.set(itemPosition, notification == null ? new AHNotification() : notification);
        updateItems();
    }

    public AHNotification getNotification(int itemPosition) {
        return notifications.get(itemPosition);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        updateItems();
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        updateItems();
    }

    public int getInactiveColor() {
        return inactiveColor;
    }

    public void setDefaultBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        // This stub only stores the flag, so it has no effect. In the library, enabling it
        // attaches a behavior that hides the bar on scroll inside a CoordinatorLayout.
        behaviorTranslationEnabled = enabled;
    }

    public boolean isBehaviorTranslationEnabled() {
        return behaviorTranslationEnabled;
    }

    public void hideBottomNavigation() {
        hideBottomNavigation(true);
    }

    public void hideBottomNavigation(boolean withAnimation) {
        hidden = true;
        float height = getHeight();
        if (withAnimation) {
            animate().translationY(height).start();
        } else {
            setTranslationY(height);
        }
    }

    public void restoreBottomNavigation() {
        restoreBottomNavigation(true);
    }

    public void restoreBottomNavigation(boolean withAnimation) {
        hidden = false;
        if (withAnimation) {
            animate().translationY(0).start();
        } else {
            setTranslationY(0);
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    private void createItems() {
        row.removeAllViews();
        itemViews.clear();
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            LinearLayout itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(items.get(i).getDrawable(context));
            TextView title = new TextView(context);
            title.setText(items.get(i).getTitle(context));
            TextView badge = new TextView(context);
            itemView.addView(icon);
            itemView.addView(title);
            itemView.addView(badge);
            itemView.setOnClickListener(v -> setCurrentItem(position, true));
            row.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            itemViews.add(itemView);
        }
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        updateItems();
    }

    private void updateItems() {
        for (int i = 0; i < itemViews.size(); i++) {
            LinearLayout itemView = (LinearLayout) itemViews.get(i);
            boolean active = i == currentItem;
            int color = active ? accentColor : inactiveColor;
            ImageView icon = (ImageView) itemView.getChildAt(0);
            icon.setImageTintList(ColorStateList.valueOf(color));
            TextView title = (TextView) itemView.getChildAt(1);
            title.setTextColor(color);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && active);
            title.setVisibility(showTitle ? VISIBLE : GONE);
            TextView badge = (TextView) itemView.getChildAt(2);
            AHNotification notification = notifications.get(i);
            if (notification.isEmpty()) {
                badge.setVisibility(GONE);
            } else {
                badge.setText(notification.getText());
                badge.setTextColor(notification.getTextColor());
                badge.setBackgroundColor(notification.getBackgroundColor());
                badge.setVisibility(VISIBLE);
            }
            itemView.setSelected(active);
        }
    }
}
