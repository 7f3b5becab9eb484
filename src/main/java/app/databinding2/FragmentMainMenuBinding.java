package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the menu tab: its header, its root and the container of the settings menu.
 */
public abstract class FragmentMainMenuBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final MenuHeaderBinding menuHeader;

    public final View menuRoot;

    public FragmentMainMenuBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final FrameLayout container,
            final MenuHeaderBinding menuHeader,
            final View menuRoot) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.menuHeader = menuHeader;
        this.menuRoot = menuRoot;
    }
}
