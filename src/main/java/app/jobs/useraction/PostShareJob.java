/*
 * Shares a feed item through ContentApiService and, on a non-empty engagement response, updates
 * local state and analytics. The constructor keeps the feed and the request only as JSON. q()
 * injects the services, reads the session and current user ids, rebuilds the feed field from
 * feedJson, and sends shareContent only when that parse yields a Feed. onShareResponse appends the
 * first engagement's channel to the feed's shared networks and saves it. It then refreshes an
 * existing FeedCache entry, notifies CustomTabBroadcastReceiver, posts a SHARE UpdateFeedItemEvent
 * and records the analytics event.
 */
package app.jobs.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.api.model.EngagementRequest;
import com.weldatra.advodroid.api.model.EngagementResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;
import com.weldatra.advodroid.events.UpdateFeedItemEvent;
import com.weldatra.advodroid.util.FeedCache;

import app.tracking.Analytics;

import i8.p_2;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import job.JobConfig;

import i8.n_2;

import app.analytics.AnalyticsEventTracker;
import app.injection.ProgramStatePreferences;
import app.feed.repository.FeedActions;

import api2.ContentApiService;

import api.ApiErrorCallback;

import json.JsonUtils;
import to.e_2;

public class PostShareJob extends i8.i_2 {

    @Inject
    public ContentApiService userActionService;

    @Inject
    public CacheManager cacheManager;

    @Inject
    public FeedActions feedsActionRepository;

    /**
     * Not set by the constructor. It stays null until q() parses feedJson, and onShareResponse,
     * addSharedNetwork and trackShare all dereference it.
     */
    public transient Feed feed;
    public String feedJson;
    public final String requestJson;
    public final String channelId;
    public final String position;
    public final String location;
    public final String profileId;

    public PostShareJob(
            final Feed feed,
            final EngagementRequest request,
            final String channelId,
            final String position,
            final String location,
            final String profileId
    )
    {
        super(new n_2(JobConfig.PRIORITY_USER_ACTION)
                .k()
                .j()
                .h("post_share_action")
        );
        // The feed parameter itself is not kept; only this JSON copy is.
        this.feedJson = JsonUtils.toJson(feed);
        this.requestJson = JsonUtils.toJson(request);
        this.channelId = channelId;
        this.position = position;
        this.location = location;
        this.profileId = profileId;
    }

    public final void trackShare(EngagementResponse response) {
        final AnalyticsEventTracker.Builder builder = AnalyticsEventTracker.builder();
        builder.put("content_id", feed.getId());
        builder.put("feed_item_id", feed.getFeedItemId());
        builder.put("featured", feed.isFeatured());
        // The channel id and name are added only when e_2.j accepts location against "channel".
        // The name is read from cacheManager.
        if (e_2.j(location, "channel")) {
            String channelName = cacheManager.getChannelName(channelId);
            builder.put("content_channel_id", channelId);
            builder.put("content_channel_name", channelName);
        }

        if(Analytics.shouldIncludeProfile(location, profileId)) {
            builder.put("profile_id", profileId);
        }

        builder.put("trackable_url", feed.getShortUrl());
        // Relies on onShareResponse having checked that at least one engagement exists. Only the
        // first engagement's channel is reported.
        builder.put("destination", response.getEngagements().get(0).getChannel());
        builder.put("location", location);
        // Position is left out when e_2.i matches it against "-1", the text of String.valueOf(-1).
        if(!e_2.i(position, String.valueOf(-1))) builder.put("position", position);
        builder.build().track("ADV:ShareButton:success");
    }

    public final void onShareResponse(EngagementResponse response) {
        // A null response, a null list or an empty list skips every step below, including the
        // analytics event.
        if(response != null && response.getEngagements() != null && response.getEngagements().size() > 0) {
            addSharedNetwork(response, feed);
            // The entry is replaced only when one already exists under the attribute id; a missing
            // entry is not created.
            if (FeedCache.getInstance()
                    .getFeeds().get(feed.getAttributes().getId()) != null) {
                FeedCache.getInstance()
                        .getFeeds().put(feed.getAttributes().getId(), feed);
            }

            // The argument order is feed attribute id, channelId, position, location, profileId.
            CustomTabBroadcastReceiver.notifyContentAction(feed.getAttributes().getId(), channelId, position, location, profileId);

            // The feed is serialized after addSharedNetwork, so the event carries the newly added
            // network.
            EventBus.getDefault().post(
                    new UpdateFeedItemEvent(
                            AppConstants.ContentEvent.SHARE,
                            JsonUtils.toJson(feed),
                            true
                    )
            );
            trackShare(response);
        }
    }

    /**
     * Adds to the list the feed returns and sets that same list back. It then saves the feed
     * through feedsActionRepository without observing the result.
     */
    public final void addSharedNetwork(EngagementResponse response, Feed feed) {
        List<String> shared = feed.getSharedToSocialNetworks();

        shared.add(response.getEngagements().get(0).getChannel());

        feed.setSharedToSocialNetworks(shared);

        feedsActionRepository.editFeed(feed).subscribe();
    }

    @Override
    public void q() {
        WeldaTraApplication.entryPointFromApp().inject(this);

        WeldaTraApplication.getInstance();
        String sessionId = ProgramStatePreferences.getSessionId();
        final String currentUserId = ProgramStatePreferences.getCurrentUserId();
        feed = JsonUtils.fromJson(feedJson, Feed.class);
        // When feedJson does not parse to a Feed, no request is sent and no callback runs.
        if (feed != null) {
            userActionService.shareContent(sessionId, feed.getId(), currentUserId, requestJson, this::onShareResponse, new ApiErrorCallback());
        }
    }

    @Override
    public void o() {
    }

    @Override
    public p_2 v(Throwable error, int runCount, int maxRunCount) {
        return null;
    }

    @Override
    public void p(int cancelReason, Throwable throwable) {
    }
}
