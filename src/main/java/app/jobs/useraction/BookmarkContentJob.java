/*
 * Sends an add or remove "bookmark" reaction for itemId in channelId on behalf of userId, choosing
 * by bookmarked. The success callbacks do nothing. Only onApiError is overridden: it passes the
 * opposite of bookmarked to updateBookmark, which parses feedJson into a Feed and calls
 * bookmarkFeed with feedId. For example, a job built with bookmarked = true whose addReaction
 * fails writes false for feedId. The field itself never changes, so getBookmarked returns the
 * constructor value throughout. o() forwards the tracking fields to CustomTabBroadcastReceiver.
 */
package app.jobs.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;

import e8.p_2;

import api.ApiErrorCallback;
import api.ApiError;

import api2.ContentApiService;

import app.feed.repository.FeedRepository;

import javax.inject.Inject;

import app.jobs.Job;
import job.JobConfig;

import i8.n_2;

import json.JsonUtils;

public class BookmarkContentJob extends Job {

    @Inject
    public transient ContentApiService userActionService;

    @Inject
    public transient FeedRepository feedRepository;

    public boolean bookmarked;
    public String userId;
    public String itemId;
    public String channelId;
    public String feedId;
    public String feedJson;
    public String trackingChannel;
    public String trackingLocation;
    public String position;
    public String url;

    /**
     * In the argument list feedId comes before channelId, while the reaction calls use itemId and
     * channelId.
     */
    public BookmarkContentJob(String userId, String itemId, String feedId, String channelId, boolean bookmarked, String feedJson, String trackingChannel, String trackingLocation, String position, String url) {
        super(new n_2(JobConfig.PRIORITY_USER_ACTION)
                .k()
                .j()
                .h("content_bookmark_action"));
        this.userId = userId;
        this.bookmarked = bookmarked;
        this.itemId = itemId;
        this.feedId = feedId;
        this.channelId = channelId;
        this.feedJson = feedJson;
        this.trackingChannel = trackingChannel;
        this.trackingLocation = trackingLocation;
        this.position = position;
        this.url = url;
    }

    public static boolean getBookmarked(final BookmarkContentJob job) {return job.bookmarked;}
    /**
     * Does not assign the field; it only forwards the value to updateBookmark.
     */
    public static void setBookmarked(final BookmarkContentJob job, boolean b) {job.updateBookmark(b);}

    public final void updateBookmark(boolean bookmark) {
        // feedJson is parsed on every call, and the returned stream is subscribed without
        // handlers.
        feedRepository.bookmarkFeed(feedId, bookmark,
                JsonUtils.fromJson(feedJson, Feed.class)
        ).subscribe();
    }

    @Override
    public void q() {
        // Must run before the service calls, because the constructor leaves both injected fields
        // null.
        WeldaTraApplication.entryPointFromApp().injectBookmarkContentJob(this);
        if (bookmarked) {
            userActionService.addReaction(itemId, channelId, userId, "bookmark", new p_2.b_2<String>() {
                @Override
                public void a(String response) {

                }
            }, new ApiErrorCallback() {
                @Override
                public void onApiError(ApiError error) {
                    super.onApiError(error);
                    setBookmarked(BookmarkContentJob.this, !getBookmarked(BookmarkContentJob.this));
                }
            });
        } else {
            userActionService.removeReaction(itemId, channelId, userId, "bookmark", new p_2.b_2<String>() {
                @Override
                public void a(String response) {

                }
            }, new ApiErrorCallback() {
                @Override
                public void onApiError(ApiError error) {
                    super.onApiError(error);
                    setBookmarked(BookmarkContentJob.this, !getBookmarked(BookmarkContentJob.this));
                }
            });
        }
    }

    @Override
    public void o() {
        // The argument order is channelId, url, trackingChannel, trackingLocation, position.
        CustomTabBroadcastReceiver.notifyContentAction(channelId, url, trackingChannel, trackingLocation, position);
    }
}
