package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import items.ProgramTitleModel;

/**
 * Binding of the program list screen (fields under the names its screen uses): N the progress view, O the list, P the root, Q the content (shown once the programs are in).
 */
public abstract class ActivityProgramListBinding extends ViewDataBinding {

    public final View N;

    public final RecyclerView O;

    public final View P;

    public final View Q;

    protected ProgramTitleModel mTitleModel;

    public ActivityProgramListBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final View N,
            final RecyclerView O,
            final View P,
            final View Q) {
        super(bindingComponent, root, localFieldCount);
        this.N = N;
        this.O = O;
        this.P = P;
        this.Q = Q;
    }

    public abstract void setTitleModel(ProgramTitleModel titleModel);

    public ProgramTitleModel getTitleModel() {
        return mTitleModel;
    }
}
