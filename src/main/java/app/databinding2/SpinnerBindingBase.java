package app.databinding2;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.userprofile.di.ItemActionListener;
import profile.ContentItem;

/**
 * Binding base for a profile field edited with a spinner: the spinner and the value text, bound
 * to a content item and an action listener.
 */
public abstract class SpinnerBindingBase extends ViewDataBinding {

    public final Spinner spinner;

    public final AppCompatTextView valueView;

    public ItemActionListener actionListener;

    public ContentItem contentItem;

    public SpinnerBindingBase(final Object bindingComponent, final View root, final int localFieldCount,
            final Spinner spinner, final AppCompatTextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.spinner = spinner;
        this.valueView = valueView;
    }
}
