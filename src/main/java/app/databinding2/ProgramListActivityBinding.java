package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

import databinding.ActivityProgramListBinding;

import items.ProgramTitleModel;

/**
 * The program list screen's binding over program_list_activity: progress, list, root and content
 * (the title above the list, shown once the programs are in) views found by id; the title shows
 * the title model's title.
 */
public class ProgramListActivityBinding extends ActivityProgramListBinding {

    public ProgramListActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.program_list_progress),
                root.findViewById(R.id.program_list),
                root,
                root.findViewById(R.id.program_list_content));
        title = root.findViewById(R.id.program_list_title);
        setRootTag(root);
    }

    private final TextView title;

    @Override
    public void setTitleModel(ProgramTitleModel titleModel) {
        mTitleModel = titleModel;
        title.setText(titleModel == null ? null : titleModel.getTitle());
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
