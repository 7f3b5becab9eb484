/*
 * Binding of the submission form that keeps the title and description in step with the model in
 * both directions. Text watchers write each edit straight into the model. executeBindings copies
 * the model's text, hints, subtitle and image into the views after setModel or invalidateAll marks
 * the binding dirty. The image address from the previous pass is remembered, so the image is
 * reloaded only when the model's address changes.
 */
package databinding;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.even.mricheditor.RichEditorView;
import com.weldatra.advodroid.submitcontent.SubmissionMediaView;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;
import com.weldatra.dig.android.googleplay.R;

import app.text.SimpleTextWatcher;

import submit.SubmitContentViewModel;

/**
 * Binds the submission form: the title and description both ways with the model, the model's
 * image (loaded when its address changes) and the line under it, and a note model gets its color
 * palette.
 */
public class ViewSubmissionBindingImpl extends ViewSubmissionBinding {

    /**
     * Starts true so the first pass binds whatever model is present. It is guarded by this
     * object's lock.
     */
    private boolean dirty = true;

    /**
     * The image address seen on the previous pass, compared on each pass so the same image is not
     * loaded twice.
     */
    private String loadedImageUrl;

    public ViewSubmissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.sv_top_level_container),
                (ScrollView) root.findViewById(R.id.sv_container),
                (EditText) root.findViewById(R.id.et_title),
                (EditText) root.findViewById(R.id.et_description),
                (RichEditorView) root.findViewById(R.id.editor),
                (ImageView) root.findViewById(R.id.iv_image),
                (ProgressBar) root.findViewById(R.id.image_progress),
                (TextView) root.findViewById(R.id.tv_subtitle),
                (RecyclerView) root.findViewById(R.id.rv_content_tile_colors),
                root.findViewById(R.id.fake_view_to_focus),
                root.findViewById(R.id.submission_loading_progress));
        setRootTag(root);
        // Edits reach the model at once, without a rebind; while no model is set they are dropped.
        etTitle.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mModel != null) {
                    mModel.title = s.toString();
                }
            }
        });
        etDescription.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mModel != null) {
                    mModel.description = s.toString();
                }
            }
        });
        // Marks the binding dirty so the first pass applies the model set later.
        invalidateAll();
    }

    private static void setText(EditText field, String text) {
        // Equal text is skipped so setText does not fire the watchers again or reset the cursor. A
        // null model value leaves the field as typed.
        if (text != null && !text.contentEquals(field.getText())) {
            field.setText(text);
        }
    }

    @Override
    public void setClickHandler(BaseSubmissionHandler clickHandler) {
        // The handler is only stored; no binding pass is requested for it.
        mClickHandler = clickHandler;
    }

    @Override
    public void setModel(SubmitContentViewModel model) {
        mModel = model;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variables are matched by type, so the variable id is ignored.
        if (value instanceof SubmitContentViewModel) {
            setModel((SubmitContentViewModel) value);
            return true;
        }
        if (value instanceof BaseSubmissionHandler) {
            setClickHandler((BaseSubmissionHandler) value);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared up front, so a change made during this pass schedules another one.
            dirty = false;
        }
        // Called before the null check, so the palette receives the model even when it is null.
        SubmissionMediaView.setupColorPalette(rvContentTileColors, mModel);
        if (mModel != null) {
            setText(etTitle, mModel.title);
            setText(etDescription, mModel.description);
            etTitle.setHint(mModel.titleHint);
            etDescription.setHint(mModel.descriptionHint);
            tvSubtitle.setText(mModel.subtitle);
            // Example: a subtitle of null or "" hides the line under the image with GONE, so it
            // takes no space.
            tvSubtitle.setVisibility(mModel.subtitle == null || mModel.subtitle.isEmpty() ? View.GONE : View.VISIBLE);
            String imageUrl = mModel.backgroundImageUrl;
            ivImage.setVisibility(imageUrl == null || imageUrl.isEmpty() ? View.GONE : View.VISIBLE);
            // Example: a pass with address A loads A and records it. A later pass with A again
            // skips loading, while a change to B loads B. A null address skips loading and hides
            // the image.
            if (imageUrl != null && !imageUrl.equals(loadedImageUrl)) {
                SubmissionMediaView.loadImage(ivImage, imageProgress, imageUrl, -1);
            }
            // Recorded even when null. Once the address has been cleared, setting the same address
            // again loads it again.
            loadedImageUrl = imageUrl;
        }
    }
}
