/*
 * Binding of the fragment container layout. The constructor builds the nested header bar binding
 * from views found under the root. The layout declares no variables or observable fields, so each
 * binding hook shown here does nothing or returns false.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of base_fragment_container: no variables; its app bar, whose toolbar is the one the
 * screens set as their action bar.
 */
public class BaseFragmentContainerBindingImpl extends BaseFragmentContainerBinding {

    public BaseFragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The app bar binding is rooted at the app_bar view, but its toolbar is looked up by
        // basetoolbar from the outer root. That lookup covers the whole screen's tree, not only
        // the part inside app_bar.
        super(bindingComponent, root, 0,
                new LayoutHeaderBarBindingImpl(bindingComponent, root.findViewById(R.id.app_bar),
                        (Toolbar) root.findViewById(R.id.basetoolbar)));
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the data binding runtime that this binding recognises no variable
        // id.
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
