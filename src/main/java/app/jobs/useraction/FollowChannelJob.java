/*
 * Sends a follow or unfollow request for a channel as a queued job. onRun injects the transient
 * services and calls setContentChannelFollow with isFollow. Success posts an UpdateFeedEvent and
 * records analytics from channelInfo. Failure writes the opposite of isFollow into
 * ChannelRepository2 through setFollowing and updateFollowState. The success path never writes the
 * follow state itself.
 */
package app.jobs.useraction;

import logging.Logger;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.SingleContentChannelResponse;
import com.weldatra.advodroid.events.UpdateFeedEvent;

import api.ApiError;
import api.ApiErrorCallback;
import api2.ContentApiService;
import channel.ChannelRepository2;

import app.analytics.Analytics;
import app.events.AnalyticsEvent;

import com.birbit.android.jobqueue.Params;

import javax.inject.Inject;

import com.birbit.android.jobqueue.Job;
import job.JobConfig;

import org.greenrobot.eventbus.EventBus;

import util.StringUtils;

public class FollowChannelJob extends Job {
    @Inject public transient ContentApiService userActionService;
    @Inject public transient ChannelRepository2 channelRepository;

    public String channelId;
    public boolean isFollow;
    public String userId;
    public String sourceId;
    public AnalyticsEvent channelInfo;
    public boolean refreshFeed;


    public FollowChannelJob(String channelId, String userId, String sourceId, boolean isFollow, boolean refreshFeed, AnalyticsEvent attributes) {
        super(new Params(JobConfig.USER_ACTION_PRIORITY).k().j().h("follow_channel_action"));
        this.channelId = channelId;
        this.isFollow = isFollow;
        this.userId = userId;
        this.sourceId = sourceId;
        this.channelInfo = attributes;
        this.refreshFeed = refreshFeed;
    }

    public static void onFollowSuccess() {

    }

    @Override
    public void onRun() {
        WeldaTraApplication.entryPointFromApp().injectFollowChannelJob(this);
        // Success goes to onFollowResponse; failure goes to the callback below.
        userActionService.setContentChannelFollow(userId, sourceId, channelId, isFollow, (response) -> onFollowResponse(response),
                                new ApiErrorCallback() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // revert the local follow state after a failed request
                setFollowing(FollowChannelJob.this, !isFollowing(FollowChannelJob.this));
            }
        });
    }

    /**
     * setFollowing never changes isFollow, so after a failed follow request (isFollow true) the
     * repository holds false while this field still reads true.
     */
    public static boolean isFollowing(FollowChannelJob job) {
        return job.isFollow;
    }

    public static void setFollowing(FollowChannelJob job, boolean follow) {
        job.updateFollowState(follow);
    }

    /**
     * Posts UpdateFeedEvent(false, refreshFeed) first, then analytics. A channelInfo of type
     * "channel" goes through trackChannelFollow with isFollow, any other type goes through
     * trackEvent, and a null channelInfo skips analytics.
     */
    private void onFollowResponse(SingleContentChannelResponse response) {
        EventBus.getDefault().post(new UpdateFeedEvent(false, refreshFeed));
        if (channelInfo != null) {
            if (StringUtils.areEqual(channelInfo.getType(), "channel")) {
                Analytics.trackChannelFollow(channelInfo.getChannelId(), channelInfo.getChannelName(), isFollow,
                        channelInfo.getType(), channelInfo.getPosition(), channelInfo.getLocation());
            } else {
                Analytics.trackEvent(channelInfo);
            }
        }
    }

    /**
     * Completion runs the empty onFollowSuccess and errors go to Logger.error, so the caller
     * learns nothing of the outcome.
     */
    public final void updateFollowState(boolean follow) {
        channelRepository.updateFollowState(channelId, follow).subscribe(() -> onFollowSuccess(), Logger::error);
    }


}
