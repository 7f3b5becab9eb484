package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;

import app.ui.PillModel;

/**
 * Binding of one pill of a pill list (layout pill_item): its button and the line under it, bound to
 * a PillModel.
 */
public abstract class PillItemBinding extends ViewDataBinding {

    public final Button pillButton;

    public final View pillUnderline;

    protected PillModel mPillModel;

    protected PillItemBinding(Object bindingComponent, View root, int localFieldCount,
                              Button pillButton, View pillUnderline) {
        super(bindingComponent, root, localFieldCount);
        this.pillButton = pillButton;
        this.pillUnderline = pillUnderline;
    }

    public PillModel getPillModel() {
        return mPillModel;
    }

    public abstract void setPillModel(PillModel pillModel);

    /** Inflates a pill with no parent; the caller adds the root view to its container. */
    public static PillItemBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new PillItemBindingImpl(component, inflater.inflate(R.layout.pill_item, null, false));
    }
}
