package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;

import response.TableRowModel;

/**
 * The binding made for the item_assistant_data_table layout: one row of a data table; the row
 * (variable 46) puts its first and second cells on the two column texts.
 */
public class DataTableBinding extends ViewDataBinding {

    public final View rowContainer;

    public final Guideline guideline;

    public final TextView firstColumnText;

    public final TextView secondColumnText;

    private TableRowModel mViewModel;

    private boolean dirty = true;

    public DataTableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.rowContainer = root.findViewById(R.id.row_container);
        this.guideline = root.findViewById(R.id.guideline);
        this.firstColumnText = root.findViewById(R.id.first_column_text);
        this.secondColumnText = root.findViewById(R.id.second_column_text);
        setRootTag(root);
    }

    public void setViewModel(TableRowModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public TableRowModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 46) {
            setViewModel((TableRowModel) value);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        TableRowModel viewModel = mViewModel;
        firstColumnText.setText(viewModel != null ? viewModel.getFirstColumn() : null);
        secondColumnText.setText(viewModel != null ? viewModel.getSecondColumn() : null);
    }
}
