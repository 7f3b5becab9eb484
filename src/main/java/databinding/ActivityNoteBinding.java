/*
 * Base of the note screen binding. It exposes the back button, the description text and the
 * acknowledgement host, and it stores the feed that the concrete binding writes into the
 * description.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.api.model.feed.Feed;

/**
 * Binding of the note screen: back button, scrolling description and the acknowledgement bar's compose host.
 */
public abstract class ActivityNoteBinding extends ViewDataBinding {

    public final View backButton;

    public final TextView descriptionText;

    public final ComposeView acknowledgementBar;

    /**
     * Written only by the subclass's setFeed; getFeed returns null until then.
     */
    protected Feed mFeed;

    public ActivityNoteBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final View backButton,
            final TextView descriptionText,
            final ComposeView acknowledgementBar) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.descriptionText = descriptionText;
        this.acknowledgementBar = acknowledgementBar;
    }

    /**
     * The implementation stores the feed and requests a rebind rather than updating the views at
     * once.
     */
    public abstract void setFeed(Feed feed);

    public Feed getFeed() {
        return mFeed;
    }
}
