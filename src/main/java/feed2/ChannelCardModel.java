/*
 * A channel card model that adds follow state, a follower count and a background color to the
 * shared card data, plus two UI helpers. bindBackground paints a fixed two-color gradient overlay
 * and either loads the feed's background image over the card color or falls back to the color
 * alone. openChannel throttles taps through EventQueue, records an analytics event and opens the
 * channel by deep link, or posts an error event when the feed names no channel.
 */
package feed2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.SomethingWentWrongEvent;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.dig.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;

import app.analytics.Analytics;
import analytics.AnalyticsEvent;
import app.glide.ImageLoadCallback;
import app.glide.ImageLoader;
import binding.FollowButtonHelper;
import content.ContextColors;
import routing.DeepLinkRequestFactory;
import text.StringUtils;

public class ChannelCardModel extends BaseCardDataModel {

    public boolean following;
    public int followerCount;
    public int backgroundColor;

    /**
     * Resets the views on each bind: clears any earlier Glide request on backgroundImage so a late
     * result for a previous item cannot land here, shows the spinner, image and gradient, then
     * hides the spinner once the load succeeds or fails, or at once when no image is used.
     */
    public static void bindBackground(final ImageView backgroundImage,
                                      ImageView gradientImage, final ProgressBar progress,
                                      final ChannelCardModel item) {
        Context context = backgroundImage.getContext();

        GradientDrawable gradient = new GradientDrawable();
        gradient.setColors(new int[]{
            ContextColors.getColor(context, R.color.carousel_channel_gradient_top),
            ContextColors.getColor(context, R.color.carousel_channel_gradient_bottom),
        });
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientImage.setImageDrawable(gradient);
        Glide.with(backgroundImage).clear(backgroundImage);
        progress.setVisibility(View.VISIBLE);
        backgroundImage.setVisibility(View.VISIBLE);
        gradientImage.setVisibility(View.VISIBLE);
        // The image loads only if the feed's URL is not blank and the attributes' URL passes
        // isValidUrl; a failed load still shows backgroundColor.
        if (StringUtils.isNotBlank(item.feed.getBackgroundImageUrl()) && ConnectivityUtil.isValidUrl(item.feed.getAttributes().getBackgroundImageUrl())) {
            ImageLoader.loadWithBackgroundColor(context, item.feed.getBackgroundImageUrl(), item.backgroundColor, backgroundImage, new ImageLoadCallback<Drawable>() {
                @Override
                public void onLoaded() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    backgroundImage.setBackgroundColor(item.backgroundColor);
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            backgroundImage.setBackgroundColor(item.backgroundColor);
            progress.setVisibility(View.GONE);
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isFollowing() {
        return following;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFollowing(boolean following) {
        this.following = following;
        notifyPropertyChanged(75);
    }

    /**
     * Keeps the count on the card and, when a feed is present, in the feed's attributes too, so
     * both report the same number afterwards.
     */
    public void setFollowerCount2(int followerCount) {
        this.followerCount = followerCount;
        if (getFeed() != null) {
            getFeed().getAttributes().setFollowerCount(followerCount);
        }
        notifyPropertyChanged(76);
    }

    @Override
    public String getCardType() {
        return "cta";
    }

    /** Where the card is shown, for analytics: the footer names the list. */
    public String getTrackingLocation() {
        return getFooter();
    }

    /** The card's position in its list, for analytics. */
    public int getTrackingPosition() {
        return getPosition();
    }

    /** The kind of card, for analytics. */
    public String getTrackingContentType() {
        return getCardType();
    }

    @Override
    public String getFeedId() {
        // Returns a fixed id instead of the feed's id that the base class gives.
        return "-14";
    }

    public void openChannel(View view, ChannelCardModel item) {
        // Drops the tap when EventQueue.shouldProcess rejects a short-delay event; nothing is
        // tracked or opened then.
        if (!EventQueue.getInstance().shouldProcess(EventQueue.shortDelayEvent)) {
            return;
        }

        String channelId = item.getFeed().getAttributes().getSubjectId();
        if (StringUtils.isNotBlank(channelId)) {
            // Open the channel through its deep link
            String uri = DeepLinkRequestFactory.createChannelDeepLink(channelId);

            AnalyticsEvent analyticsEvent = new AnalyticsEvent(item.getFooter(), item.getHeadline());
            analyticsEvent.setProfileId(profileId);
            analyticsEvent.setSubtitle(item.getSubtitle());
            // The event name depends on whether item is also a FollowButtonHelper.
            analyticsEvent.setEventName(item instanceof FollowButtonHelper ? "ADV:ChannelCarousel:Channel:tap" : "ADV:ChannelCard:Channel:tap");
            Analytics.track(analyticsEvent, null);

            // The intent comes from DeeplinkHandler.createUntrackedIntent, carries the channel
            // link as its data and is started from the view's context.
            Intent intent = DeeplinkHandler.createUntrackedIntent(view.getContext());
            intent.setData(Uri.parse(uri));
            view.getContext().startActivity(intent);
        } else {
            EventBus.getDefault().post(new SomethingWentWrongEvent());
        }
    }
}
