/*
 * Shows one photo from a feed entry: it loads into the photo view, together with the progress bar,
 * using the entry's shareable image URLs, the current position and the source image alt text.
 * position, feedConsumer and feed are plain fields with dirty bits 0x1, 0x2 and 0x4, and
 * invalidateAll sets 0x8. None of them is observed, so only the setters or invalidateAll trigger
 * work. A tap on the photo passes the current feed to the feed consumer.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.weldatra.dig.android.googleplay.R;
import callback.FeedConsumer;
import app.ui.listeners.ItemClickListener;
import feed2.PhotoFeedBindings;

public class PhotoFeedBinding extends PhotoFeedBindingBase implements ItemClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only the progress bar is found by id, into slot 2; slot 1 is the bound photo view and
        // slot 0 the root.
        VIEWS_WITH_IDS.put(R.id.loading, 2);
    }

    public final RelativeLayout rootLayout;
    public final View.OnClickListener clickListener;

    public long dirtyFlags = -1;

    public PhotoFeedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                3, INCLUDES, VIEWS_WITH_IDS));
    }

    public PhotoFeedBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (PhotoView) bindings[1]
                , (ProgressBar) bindings[2]
        );
        this.photoView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        // May be null; safeUnbox turns null into 0 before it reaches loadImage.
        java.lang.Integer position = this.position;
        java.lang.String feedAttributesSourceImageAlt = null;
        com.weldatra.advodroid.api.model.feed.Attributes feedAttributes = null;
        java.util.List<com.weldatra.advodroid.api.model.feed.ImageUrl> feedAttributesShareableImageUrls = null;
        com.weldatra.advodroid.api.model.feed.Feed feed = this.feed;

        // 0xd is 0x8 | 0x4 | 0x1, meaning position, feed or full refresh. A new feed consumer
        // (0x2) is in no mask and triggers no view work. Worked example: setPosition(null) sets
        // 0x1, and 0x1 & 0xd is non-zero, so safeUnbox gives 0 and loadImage receives 0 as the
        // position along with the current feed's URLs.
        if ((dirtyFlags & 0xdL) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(position)
                androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);


                if (feed != null) {
                    // read feed.attributes
                    feedAttributes = feed.getAttributes();
                }


                // A null feed or null attributes leaves both the URL list and the alt text null,
                // and loadImage is still called with them.
                if (feedAttributes != null) {
                    // read feed.attributes.sourceImageAlt
                    feedAttributesSourceImageAlt = feedAttributes.getSourceImageAlt();
                    // read feed.attributes.shareableImageUrls
                    feedAttributesShareableImageUrls = feedAttributes.getShareableImageUrls();
                }
        }
        // Only a full refresh attaches the listener. It is not re-attached when the feed or
        // consumer changes, since onItemClick reads them at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.photoView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            PhotoFeedBindings.loadImage(this.photoView, this.progress, feedAttributesShareableImageUrls, androidxDatabindingViewDataBindingSafeUnboxPosition, feedAttributesSourceImageAlt);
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
            // 0x8 is part of both masks, so it alone triggers both the listener attach and the
            // image load.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable was not applied.
        if (122 == variableId) {

            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {

            setFeedConsumer((FeedConsumer) variable);
        }
        else if (46 == variableId) {

            setFeed((com.weldatra.advodroid.api.model.feed.Feed) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x2, which no mask in executeBindings checks; the consumer is only read when the photo
     * is tapped.
     */
    public void setFeedConsumer(FeedConsumer FeedConsumer) {
        this.feedConsumer = FeedConsumer;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setFeed(com.weldatra.advodroid.api.model.feed.Feed Feed) {
        this.feed = Feed;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setPosition(java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * sourceId is not checked; the one listener built here has id 1. With no consumer the tap is
     * ignored, and a null feed is still passed to accept when a consumer exists.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // feedConsumer
        FeedConsumer feedConsumer = this.feedConsumer;
        // feedConsumer != null
        boolean feedConsumerJavaLangObjectNull = false;
        // feed
        com.weldatra.advodroid.api.model.feed.Feed feed = this.feed;



        feedConsumerJavaLangObjectNull = (feedConsumer) != (null);
        if (feedConsumerJavaLangObjectNull) {


            feedConsumer.accept(feed);
        }
    }
}
