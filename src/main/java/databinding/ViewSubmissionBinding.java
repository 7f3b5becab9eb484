/*
 * Abstract binding of the submission form that exposes its views to the screen and holds two
 * variables: the submission model and the click handler. The constructor only stores views a
 * subclass has already found. How setModel and setClickHandler update the form is up to the
 * subclass.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.even.mricheditor.RichEditorView;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;

import submit.SubmitContentViewModel;

/**
 * Binding of the submission form (layout view_submission): title, description and rich editor, the
 * picked image with its loading progress, the line under it, the note color palette and the loading
 * state that replaces the form.
 */
public abstract class ViewSubmissionBinding extends ViewDataBinding {

    public final View svTopLevelContainer;

    public final ScrollView svContainer;

    public final EditText etTitle;

    public final EditText etDescription;

    public final RichEditorView editor;

    public final ImageView ivImage;

    public final ProgressBar imageProgress;

    public final TextView tvSubtitle;

    public final RecyclerView rvContentTileColors;

    public final View fakeViewToFocus;

    public final View submissionLoadingProgress;

    protected BaseSubmissionHandler mClickHandler;

    /**
     * The model whose fields the subclass copies into the form. In the subclass shown here, the
     * edited title and description are also written back into it.
     */
    protected SubmitContentViewModel mModel;

    /**
     * Protected, so only subclasses create it. localFieldCount is the number of observable fields
     * the subclass tracks.
     */
    protected ViewSubmissionBinding(Object bindingComponent, View root, int localFieldCount,
                                    View svTopLevelContainer, ScrollView svContainer, EditText etTitle,
                                    EditText etDescription, RichEditorView editor, ImageView ivImage,
                                    ProgressBar imageProgress, TextView tvSubtitle,
                                    RecyclerView rvContentTileColors, View fakeViewToFocus,
                                    View submissionLoadingProgress) {
        super(bindingComponent, root, localFieldCount);
        this.svTopLevelContainer = svTopLevelContainer;
        this.svContainer = svContainer;
        this.etTitle = etTitle;
        this.etDescription = etDescription;
        this.editor = editor;
        this.ivImage = ivImage;
        this.imageProgress = imageProgress;
        this.tvSubtitle = tvSubtitle;
        this.rvContentTileColors = rvContentTileColors;
        this.fakeViewToFocus = fakeViewToFocus;
        this.submissionLoadingProgress = submissionLoadingProgress;
    }

    public abstract void setClickHandler(BaseSubmissionHandler clickHandler);

    public abstract void setModel(SubmitContentViewModel model);
}
