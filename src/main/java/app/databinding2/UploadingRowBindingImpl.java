/*
 * Binds one row of the upload list and forwards retry, remove and cancel taps, with the row's
 * model, to the presenter. The row shows a preview image, the displayed progress text, a
 * description or fallback text, a circular progress indicator, an upload progress bar and a
 * video-upload overlay. Each model property that changes sets its own dirty bit, so
 * executeBindings re-reads and updates only the views tied to that property. Bit 0x200 (full
 * rebind) is in every mask, and 0x1 (new model) is in every mask except the one that attaches
 * listeners. The presenter is read only at click time.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBindings;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;
import com.weldatra.advodroid.util.ViewUtils;
import com.weldatra.dig.android.googleplay.R;
import app.ui.listeners.ItemClickListener;
import strings.StringUtils;
import uploads.UploadingListener;

public class UploadingRowBindingImpl extends UploadingRowBinding implements ItemClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are found by id; this maps the action frame
     * to slot 11 of the bindings array.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.uploading_row_action, 11);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    public final androidx.appcompat.widget.AppCompatImageButton removeButton;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout progressContainer;
    public final androidx.appcompat.widget.AppCompatTextView retryButton;
    public final android.widget.RelativeLayout overlayLayout;
    public final com.jackandphantom.circularprogressbar.CircleProgressbar progressCircle;
    public final android.view.View clickOverlay;
    public final android.widget.ProgressBar uploadProgressBar;
    public final android.view.View.OnClickListener cancelClickListener;
    public final android.view.View.OnClickListener removeClickListener;
    public final android.view.View.OnClickListener retryClickListener;

    public UploadingRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array: slots 0 to 10 hold the views whose tags are
        // cleared below, and slot 11 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public UploadingRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable local field, slot 0, which setModel uses.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // The frame in slot 11 was found by id, so it has no binding tag to clear and is skipped.
        this.previewImage.setTag(null);
        this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.removeButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[10];
        this.removeButton.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.progressContainer = (android.widget.LinearLayout) bindings[4];
        this.progressContainer.setTag(null);
        this.retryButton = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.retryButton.setTag(null);
        this.overlayLayout = (android.widget.RelativeLayout) bindings[6];
        this.overlayLayout.setTag(null);
        this.progressCircle = (com.jackandphantom.circularprogressbar.CircleProgressbar) bindings[7];
        this.progressCircle.setTag(null);
        this.clickOverlay = (android.view.View) bindings[8];
        this.clickOverlay.setTag(null);
        this.uploadProgressBar = (android.widget.ProgressBar) bindings[9];
        this.uploadProgressBar.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        cancelClickListener = new ItemClickListener(this, 2);
        removeClickListener = new ItemClickListener(this, 3);
        retryClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits with 0x200, which every mask in executeBindings includes,
            // so the next pass updates every view and attaches the listeners.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Example: id 46 with a model sets bit 0x1, id 27 sets 0x4, and an unknown id returns
            // false and changes nothing.
            if (122 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else if (27 == variableId) {
                setPresenter((UploadingListener) variable);
            }
            else if (46 == variableId) {
                setModel((UploadContentShortListCardDataModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPosition(int Position) {
        // not used
    }
    public void setPresenter(UploadingListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings includes 0x4, so a presenter change alone updates no
            // view; onItemClick reads the presenter when a tap happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setModel(UploadContentShortListCardDataModel Model) {
        // Observes the model as local field 0, so its property notifications come back through
        // onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((UploadContentShortListCardDataModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(UploadContentShortListCardDataModel Model, int fieldId) {
        // Maps each property id the model reports to its own bit; id 0 means the whole model
        // changed. Unknown ids return false and leave the row as it is.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 169: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 56: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 63: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 141: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 161: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 132: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by notifications during this pass
            // wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UploadContentShortListCardDataModel model = this.model;
        boolean modelError = false;
        boolean modelNotError = false;
        boolean modelTitleNotEmpty = false;
        java.lang.String modelTitle = null;
        java.lang.String modelDisplayedProgress = null;
        boolean showUploadingVideo = false;
        boolean showUploadProgress = false;
        float modelGetProgress = 0.0f;
        java.lang.String modelDescription = null;
        boolean modelIsRepeatable = false;
        java.lang.String descriptionTextValue = null;

        // 0x3f9 is every model-related bit plus full rebind, but not 0x4, so a presenter-only
        // change skips all reads.
        if ((dirtyFlags & 0x3f9L) != 0) {
            if ((dirtyFlags & 0x209L) != 0) {
                // With a null model the title stays null, modelTitleNotEmpty is false and the
                // fallback string is shown.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
                modelTitleNotEmpty = StringUtils.isNotEmpty(modelTitle);
                if((dirtyFlags & 0x209L) != 0) {
                    if(modelTitleNotEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (model != null) {
                    // read model.displayedProgress
                    modelDisplayedProgress = model.getDisplayedProgress();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (model != null) {
                    // read model.repeatable
                    modelIsRepeatable = model.isRepeatable();
                }
            }
            // Error and submission state are read together because both visibility flags need each
            // of them. The 0x221 views below also rely on modelError from here, and any bit in
            // 0x221 is also in 0x2a1.
            if ((dirtyFlags & 0x2a1L) != 0) {
                AppConstants.UploadStage modelSubmissionState = null;
                if (model != null) {
                    // read model.submissionState
                    modelSubmissionState = model.getSubmissionState();
                    // read model.error
                    modelError = model.isError();
                }
                // Compares the enum by identity, and a null state is never UPLOADING_VIDEO.
                boolean uploadingVideo = modelSubmissionState == AppConstants.UploadStage.UPLOADING_VIDEO;
                modelNotError = !modelError;
                // Example: with no error and state UPLOADING_VIDEO, the overlay shows and the
                // progress bar hides; any other state shows the bar instead, and an error hides
                // both. With a null model, error defaults to false and the state to null, so the
                // bar shows.
                showUploadProgress = modelNotError & !uploadingVideo;
                showUploadingVideo = modelNotError & uploadingVideo;
            }
            if ((dirtyFlags & 0x201L) != 0) {
                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (model != null) {
                    // read model.getProgress()
                    modelGetProgress = model.getProgress();
                }
            }
        }
        // Example: a null or empty title gives the no_description string from resources, and a
        // title of "Clip" is shown as it is.
        if ((dirtyFlags & 0x209L) != 0) {
            // model.title if it is not empty, otherwise the no_description string
            descriptionTextValue = modelTitleNotEmpty ? modelTitle : this.descriptionText.getResources().getString(R.string.no_description);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // Runs only on a new model or a full rebind; the static helper receives the model even
            // when it is null.
            UploadContentShortListCardDataModel.uploadingContentPreviewImage(this.previewImage, model);
            // Content descriptions exist from API level 4, so the call is skipped on older builds.
            if(getBuildSdkInt() >= 4) {
                this.previewImage.setContentDescription(modelDescription);
            }
        }
        // Attaching the listeners only here is enough, because they are the same objects for the
        // life of the row and read the current presenter and model when tapped.
        if ((dirtyFlags & 0x200L) != 0) {
            this.removeButton.setOnClickListener(removeClickListener);
            this.retryButton.setOnClickListener(retryClickListener);
            this.clickOverlay.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // The retry action shows only when the model reports that it is repeatable; a null
            // model hides it.
            ViewUtils.setVisible(this.retryButton, modelIsRepeatable);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextBindings.setText(this.titleText, modelDisplayedProgress);
        }
        // Example: when error is true, the remove button and progressContainer show and titleText
        // hides; when error is false, the reverse happens.
        if ((dirtyFlags & 0x221L) != 0) {
            ViewUtils.setVisible(this.removeButton, modelError);
            ViewUtils.setVisible(this.titleText, modelNotError);
            ViewUtils.setVisible(this.progressContainer, modelError);
        }
        if ((dirtyFlags & 0x2a1L) != 0) {
            ViewUtils.setVisible(this.overlayLayout, showUploadingVideo);
            ViewUtils.setVisible(this.uploadProgressBar, showUploadProgress);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // A null model sets the progress to 0.
            this.progressCircle.setProgress(modelGetProgress);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextBindings.setText(this.descriptionText, descriptionTextValue);
        }
    }
    // dirty flags: 0x1 model, 0x4 presenter, 0x8 model.title, 0x10 model.displayedProgress,
    // 0x20 model.error, 0x40 model.repeatable, 0x80 model.submissionState, 0x100 model.progress,
    // 0x200 full rebind, 0x400/0x800 title empty/not empty
    public long mDirtyFlags = 0xffffffffffffffffL;

	@Override
	public final void onItemClick(int viewId, android.view.View v) {
			// Each case copies the presenter and model into locals and calls the presenter only if
			// it is set; the model may still be null when passed. A viewId outside 1 to 3 does
			// nothing.
			switch(viewId) {
				case 1 : {
					UploadingListener presenter = this.presenter;
					UploadContentShortListCardDataModel model = this.model;
					if (presenter != null) {
						presenter.onRetryUploadingClick(v, model);
					}
					break;
				}
				case 2 : {
					UploadingListener presenter = this.presenter;
					UploadContentShortListCardDataModel model = this.model;
					if (presenter != null) {
						presenter.onCancelUploadingClick(v, model);
					}
					break;
				}
				case 3 : {
					UploadingListener presenter = this.presenter;
					UploadContentShortListCardDataModel model = this.model;
					if (presenter != null) {
						presenter.onRemoveFromUplodingListClick(v, model);
					}
					break;
				}
			}
	}
}
