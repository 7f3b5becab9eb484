/*
 * Pairs a rich text editor view with the binding of its included toolbar layout, so code driving
 * the editor reaches the toolbar's views through toolbar.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.even.mricheditor.RichEditorView;

public abstract class RichEditorBinding extends ViewDataBinding {

    public final RichEditorView editor;

    public final ToolbarBinding toolbar;

    public RichEditorBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final RichEditorView editor, final ToolbarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.editor = editor;
        this.toolbar = toolbar;
    }

}
