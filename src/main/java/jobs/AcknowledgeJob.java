package jobs;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.AssistantEvent;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import api.ApiError;
import api.ApiErrorCallback;
import api2.AssistantService;
import app.feed.repository.FeedActions;
import job.Job;
import job.JobConfig;
import json.JsonUtils;
import queue.RequestBuilder2;

/**
 * Queued job that sends a feed item's acknowledgement request (its endpoint and HTTP method),
 * hands the item the server answers with to the feed repository, which updates the stored copies
 * of the post, and then tells the screens, through an AssistantEvent of the given type, whether it
 * went through (true) or failed (false).
 */
public class AcknowledgeJob extends Job {

    @Inject
    public transient AssistantService assistantService;

    @Inject
    public transient FeedActions feedActions;

    public final String endpoint;
    public final String method;
    public final AssistantEvent.Type eventType;
    public final Feed feed;

    public AcknowledgeJob(String endpoint, String method, AssistantEvent.Type eventType, Feed feed) {
        super(new RequestBuilder2(JobConfig.USER_ACTION_PRIORITY).requireNetwork().persist().groupBy("acknowledge_action"));
        this.endpoint = endpoint;
        this.method = method;
        this.eventType = eventType;
        this.feed = feed;
    }

    @Override
    public void onRun() {
        WeldaTraApplication.entryPointFromApp().injectAcknowledgeJob(this);
        assistantService.request(endpoint, response -> {
            feedActions.acknowledgeFeed(JsonUtils.fromJson(response, Feed.class)).subscribe(() -> post(true), error -> post(false));
        }, new ApiErrorCallback() {
            @Override
            public void onError(ApiError error) {
                post(false);
            }
        }, method, String.class, null, null);
    }

    private void post(boolean acknowledged) {
        EventBus.getDefault().post(new AssistantEvent<>(eventType, acknowledged));
    }
}
