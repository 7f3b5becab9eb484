/*
 * Abstract base of the confirm-identity binding. It keeps the screen's five views, which the
 * subclass constructor hands in, and the profile edit model that the subclass's setDataModel
 * stores and getDataModel reads back.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.profileedit.ProfileEditModel;

/**
 * Binding of the confirm-identity screen: name inputs, photo picker, submit button and toolbar.
 */
public abstract class ActivityConfirmIdentityBinding extends ViewDataBinding {

    public final View changePhotoView;

    public final EditText firstNameInput;

    public final EditText lastNameInput;

    public final Button submitButton;

    public final Toolbar toolbar;

    /**
     * Null until a subclass's setDataModel runs; this class never writes it, so getDataModel
     * returns whatever the subclass stored.
     */
    protected ProfileEditModel mDataModel;

    /**
     * The views arrive already looked up, and nothing here checks them for null.
     */
    public ActivityConfirmIdentityBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final View changePhotoView,
            final EditText firstNameInput,
            final EditText lastNameInput,
            final Button submitButton,
            final Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.changePhotoView = changePhotoView;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    public abstract void setDataModel(ProfileEditModel dataModel);

    public ProfileEditModel getDataModel() {
        return mDataModel;
    }
}
