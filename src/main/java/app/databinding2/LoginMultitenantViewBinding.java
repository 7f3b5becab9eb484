/*
 * Concrete multitenant sign-in binding that finds the loading container by id and passes it to
 * LoginMultitenantBinding. It has no bound variables: setVariable rejects every id, nothing is
 * ever pending, and invalidateAll and executeBindings do nothing.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * The multitenant sign-in screen's binding over login_multitenant_view: the state view around
 * the step container.
 */
public class LoginMultitenantViewBinding extends LoginMultitenantBinding {

    public LoginMultitenantViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.loading_container));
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
