/*
 * Binding of the privacy alert that finds its three views by id and tags the root with itself. It
 * binds no data, so the screen drives these views itself.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of alert_privacy: no variables, only the policy's web view, its scroll view and the
 * acceptance checkbox.
 */
public class AlertPrivacyBindingImpl extends AlertPrivacyBinding {

    public AlertPrivacyBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0, (CheckBox) root.findViewById(R.id.check_box),
                (ScrollView) root.findViewById(R.id.scroll_view), (WebView) root.findViewById(R.id.web_view));
        setRootTag(root);
    }

    /**
     * Asks for a rebind even though executeBindings writes nothing, so the request has no visible
     * effect.
     */
    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * Always false: nothing here ever marks the binding dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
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
