/*
 * Supplies the concrete binding for the loading layout. The constructor finds the compose host by
 * id and hands it to the base, and the other hooks have nothing to bind.
 */
package app.databinding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of loading_feeds_compose: no variables, only the compose host.
 */
public class LoadingFeedsComposeBindingImpl extends LoadingFeedsComposeBinding {

    public LoadingFeedsComposeBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0, (ComposeView) root.findViewById(R.id.composeView));
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // A rebind is requested, but executeBindings is empty, so the pass changes nothing on
        // screen.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because there are no variables whose changes could be waiting.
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
