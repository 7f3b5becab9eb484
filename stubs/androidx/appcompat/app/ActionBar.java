// Stand-in for AndroidX AppCompat ActionBar (not served as a jar): writes to the activity's Toolbar, or to the platform action bar when no toolbar was set.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

public class ActionBar {
    private final Activity activity;
    private final android.widget.Toolbar toolbar;
    private final android.app.ActionBar platform;
    private boolean homeAsUp;
    private boolean showTitle = true;
    private CharSequence title;
    private Drawable upIndicator;

    ActionBar(Activity activity, android.widget.Toolbar toolbar, android.app.ActionBar platform) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.platform = platform;
        if (toolbar != null) {
            title = toolbar.getTitle();
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (toolbar != null) {
            toolbar.setTitle(showTitle ? title : null);
        } else {
            platform.setTitle(title);
        }
    }

    public void setTitle(int resId) {
        setTitle(activity.getText(resId));
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setSubtitle(CharSequence subtitle) {
        if (toolbar != null) toolbar.setSubtitle(subtitle); else platform.setSubtitle(subtitle);
    }

    public void setDisplayShowTitleEnabled(boolean show) {
        showTitle = show;
        if (toolbar != null) toolbar.setTitle(show ? title : null); else platform.setDisplayShowTitleEnabled(show);
    }

    public void setDisplayShowHomeEnabled(boolean show) {
        // With a Toolbar, this call and setHomeButtonEnabled do nothing in this stub, while
        // AppCompat changes its display options.
        if (platform != null) platform.setDisplayShowHomeEnabled(show);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        if (platform != null) platform.setHomeButtonEnabled(enabled);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        homeAsUp = showHomeAsUp;
        if (toolbar == null) {
            platform.setDisplayHomeAsUpEnabled(showHomeAsUp);
            return;
        }
        if (!showHomeAsUp) {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
            return;
        }
        Drawable icon = upIndicator;
        if (icon == null) {
            // AppCompat takes the theme's up arrow here; this stub falls back to the platform
            // revert icon.
            icon = activity.getDrawable(android.R.drawable.ic_menu_revert);
        }
        toolbar.setNavigationIcon(icon);
        // AppCompat sends the home item through onMenuItemSelected, which also reaches fragments;
        // this stub calls the activity's onOptionsItemSelected only.
        toolbar.setNavigationOnClickListener(v -> {
            Menu menu = toolbar.getMenu();
            MenuItem home = menu.add(Menu.NONE, android.R.id.home, Menu.NONE, "");
            menu.removeItem(android.R.id.home);
            activity.onOptionsItemSelected(home);
        });
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        upIndicator = indicator;
        if (toolbar == null) {
            platform.setHomeAsUpIndicator(indicator);
        } else if (homeAsUp) {
            toolbar.setNavigationIcon(indicator);
        }
    }

    public void setHomeAsUpIndicator(int resId) {
        setHomeAsUpIndicator(resId == 0 ? null : activity.getDrawable(resId));
    }

    public void setBackgroundDrawable(Drawable drawable) {
        if (toolbar != null) toolbar.setBackground(drawable); else platform.setBackgroundDrawable(drawable);
    }

    public void setElevation(float elevation) {
        if (toolbar != null) toolbar.setElevation(elevation); else platform.setElevation(elevation);
    }

    public void show() {
        if (toolbar != null) toolbar.setVisibility(android.view.View.VISIBLE); else platform.show();
    }

    public void hide() {
        if (toolbar != null) toolbar.setVisibility(android.view.View.GONE); else platform.hide();
    }

    public boolean isShowing() {
        return toolbar != null ? toolbar.getVisibility() == android.view.View.VISIBLE : platform.isShowing();
    }
}
