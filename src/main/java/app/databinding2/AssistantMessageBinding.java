/*
 * Shows one assistant response: an image loaded from the message subject's image URL, HTML text
 * built from the whole response object, and a data table from the subject's rows. Data flows down
 * a chain from viewModel to message to subject, and each link is registered as an observed field
 * (1, 0 and 2). executeBindings re-registers message and subject on every pass, so observation
 * follows whatever objects the chain currently holds. Change notifications map to dirty bits: 0x1
 * message, 0x2 view model, 0x4 subject, 0x8 and 0x10 single subject properties, and 0x20 full
 * refresh. Each view update runs only when its mask shares a bit with the snapshot.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant.binding.AssistantBindings;
import com.weldatra.dig.android.googleplay.R;
import model.AssistantResponse2;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AssistantMessageBinding extends AssistantMessageBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Only the guideline is looked up by id, into slot 4; slots 0 to 3 are the bound views.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.imageGuideLine, 4);
    }

    public final ConstraintLayout rootLayout;
    public final LinearLayout dataTableLayout;

    public long dirtyFlags = -1;

    public AssistantMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                5, INCLUDES, VIEWS_WITH_IDS));
    }

    public AssistantMessageBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Three observed local fields: message (0), view model (1) and subject (2).
        super(bindingComponent, root, 3
                , (ImageView) bindings[3]
                , (HtmlTextView) bindings[1]
                , (Guideline) bindings[4]
        );
        this.imageView.setTag(null);
        this.htmlTextView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dataTableLayout = (LinearLayout) bindings[2];
        this.dataTableLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so changes arriving during this pass set bits for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List subjectDataTable = null;
        AssistantResponse2 viewModel = this.viewModel;
        com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel viewModelMessage = null;
        java.lang.String viewModelMessageSubjectImageUrl = null;
        com.weldatra.advodroid.api.model.assistant.AssistantSubjectModel viewModelMessageSubject = null;

        // 0x3f covers every bit, so any pending change rereads the chain. A null link leaves
        // everything after it null, and the updateRegistration calls then drop observation of the
        // old message or subject.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                updateRegistration(0, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.subject
                    viewModelMessageSubject = viewModelMessage.subject;
                }
                updateRegistration(2, viewModelMessageSubject);

                // 0x2f omits 0x10, so a change flagged only with 0x10 skips the data table; 0x37
                // omits 0x8, so a change flagged only with 0x8 skips the image.
                if ((dirtyFlags & 0x2fL) != 0) {

                        if (viewModelMessageSubject != null) {
                            // read viewModel.message.subject.dataTable
                            subjectDataTable = viewModelMessageSubject.dataTable;
                        }
                }
                if ((dirtyFlags & 0x37L) != 0) {



                        if (viewModelMessageSubject != null) {
                            // read viewModel.message.subject.imageUrl
                            viewModelMessageSubjectImageUrl = viewModelMessageSubject.imageUrl;
                        }
                }
        }
        // Worked example: a subject notification with field 88 sets only 0x10. Both 0x10 & 0x3f
        // and 0x10 & 0x37 are non-zero, so the image URL is reread and loaded. Both 0x10 & 0x2f
        // and 0x10 & 0x22 are zero, so the table and text stay as they were.
        if ((dirtyFlags & 0x37L) != 0) {

            AssistantBindings.loadImage(this.imageView, viewModelMessageSubjectImageUrl);
        }
        // Receives the whole response, and runs only on 0x2 or 0x20: a notification that only
        // changes the message or subject (0x1, 0x4) leaves the HTML text untouched.
        if ((dirtyFlags & 0x22L) != 0) {

            AssistantBindings.bindHtmlText(this.htmlTextView, viewModel);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            AssistantBindings.bindDataTable(this.dataTableLayout, subjectDataTable, false);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is in every mask, so it alone rebinds all three views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot passed to updateRegistration for that object.
        switch (localFieldId) {
        case 0 :
            return onChangeMessage((com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel) object, fieldId);
        case 1 :
            return onChangeViewModel((AssistantResponse2) object, fieldId);
        case 2 :
            return onChangeSubject((com.weldatra.advodroid.api.model.assistant.AssistantSubjectModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (46 == variableId) {

            setViewModel((AssistantResponse2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AssistantResponse2 ViewModel) {
        // Moves observation of slot 1 to the new response before storing it; the message and
        // subject slots are refreshed on the next executeBindings.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Field id 0 marks the whole response as changed (0x2), which rereads the chain and rebinds
     * the text. Id 107 marks only the message link (0x1), which rereads message and subject and
     * rebinds image and table but not the text.
     */
    public final boolean onChangeViewModel(AssistantResponse2 viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks the message as changed (0x1) and id 158 marks the subject link (0x4); both
     * reread the chain and refresh the image and table.
     */
    public final boolean onChangeMessage(com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks the whole subject (0x4). Id 47 sets 0x8, which only the chain read and the
     * data-table path check. Id 88 sets 0x10, which only the chain read and the image path check.
     */
    public final boolean onChangeSubject(com.weldatra.advodroid.api.model.assistant.AssistantSubjectModel Subject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

}
