/*
 * Holds the three views and two variables of an assistant suggestion card, so that card bindings
 * such as ApiButtonBindingImpl share one base type; subclasses pass the views in and read
 * presenter and item during binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cards.CommandSuggestion;
import app.assistant3.AssistantUserActionsHandler;

public abstract class BaseCardBinding extends ViewDataBinding {

    public final TextView attributionText;

    public final ImageView buttonImage;

    public final TextView buttonLabel;

    public AssistantUserActionsHandler presenter;

    /**
     * Stays null until a subclass setter assigns it.
     */
    public CommandSuggestion item;

    public BaseCardBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final TextView attributionText, final ImageView buttonImage,
           final TextView buttonLabel) {
        super(bindingComponent, root, localFieldCount);
        this.attributionText = attributionText;
        this.buttonImage = buttonImage;
        this.buttonLabel = buttonLabel;
    }

}
