package useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.events.AssistantEvent;

import java.util.Locale;

import javax.inject.Inject;

import api.ApiErrorCallback;
import api2.AssistantService;
import app.jobs.Job;
import i8.n_2;
import job.JobConfig;

/**
 * Tells the assistant server what the user did with an item (opened, dismissed, done): either by
 * the item's id, as the item action named by the event type, or by the request the item carries.
 */
public class EventJob extends Job {
    public final String itemId;
    public final Request request;
    public final AssistantEvent.Type eventType;

    @Inject
    public transient AssistantService assistantService;

    public EventJob(String itemId, AssistantEvent.Type eventType) {
        this(itemId, null, eventType);
    }

    public EventJob(Request request, AssistantEvent.Type eventType) {
        this(null, request, eventType);
    }

    private EventJob(String itemId, Request request, AssistantEvent.Type eventType) {
        super(new n_2(JobConfig.PRIORITY_USER_ACTION).k().j().h("assistant_event"));
        this.itemId = itemId;
        this.request = request;
        this.eventType = eventType;
    }

    @Override
    public void q() {
        WeldaTraApplication.entryPointFromApp().injectEventJob(this);
        if (request != null) {
            assistantService.request(request.endpoint, response -> { }, new ApiErrorCallback(),
                    request.method, Object.class, null, null);
        } else if (itemId != null && eventType != null) {
            String action = eventType.name().toLowerCase(Locale.US);
            assistantService.request("items/" + itemId + "/actions/" + action, response -> { },
                    new ApiErrorCallback(), "POST", Object.class, null, null);
        }
    }
}
