package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

/**
 * Binding of the main screen: the tab pager, the bottom navigation, the body the program background is drawn on and the compose host.
 */
public abstract class ActivityMainBottomNavBinding extends ViewDataBinding {

    public final ViewGroup body;

    public final ViewPager viewPager;

    public final AHBottomNavigation bottomNavigation;

    public final ComposeView composeView;

    public ActivityMainBottomNavBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final ViewGroup body,
            final ViewPager viewPager,
            final AHBottomNavigation bottomNavigation,
            final ComposeView composeView) {
        super(bindingComponent, root, localFieldCount);
        this.body = body;
        this.viewPager = viewPager;
        this.bottomNavigation = bottomNavigation;
        this.composeView = composeView;
    }
}
