/*
 * Sends an add or remove "like" reaction for itemId in channelId on behalf of userId, choosing by
 * liked. The success callbacks are empty. The overridden onApiError passes the opposite of liked
 * to updateLike, which parses feedJson and calls likeFeed with contentId. So a failed addReaction
 * on a job built with liked = true writes false for that content. The liked field is never
 * reassigned, so getLiked keeps returning the constructor value. o() reports the action to
 * CustomTabBroadcastReceiver, and v() returns null.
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

import job.JobConfig;

import i8.n_2;

import json.JsonUtils;

public class LikeContentJob extends i8.i_2 {

    @Inject
    public transient ContentApiService userActionService;

    @Inject
    public transient FeedRepository feedRepository;

    public boolean liked;
    public String userId;
    public String itemId;
    public String channelId;
    /**
     * Taken from the constructor's id parameter. updateLike keys the repository write on this
     * value, not on itemId.
     */
    public String contentId;
    public String feedJson;
    /**
     * Stored as an int and turned into text only in o(); for example, 4 becomes "4".
     */
    public int position;
    public String trackingChannel;
    public String trackingLocation;
    public String url;

    public LikeContentJob(String userId, String itemId, String id, String channelId, boolean liked, String feedJson, int position, String trackingChannel, String trackingLocation, String url) {
        super(new n_2(JobConfig.PRIORITY_USER_ACTION)
                .k()
                .j()
                .h("content_like_action"));
        this.userId = userId;
        this.liked = liked;
        this.itemId = itemId;
        this.channelId = channelId;
        this.contentId = id;
        this.feedJson = feedJson;
        this.position = position;
        this.trackingChannel = trackingChannel;
        this.trackingLocation = trackingLocation;
        this.url = url;
    }

    public static boolean getLiked(final LikeContentJob job) {return job.liked;}

    /**
     * Only forwards to updateLike; the liked field keeps its value.
     */
    public static void setLiked(final LikeContentJob job, boolean like) {job.updateLike(like);}

    public final void updateLike(boolean like) {
        feedRepository.likeFeed(contentId, like,
                JsonUtils.fromJson(feedJson, Feed.class)
        ).subscribe();
    }

    @Override
    public void q() {
        // Must precede the service calls, since the constructor leaves both injected fields null.
        WeldaTraApplication.entryPointFromApp().injectLikeContentJob(this);
        if (liked) {
            userActionService.addReaction(itemId, channelId, userId, "like", new p_2.b_2<String>() {
                @Override
                public void a(String response) {

                }
            }, new ApiErrorCallback() {
                @Override
                public void onApiError(ApiError error) {
                    super.onApiError(error);
                    setLiked(LikeContentJob.this, !getLiked(LikeContentJob.this));
                }
            });
        } else {
            userActionService.removeReaction(itemId, channelId, userId, "like", new p_2.b_2<String>() {
                @Override
                public void a(String response) {

                }
            }, new ApiErrorCallback() {
                @Override
                public void onApiError(ApiError error) {
                    super.onApiError(error);
                    setLiked(LikeContentJob.this, !getLiked(LikeContentJob.this));
                }
            });
        }
    }

    @Override
    public void o() {
        // The argument order here is channelId, url, position text, trackingChannel,
        // trackingLocation.
        CustomTabBroadcastReceiver.notifyContentAction(channelId, url, String.valueOf(position), trackingChannel, trackingLocation);
    }

    @Override
    public i8.p_2 v(Throwable error, int runCount, int maxRunCount) {
        return null;
    }

    @Override
    public void p(int cancelReason, Throwable throwable) {
    }

}
