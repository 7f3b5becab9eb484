package feed.nav;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customviews.SliderImageActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingSingleFeedItemActivity;
import com.weldatra.advodroid.note.NoteActivity;
import com.weldatra.advodroid.submitcontent.ContentType;
import com.weldatra.advodroid.util.FeedCache;
import com.weldatra.advodroid.videoplayer.youtubeintegration.YouTubeFullScreenActivity;
import com.weldatra.dig.android.googleplay.R;

/**
 * Opens a tapped feed item in the screen for its kind: notes in the note screen, messages in the
 * single item screen, photos in the image slider, YouTube videos in the YouTube screen, everything else in the feed web view. The item is cached under its id first,
 * as those screens look it up there. Tells the caller whether a screen was opened, so that a tap
 * with no screen to open from records nothing.
 */
public final class FeedOpenChecker {

    /** The feed web view; named, not referenced, as it is built after the feed code. */
    static final String FEED_WEB_VIEW = "com.weldatra.advodroid.activity.FeedWebViewActivity";

    private FeedOpenChecker() {
    }

    public static boolean openFeed(Activity activity, String location, int position, Feed feed,
                                   String channelId, boolean featured, String profileId,
                                   String subLocation, int index) {
        if (activity == null || feed == null || feed.getAttributes() == null) {
            return false;
        }
        String feedId = feed.getAttributes().getId();
        FeedCache.getInstance().getFeeds().put(feedId, feed);

        Intent intent;
        if (feed.getAttributes().getContentType() == ContentType.NOTE) {
            intent = new Intent(activity, NoteActivity.class);
        } else if ("content_message".equals(feed.getType())
                || feed.getAttributes().getContentType() == ContentType.UNKNOWN) {
            // A type the web view can't draw (a question, ...) shows as the one item, title and text.
            intent = DeepLinkingSingleFeedItemActivity.createIntent(activity, feed, subLocation);
        } else if (feed.getAttributes().getContentType() == ContentType.IMAGE) {
            // A photo post's pictures, from the one tapped (index).
            intent = SliderImageActivity.newIntent(activity, feed, index, profileId, channelId, subLocation);
        } else if (isYouTubeVideo(feed)) {
            // The YouTube screen, which opens the post in the feed web view when its player fails.
            Attributes.Video video = feed.getAttributes().getVideo();
            intent = YouTubeFullScreenActivity.createIntent(activity, youTubeId(video.url), feedId, channelId, profileId,
                    String.valueOf(position), subLocation, video.embed_html, feed.getTitle(), video.url);
        } else {
            intent = new Intent().setClassName(activity, FEED_WEB_VIEW);
        }
        intent.putExtra("feed_id", feedId);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("location", subLocation);
        intent.putExtra("position", String.valueOf(position));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.hold);
        return true;
    }

    private static boolean isYouTubeVideo(Feed feed) {
        Attributes.Video video = feed.getAttributes().getVideo();
        return feed.getAttributes().getContentType() == ContentType.VIDEO && video != null && video.url != null
                && "youtube".equalsIgnoreCase(video.source_type);
    }

    /** The video's id: the "v" of a watch address, else the address's last segment (youtu.be/ID, /embed/ID). */
    private static String youTubeId(String url) {
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("v");
        return id != null ? id : uri.getLastPathSegment();
    }

    /** As above, for a caller that also tells whether the item has no link; the screen is chosen as above. */
    public static boolean openFeed(Activity activity, String location, int position, Feed feed,
                                   String channelId, boolean featured, String profileId,
                                   String subLocation, boolean noLink, int index) {
        return openFeed(activity, location, position, feed, channelId, featured, profileId, subLocation, index);
    }
}
