/*
 * Binds the profile editor from an EditProfileModel, building the form by hand rather than through
 * layout expressions. setDataModel marks the binding dirty and requests a rebind. executeBindings
 * then loads the avatar, clears the fields container and adds, for each section, a title view
 * followed by one inflated text row per field. The fragment is used only for the avatar and
 * change-photo clicks, and setting it does not rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.app.model.EditProfileModel;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.util.ProfileUtils;
import com.weldatra.dig.android.googleplay.R;

import app.userprofile.di.EditProfileFragment;
import profile.ContentItem;
import profile.ContentSection;

/**
 * Binding of fragmen_user_profile_edit: the profile editor. It shows the model's avatar (a tap on
 * it, or on "Change photo", asks the fragment for a new one) and a text row per field of each
 * section, whose typing goes into the field's value; fields the member may not edit are shown
 * disabled.
 */
public class FragmenUserProfileEditBinding extends ViewDataBinding {
    public final SCMultiStateView stateView;
    public final View editProfileContent;
    public final ImageView userAvatar;
    public final TextView changePhoto;
    public final LinearLayout fields;

    private EditProfileModel dataModel;
    private EditProfileFragment fragment;
    /**
     * Starts true, but executeBindings does nothing until a data model is set.
     */
    private boolean dirty = true;

    public FragmenUserProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        stateView = root.findViewById(R.id.state_view);
        editProfileContent = root.findViewById(R.id.edit_profile_content);
        userAvatar = root.findViewById(R.id.user_avatar);
        changePhoto = root.findViewById(R.id.change_photo);
        fields = root.findViewById(R.id.edit_profile_fields);
        // One listener serves both views. It reads the fragment field at click time, so a fragment
        // set after construction is still used, and clicks before that do nothing.
        View.OnClickListener pickPhoto = v -> {
            if (fragment != null) {
                fragment.onRefreshRequested();
            }
        };
        userAvatar.setOnClickListener(pickPhoto);
        changePhoto.setOnClickListener(pickPhoto);
        setRootTag(root);
    }

    public static FragmenUserProfileEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation goes through DataBindingUtil, so the binding returned is the one the data
        // binding mapper creates for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.fragmen_user_profile_edit, parent, attachToParent);
    }

    public EditProfileModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(EditProfileModel dataModel) {
        this.dataModel = dataModel;
        invalidateAll();
    }

    public EditProfileFragment getFragment() {
        return fragment;
    }

    public void setFragment(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable ids are accepted. The model and fragment are set only through their typed
        // setters.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Without a model the flag stays set, so the first bind after setDataModel still runs.
        if (!dirty || dataModel == null) {
            return;
        }
        dirty = false;
        EditProfileModel model = dataModel;
        // The avatar comes from the profile's user when both profile data and user exist,
        // otherwise from the model's avatar info. The edit URI's path is passed along, or null
        // when there is no URI.
        ProfileUtils.loadAvatar(userAvatar,
                model.getProfileData() != null && model.getProfileData().getUser() != null
                        ? model.getProfileData().getUser().getAvatar() : model.getAvatarInfo(),
                model.getEditUri() != null ? model.getEditUri().getPath() : null);
        // Clearing first makes every bind rebuild the whole form, dropping the old rows and their
        // watchers. It runs before the null check, so a model without sections leaves the
        // container empty.
        fields.removeAllViews();
        if (model.getProfileData() == null || model.getProfileData().getSections() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(fields.getContext());
        for (ContentSection section : model.getProfileData().getSections()) {
            TextView title = new TextView(fields.getContext());
            title.setText(section.title);
            fields.addView(title);
            // A section without fields still gets its title.
            if (section.getFields() == null) {
                continue;
            }
            for (ContentItem field : section.getFields()) {
                // Inflated with the container as parent but not attached, so the row gets layout
                // params from that container before addView.
                View row = inflater.inflate(R.layout.edit_profile_text_area_item, fields, false);
                TextInputLayout layout = row.findViewById(R.id.text_layout);
                TextView text = row.findViewById(R.id.text_area);
                layout.setHint(field.label);
                text.setText(field.getValue());
                // The model decides editability per field. A disabled row still shows its value.
                text.setEnabled(model.isEditable(field));
                // The watcher is added after setText, so filling in the current value does not
                // write it back to the field.
                text.addTextChangedListener(new AfterTextWatcher(field::setValue));
                fields.addView(row);
            }
        }
    }
}
