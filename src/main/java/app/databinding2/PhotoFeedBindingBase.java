/*
 * Abstract binding base that holds a PhotoView and a ProgressBar supplied by a subclass. Its
 * public feed, position and feed consumer fields start null and are filled by whatever uses the
 * binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.weldatra.advodroid.api.model.feed.Feed;

import callback.FeedConsumer;

/**
 * Binding base for one full-screen photo of a feed item, with its loading indicator.
 */
public abstract class PhotoFeedBindingBase extends ViewDataBinding {

    public final PhotoView photoView;

    public final ProgressBar progress;

    /**
     * Public and not final: any caller can assign it, and nothing here checks it for null.
     */
    public FeedConsumer<Feed> feedConsumer;

    public Feed feed;

    public Integer position;

    public PhotoFeedBindingBase(final Object bindingComponent, final View root, final int localFieldCount,
            final PhotoView photoView, final ProgressBar progress) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
        this.progress = progress;
    }
}
