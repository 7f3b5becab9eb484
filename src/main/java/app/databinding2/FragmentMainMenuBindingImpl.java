package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of fragment_main_menu: no variables; the included header's binding, the menu's root
 * and the container that holds the settings menu.
 */
public class FragmentMainMenuBindingImpl extends FragmentMainMenuBinding {

    public FragmentMainMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The include's id (menu_header) replaces the id of the included root.
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.container),
                new MenuHeaderBindingImpl(bindingComponent, root.findViewById(R.id.menu_header)),
                root);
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
