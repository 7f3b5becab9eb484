package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;

import uploads.UploadingListener;

/**
 * Binding base for one row of the uploads card: the preview, the action frame and the
 * description, bound to the row's model and the listener of its buttons.
 */
public abstract class UploadingRowBinding extends ViewDataBinding {

    public final ImageView previewImage;

    public final FrameLayout uploadingRowAction;

    public final TextView descriptionText;

    public UploadingListener presenter;

    public UploadContentShortListCardDataModel model;

    public UploadingRowBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final ImageView previewImage, final FrameLayout uploadingRowAction, final TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.previewImage = previewImage;
        this.uploadingRowAction = uploadingRowAction;
        this.descriptionText = descriptionText;
    }
}
