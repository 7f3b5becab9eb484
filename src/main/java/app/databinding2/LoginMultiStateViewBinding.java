/*
 * Concrete sign-in screen binding that finds its five views by id on the given root and passes
 * them to LoginMultiStateBinding. It declares no bound variables (local field count 0), so
 * setVariable rejects every id and executeBindings does nothing. setCanvasModel only stores the
 * model for getPillListModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.ui.PillListModel;

import com.weldatra.dig.android.googleplay.R;

/**
 * The sign-in screen's binding over login_multi_state_view: its views found by id; the canvas
 * model is kept for the screen to read back.
 */
public class LoginMultiStateViewBinding extends LoginMultiStateBinding {

    public LoginMultiStateViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.multi_state_view),
                root.findViewById(R.id.program_name_view),
                root.findViewById(R.id.logo_view),
                root.findViewById(R.id.background_image),
                root.findViewById(R.id.footer_view));
        // Tags the root with this binding so the data binding library can find the binding again
        // from that view.
        setRootTag(root);
    }

    @Override
    public void setCanvasModel(PillListModel canvasModel) {
        mPillListModel = canvasModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every id is rejected, so the model has to come through setCanvasModel rather than the
        // generic variable path.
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
