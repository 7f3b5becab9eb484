/*
 * Concrete binding for the feed web screen. It looks the views up once by id and has no variables
 * or observed fields, so every binding step does nothing.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of activity_feed_webview: no variables, only the views the feed web screen works on.
 */
public class ActivityFeedWebviewBindingImpl extends ActivityFeedWebviewBinding {

    public ActivityFeedWebviewBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Zero local fields since nothing is observed; if the layout lacks one of these ids, the
        // lookup returns null and that field stays null.
        super(bindingComponent, root, 0,
                (ViewGroup) root.findViewById(R.id.root_layout),
                (AppBarLayout) root.findViewById(R.id.app_bar),
                root.findViewById(R.id.content_layout),
                (WebView) root.findViewById(R.id.webview),
                (WebView) root.findViewById(R.id.specialWebView),
                root.findViewById(R.id.acknowledgement_layout),
                (ComposeView) root.findViewById(R.id.acknowledgement_bar));
        // Tags the root so DataBindingUtil.getBinding can find this binding from the view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Rejects every variable id, so the generic setter has no effect.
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
