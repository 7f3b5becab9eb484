/*
 * Declares a search bar with a main and a secondary text input, a search button, a close button
 * and a constraint group over action views.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {

    public final ImageButton closeButton;

    public final ImageButton searchButton;

    /**
     * A constraint Group sets the visibility of every view it references at once, so hiding it
     * hides the whole set together.
     */
    public final Group actionGroup;

    public final EditText searchInput;

    public final EditText secondaryInput;

    public SearchBarBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final ImageButton closeButton,
           final ImageButton searchButton, final Group actionGroup, final EditText searchInput,
           final EditText secondaryInput) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.searchButton = searchButton;
        this.actionGroup = actionGroup;
        this.searchInput = searchInput;
        this.secondaryInput = secondaryInput;
    }

}
