/*
 * Binds a feed to the note screen by copying its description into the text view on the next
 * binding pass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of activity_note: the feed variable puts the note's description on its text.
 */
public class ActivityNoteBindingImpl extends ActivityNoteBinding {

    /**
     * Starts true so the first executeBindings pass writes the text. It is only read and written
     * under this binding's own lock.
     */
    private boolean mDirty = true;

    public ActivityNoteBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.back_button),
                (TextView) root.findViewById(R.id.description_text),
                (ComposeView) root.findViewById(R.id.acknowledgement_bar));
        setRootTag(root);
    }

    @Override
    public void setFeed(final Feed feed) {
        mFeed = feed;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (!mDirty) {
                return;
            }
            // Cleared before the view is written, so a setFeed that arrives during the write sets
            // it again and earns another pass. For example, setFeed(f) marks the binding dirty and
            // requests a rebind; the pass clears the flag and shows f's description; a second
            // executePendingBindings with no new feed returns early.
            mDirty = false;
        }
        // With no feed the text keeps whatever it showed before.
        if (mFeed != null) {
            descriptionText.setText(mFeed.getDescription());
        }
    }
}
