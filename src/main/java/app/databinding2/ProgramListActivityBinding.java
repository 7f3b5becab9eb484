package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

import databinding.ActivityProgramListBinding;

import items.ProgramTitleModel;

/**
 * The program list screen's binding over program_list_activity: progress, list, root and retry
 * views found by id; the title model is kept.
 */
public class ProgramListActivityBinding extends ActivityProgramListBinding {

    public ProgramListActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.program_list_progress),
                root.findViewById(R.id.program_list),
                root,
                root.findViewById(R.id.program_list_retry));
        setRootTag(root);
    }

    @Override
    public void setTitleModel(ProgramTitleModel titleModel) {
        mTitleModel = titleModel;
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
