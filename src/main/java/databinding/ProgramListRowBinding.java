package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import programs.ProgramItem;

import recycler.ItemClickHandler;

/**
 * Binding of one row of the program list: the program's title, which the row's click hands to
 * the handler.
 */
public abstract class ProgramListRowBinding extends ViewDataBinding {

    public final TextView titleText;

    protected ProgramItem mProgram;

    protected ItemClickHandler mHandler;

    public ProgramListRowBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setProgram(ProgramItem program);

    public abstract void setHandler(ItemClickHandler handler);

    public ProgramItem getProgram() {
        return mProgram;
    }
}
