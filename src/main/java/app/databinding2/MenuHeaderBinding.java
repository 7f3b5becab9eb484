package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the menu tab's header: the container that holds the program's header image.
 */
public abstract class MenuHeaderBinding extends ViewDataBinding {

    public final View headerContainer;

    public MenuHeaderBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final View headerContainer) {
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = headerContainer;
    }
}
