/*
 * Binds the assistant landing screen by finding its app bar, header, content container, state
 * view, search bar, tabs and pager by id and passing them to the superclass in databinding. The
 * setters only store their values, apart from setTitle, which also writes the title when the
 * header view is a TextView. The search bar is wrapped in a binding of its own with no child views
 * or variables.
 */
package app.databinding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.dig.android.googleplay.R;

/**
 * The binding made for the assistant_landing_fragment layout: its views are found by id, the title
 * is shown in the header, and the search bar is the bar at the bottom of the content.
 */
public class AssistantLandingFragmentBinding extends databinding.AssistantLandingFragmentBinding {

    public AssistantLandingFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Most lookups are cast to their declared view types, so a view of another type throws
        // ClassCastException. The header view is passed uncast as a plain View.
        super(bindingComponent, root, 0,
                (AppBarLayout) root.findViewById(R.id.app_bar_layout),
                root.findViewById(R.id.header_layout),
                (ViewGroup) root.findViewById(R.id.content_container),
                (SCMultiStateView) root.findViewById(R.id.multi_state),
                new SearchBar(root.findViewById(R.id.search_bar)),
                (TabLayout) root.findViewById(R.id.tab_layout),
                (ViewPager) root.findViewById(R.id.view_pager));
        setRootTag(root);
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
        // The header is shown only when it is itself a TextView. Otherwise the title is stored but
        // not displayed.
        View header = headerLayout;
        if (header instanceof TextView) {
            ((TextView) header).setText(title);
        }
    }

    @Override
    public void setAvatarImageUrl(String avatarImageUrl) {
        // Stored for the superclass's getter. No view is updated from it here.
        mAvatarImageUrl = avatarImageUrl;
    }

    @Override
    public void setCommandPromptLabel(String commandPromptLabel) {
        mCommandPromptLabel = commandPromptLabel;
    }

    @Override
    public void setOffline(Boolean offline) {
        // Boxed Boolean, so null is kept as given.
        mOffline = offline;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so values must come through the typed setters.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    /** The bar at the bottom of the landing page, which opens the search when tapped. */
    static final class SearchBar extends SearchBarBinding {
        SearchBar(View root) {
            // Passes null for the component and for all five child views, so the search bar
            // binding exposes none of them.
            super(null, root, 0, null, null, null, null, null);
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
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
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
        }
    }
}
