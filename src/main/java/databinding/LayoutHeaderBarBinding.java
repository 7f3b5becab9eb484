/*
 * Abstract binding of the header bar layout that screens include. It exposes the toolbar, which
 * the concrete binding receives through the constructor rather than looking it up itself.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the header bar included in screens: its toolbar.
 */
public abstract class LayoutHeaderBarBinding extends ViewDataBinding {

    public final Toolbar toolbarView;

    public LayoutHeaderBarBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final Toolbar toolbarView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarView = toolbarView;
    }
}
