/*
 * Inflates the command_examples layout and wraps it in a binding that exposes only the examples
 * container, where callers add example rows. Impl is the single concrete form and binds nothing.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of the assistant's command examples: the container the example rows are added to.
 */
public abstract class CommandExamplesBinding extends ViewDataBinding {

    /**
     * Found once in inflate and fixed for the binding's life. Callers add example rows to it
     * directly.
     */
    public final ViewGroup examplesContainer;

    public CommandExamplesBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final ViewGroup examplesContainer) {
        super(bindingComponent, root, localFieldCount);
        this.examplesContainer = examplesContainer;
    }

    public static CommandExamplesBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root comes back detached, and its layout_
        // attributes are not turned into layout params until a parent adds it.
        View root = inflater.inflate(R.layout.command_examples, null, false);
        return new Impl(root, root.findViewById(R.id.examples_container));
    }

    /** The layout has no variables, so there is nothing to bind. */
    private static final class Impl extends CommandExamplesBinding {
        Impl(View root, ViewGroup examplesContainer) {
            super(null, root, 0, examplesContainer);
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
        }
    }
}
