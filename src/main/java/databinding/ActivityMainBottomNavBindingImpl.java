/*
 * Concrete binding for the main screen. It finds the body, pager, bottom navigation and compose
 * host once by id, and it has no variables, so rebinding changes nothing.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of activity_main_bottom_nav: no variables, only the views the main screen works on.
 */
public class ActivityMainBottomNavBindingImpl extends ActivityMainBottomNavBinding {

    public ActivityMainBottomNavBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0,
                (ViewGroup) root.findViewById(R.id.body),
                (ViewPager) root.findViewById(R.id.viewPager),
                (AHBottomNavigation) root.findViewById(R.id.bottomNavigation),
                (ComposeView) root.findViewById(R.id.composeView));
        // Lets DataBindingUtil.getBinding recover this binding from the root view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because no variable or observed field can go stale.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returns false for any id, telling callers that no variable with that id exists here.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
