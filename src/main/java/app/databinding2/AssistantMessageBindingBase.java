package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import model.AssistantResponse2;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binding base of an assistant HTML message row (layout item_assistant_html_message): the
 * subject's image, the message's HTML text and the guideline the image is placed by, with the
 * chat row they show.
 */
public abstract class AssistantMessageBindingBase extends ViewDataBinding {

    public final ImageView imageView;

    public final HtmlTextView htmlTextView;

    public final Guideline imageGuideLine;

    public AssistantResponse2 viewModel;

    public AssistantMessageBindingBase(final Object bindingComponent, final View root,
            final int localFieldCount, final ImageView imageView, final HtmlTextView htmlTextView,
            final Guideline imageGuideLine) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.htmlTextView = htmlTextView;
        this.imageGuideLine = imageGuideLine;
    }

    public AssistantResponse2 getViewModel() {
        return viewModel;
    }
}
