/*
 * Declares a profile edit row with a multi-line text field inside a text input layout, bound to a
 * content item and an action listener, and offers inflate helpers that build the row from its
 * layout resource.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill;
import com.weldatra.dig.android.googleplay.R;
import profile.ContentItem;
import app.userprofile.di.ItemActionListener;

public abstract class EditProfileTextAreaBinding extends ViewDataBinding {

    public final TextInputEditTextNoAutofill textArea;

    public final TextInputLayout textLayout;

    public ItemActionListener listener;

    public ContentItem item;

    public EditProfileTextAreaBinding(final Object bindingComponent, final View root,
           final int localFieldCount, final TextInputEditTextNoAutofill textArea,
           final AppCompatImageView icon, final TextInputLayout textLayout) {
        super(bindingComponent, root, localFieldCount);
        this.textArea = textArea;
        this.textLayout = textLayout;
    }

    public static EditProfileTextAreaBinding inflate(final LayoutInflater inflater) {
        // Uses the app-wide default binding component, so callers need not supply one.
        return EditProfileTextAreaBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditProfileTextAreaBinding inflate(final LayoutInflater inflater,
           final Object bindingComponent) {
        // With a null parent and attach set to false, the row comes back unattached, so the caller
        // must add it to its container itself.
        return ViewDataBinding.<EditProfileTextAreaBinding>inflateInternal(inflater, R.layout.edit_profile_text_area_item, null, false, bindingComponent);
    }

    public abstract void setListener(ItemActionListener Listener);

    public abstract void setItem(ContentItem Item);

}
