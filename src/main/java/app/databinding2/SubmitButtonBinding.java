package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.ContentType;
import com.weldatra.advodroid.submitcontent.cards.SubmissionTypeButton;
import com.weldatra.dig.android.googleplay.R;

import java.util.function.Consumer;

import navigation.Navigator;

/**
 * Binding of one submission-type button of the submit screen (layout submission_type_item_button):
 * shows the button's label and icon, and a tap hands its content type to onTypeClick.
 */
public abstract class SubmitButtonBinding extends ViewDataBinding {

    public final TextView submitTypeButton;

    protected SubmissionTypeButton mButton;

    protected Navigator mNavigator;

    protected Consumer<ContentType> mOnTypeClick;

    protected SubmitButtonBinding(Object bindingComponent, View root, int localFieldCount, TextView submitTypeButton) {
        super(bindingComponent, root, localFieldCount);
        this.submitTypeButton = submitTypeButton;
    }

    public abstract void setButton(SubmissionTypeButton button);

    public abstract void setNavigator(Navigator navigator);

    public abstract void setOnTypeClick(Consumer<ContentType> onTypeClick);

    /** Inflates a button with no parent; the caller adds the root view to its layout. */
    public static SubmitButtonBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new SubmitButtonBindingImpl(component, inflater.inflate(R.layout.submission_type_item_button, null, false));
    }
}
