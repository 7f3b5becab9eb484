package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of the multitenant sign-in screen: the state view around its fragment container.
 */
public abstract class LoginMultitenantBinding extends ViewDataBinding {

    public final SCMultiStateView loadingContainer;

    public LoginMultitenantBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final SCMultiStateView loadingContainer) {
        super(bindingComponent, root, localFieldCount);
        this.loadingContainer = loadingContainer;
    }
}
