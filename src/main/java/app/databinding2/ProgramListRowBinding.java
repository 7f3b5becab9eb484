/*
 * Binds one program row. The constructor attaches a single click listener to the title view, and
 * setProgram and setHandler only store values in the fields that listener reads, so a tap always
 * uses the latest program and handler. setProgram also writes the name into the title at once,
 * which is why there is never pending work and the rebind hooks do nothing.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

import programs.ProgramItem;

import recycler.ItemClickHandler;

/**
 * One program list row's binding over program_list_row: the title shows the program's name, and
 * a tap hands the program to the handler.
 */
public class ProgramListRowBinding extends databinding.ProgramListRowBinding {

    public ProgramListRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.title_text));
        setRootTag(root);
        // A tap is dropped until both the handler and the program have been set.
        titleText.setOnClickListener(view -> {
            if (mHandler != null && mProgram != null) {
                mHandler.onItemClick(mProgram);
            }
        });
    }

    @Override
    public void setProgram(ProgramItem program) {
        mProgram = program;
        // A null program clears the title text.
        titleText.setText(program == null ? null : program.getName());
    }

    @Override
    public void setHandler(ItemClickHandler handler) {
        mHandler = handler;
    }

    /**
     * Every id is refused; the row is bound only through setProgram and setHandler.
     */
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
