/*
 * Backs the assistant details screen by passing five views, found by id in the root, to the
 * FragmentAssistantDetailsBinding superclass. setHeader stores the header, writes its title
 * straight into the header_title text view, and then signals a change to all properties.
 * setVariable keeps the loading flag and the handler in public fields, but nothing here reads
 * them, because the binding pass and change tracking are both empty.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.weldatra.dig.android.googleplay.BR;
import com.weldatra.dig.android.googleplay.R;

import models.ImageHeader;

/**
 * The binding made for the assistant_details_fragment layout: its views are found by id, and the
 * loading state is held for the screen and the header's title is shown above the list.
 */
public class AssistantDetailsFragmentBinding extends FragmentAssistantDetailsBinding {

    /**
     * Set only through setVariable with BR.loading. No listener is registered on it, since
     * onFieldChange always returns false.
     */
    public ObservableBoolean loading;

    public Object handler;

    public AssistantDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.content_list_multistate),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.swipe_refresh),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.toolbar_and_text_state));
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
    }

    @Override
    public void setHeader(ImageHeader header) {
        mHeader = header;
        ((TextView) getRoot().findViewById(R.id.header_title)).setText(header == null ? null : header.title);
        notifyChange();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.loading) {
            loading = (ObservableBoolean) value;
            return true;
        }
        if (variableId == BR.handler) {
            handler = value;
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever deferred, because setHeader writes the view at once.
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
