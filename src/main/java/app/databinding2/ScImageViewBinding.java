/*
 * Holds the single image view of the layout, found once under the root when the binding is built.
 * There are no variables, so setVariable refuses every id, nothing is observed, and the binding
 * never reports pending work.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of sc_image_view: the image the image viewer loads. No variables.
 */
public class ScImageViewBinding extends ViewDataBinding {

    public final ImageView image;

    public ScImageViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the layout has no view with this id, and callers would
        // then see a null image.
        this.image = root.findViewById(R.id.image);
        setRootTag(root);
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
