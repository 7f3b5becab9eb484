/*
 * Binds a table row's two column texts from a TableRowModel using a long of dirty bits. setItem
 * and invalidateAll set bits and ask for a rebind. executeBindings takes and clears the bits under
 * the object's lock, then writes the texts only when bit 0x1 or 0x2 was set.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;
import response.TableRowModel;
import text.TextBindings;

/**
 * Binds one row of an assistant data table (layout item_assistant_data_table) from a
 * TableRowModel: its first and second column, split at the guideline.
 */
public class DataTableBinding extends ViewDataBinding {

    public final ConstraintLayout rowContainer;
    public final Guideline guideline;
    public final TextView firstColumnText;
    public final TextView secondColumnText;

    public TableRowModel item;

    /**
     * Starts at -1, with all bits set, but the constructor's invalidateAll overwrites it with 0x2
     * before anything reads it.
     */
    public long dirtyFlags = -1;

    public DataTableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.rowContainer = (ConstraintLayout) root;
        this.guideline = (Guideline) root.findViewById(R.id.guideline);
        this.firstColumnText = (TextView) root.findViewById(R.id.first_column_text);
        this.secondColumnText = (TextView) root.findViewById(R.id.second_column_text);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setItem racing with this bind is
        // not lost. Its bit lands after the reset and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableRowModel item = this.item;
        String firstColumn = null;
        String secondColumn = null;

        // 0x1 is the item, 0x2 invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves both columns null, and the texts are set with those nulls.
            if (item != null) {
                firstColumn = item.firstColumn;
                secondColumn = item.secondColumn;
            }
            TextBindings.setText(this.firstColumnText, firstColumn);
            TextBindings.setText(this.secondColumnText, secondColumn);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping a pending 0x1. 0x2 alone still passes the 0x3
            // mask, so the item is bound anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 46 is the only variable id this binding accepts. Any other id returns false, telling the
        // caller the value was not applied.
        if (46 == variableId) {
            setItem((TableRowModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(TableRowModel item) {
        this.item = item;
        synchronized(this) {
            // After construction the flags are 0x2, and setItem makes them 0x3. The next
            // executeBindings sees 0x3 & 0x3 != 0, copies both columns and leaves the flags at 0.
            dirtyFlags |= 0x1L;
        }
        // Listeners of property 46 are notified before the rebind is requested.
        notifyPropertyChanged(46);
        super.requestRebind();
    }
}
