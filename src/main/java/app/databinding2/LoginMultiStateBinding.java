/*
 * Abstract binding for the sign-in screen that keeps references to five views and a pill list
 * model. A subclass finds the views and passes them to the constructor, which hands the root and
 * the count of observed local fields to ViewDataBinding. The subclass stores the model through
 * setCanvasModel, and getPillListModel reads it back.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.PillListModel;

import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of the sign-in screen: its state view, the program's name, logo, background and footer,
 * and the canvas (pill list) model.
 */
public abstract class LoginMultiStateBinding extends ViewDataBinding {

    public final SCMultiStateView multiStateView;

    public final TextView programNameView;

    public final ImageView logoView;

    public final ImageView backgroundImage;

    public final View footerView;

    /**
     * Null until a subclass stores a model, as LoginMultiStateViewBinding.setCanvasModel does.
     */
    protected PillListModel mPillListModel;

    public LoginMultiStateBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final SCMultiStateView multiStateView,
            final TextView programNameView,
            final ImageView logoView,
            final ImageView backgroundImage,
            final View footerView) {
        super(bindingComponent, root, localFieldCount);
        this.multiStateView = multiStateView;
        this.programNameView = programNameView;
        this.logoView = logoView;
        this.backgroundImage = backgroundImage;
        this.footerView = footerView;
    }

    /**
     * The setter's name and the field it fills differ: a model set here is read back through
     * getPillListModel.
     */
    public abstract void setCanvasModel(PillListModel canvasModel);

    public PillListModel getPillListModel() {
        return mPillListModel;
    }
}
