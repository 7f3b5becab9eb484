package app.databinding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the loading screen: the compose host that shows the loading content.
 */
public abstract class LoadingFeedsComposeBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public LoadingFeedsComposeBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final ComposeView composeView) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }
}
