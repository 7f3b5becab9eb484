/*
 * Looks up the search text view once, when the binding is built, and exposes it as a field. The
 * layout declares no variables, so every binding hook does nothing or reports false.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;

/**
 * One recent search of the assistant (layout item_assistant_last_search): its text, which the
 * caller fills and makes tappable.
 */
public class LastSearchBinding extends ViewDataBinding {

    public final TextView searchText;

    public LastSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // If the root has no search_text id, findViewById returns null and the field stays null.
        this.searchText = (TextView) root.findViewById(R.id.search_text);
        setRootTag(root);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }
}
