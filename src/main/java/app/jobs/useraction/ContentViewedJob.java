/*
 * Records that the user viewed a content item, as a queued job. onRun first fills the transient
 * service fields, then marks the matching FeedCache entry viewed and broadcasts that on the
 * device, and only then sends a "view" reaction to the server. On a server reply, the item is
 * rebuilt from the JSON held in feedId, flagged viewed, posted on the EventBus as an
 * UpdateFeedItemEvent and marked viewed in FeedRepository. Server errors are ignored, so the local
 * marking stays even when the reaction fails.
 */
package app.jobs.useraction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;
import com.weldatra.advodroid.events.UpdateFeedItemEvent;
import com.weldatra.advodroid.util.FeedCache;

import api.ApiError;
import api.ApiErrorCallback;
import api2.ContentApiService;
import app.feed.repository.FeedRepository;
import app.feed2.FeedHelper;

import com.android.volley.Response;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import job.JobConfig;

import json.JsonUtils;

public class ContentViewedJob extends Job {

    @Inject
    public transient ContentApiService userActionService;

    @Inject
    public transient FeedRepository feedRepository;

    public String userId;
    public String contentId;
    public String contentType;
    public String feedId;
    public String channelId;
    public String feedTitle;
    public String source;
    public String sourceUrl;

    public ContentViewedJob(String userId, String contentId,
                            String contentType, String channelId, String feedId, String channelId2, String feedTitle, String source, String sourceUrl) {
        super(new Params(JobConfig.USER_ACTION_PRIORITY).k().j().h("content_viewed_job"));
        this.userId = userId;
        this.contentId = contentId;
        this.contentType = contentType;
        this.feedId = feedId;
        this.channelId = channelId2;
        this.feedTitle = feedTitle;
        this.source = source;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // Injection must come first on every run, because Java serialization skips transient
        // fields and the services are set only here.
        WeldaTraApplication.entryPointFromApp().injectContentViewedJob(this);
        // The cache is updated before the request is sent, so the item shows as viewed even if the
        // reaction later fails.
        markFeedViewed();
        userActionService.addReaction(contentId, contentType, userId, "view",
                        new e8.p_2.b_2<String>() {
                            @Override
                            public void a(final String response) {
                                // feedId is read as a Feed in JSON form; if it yields no Feed or
                                // no attributes, no event is posted and the repository is not
                                // touched.
                                Feed feed = JsonUtils.fromJson(feedId, Feed.class);
                                if (feed != null && feed.getAttributes() != null) {
                                    feed.getAttributes().setIsViewed(true);
                                    EventBus.getDefault().post(new UpdateFeedItemEvent(AppConstants.ContentEvent.CONTENT_VIEWED,
                                            JsonUtils.toJson(feed), true));
                                    // subscribe() is given no callbacks, so the outcome of the
                                    // repository update is not observed here.
                                    feedRepository.markContentViewed(feed.getFeedItemId()).subscribe();
                                }
                            }
                        }, new ApiErrorCallback() {
                            // Errors are dropped: no event is posted and the marking done by
                            // markFeedViewed is not undone.
                            @Override
                            public void onError(ApiError error) {
                            }
                        }
                );
    }

    /**
     * Looks up the cached feed under the contentType key. A found entry is marked through
     * FeedHelper, flagged viewed, stored back under the same key and reported to
     * CustomTabBroadcastReceiver with sourceUrl, channelId, feedTitle and source. With no cached
     * entry nothing happens, the broadcast included.
     */
    public final void markFeedViewed() {
        Feed model = (Feed) FeedCache.getInstance().getFeeds().get(contentType);
        if (model != null) {
            FeedHelper.INSTANCE.markViewed(model);
            model.getAttributes().setIsViewed(true);
            FeedCache.getInstance().getFeeds().put(contentType, model);
            CustomTabBroadcastReceiver.notifyContentViewed(contentType, sourceUrl, channelId, feedTitle, source);

        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Nullable
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
