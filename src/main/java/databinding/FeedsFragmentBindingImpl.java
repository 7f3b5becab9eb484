/*
 * Binding of the feeds screen layout that finds the screen's views and wraps the error block in
 * its own nested binding. The screen has no variables, so setVariable and onFieldChange refuse
 * everything. Pending checks, invalidation and execution are forwarded to the nested error
 * binding, which itself has nothing to bind.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of feeds_fragment: no variables, only the views the feeds screen works on; the error
 * block is bound on its own view.
 */
public class FeedsFragmentBindingImpl extends FeedsFragmentBinding {

    public FeedsFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // The error block gets its own binding, rooted at error_view, so it is bound apart from
        // the screen's root. The count of 0 means no observable field is tracked.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.content),
                new ErrorViewBinding(bindingComponent, root.findViewById(R.id.error_view)),
                root.findViewById(R.id.search_bar),
                (SCMultiStateView) root.findViewById(R.id.state_layout),
                (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh),
                (TabLayout) root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.tabs_divider),
                (ViewPager) root.findViewById(R.id.view_pager));
        setRootTag(root);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The screen has pending work only when the nested error binding reports some; it adds
        // none of its own.
        return errorView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        errorView.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Running this binding also flushes the nested error binding, so the two are bound in the
        // same pass.
        errorView.executePendingBindings();
    }

    /** The error block of the feeds screen: no variables. */
    static final class ErrorViewBinding extends ErrorLayoutBinding {

        /**
         * Tagging its own root lets the runtime map the error_view view back to this binding.
         */
        ErrorViewBinding(final DataBindingComponent bindingComponent, final View root) {
            super(bindingComponent, root, 0);
            setRootTag(root);
        }

        @Override
        public boolean setVariable(final int variableId, final Object variable) {
            return false;
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
        }
    }
}
