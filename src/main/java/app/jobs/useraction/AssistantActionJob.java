/*
 * Sends one request to the stored url through AssistantService and reacts to the outcome. q()
 * picks the response type from singleItem. An item response is flagged for in-place binding, saved
 * to the repository under channelId and followed by clearCache. A list response runs clearCache
 * and the a_2 call. Both error callbacks switch the rating section's loading state off when a
 * viewHolder was given, and show the poll-error toast unless the error is an m_2.
 */
package app.jobs.useraction;

import bp.a_2;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantItemResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.dig.android.googleplay.R;

import app.assistant.ui.RatingSection;

import e8.m_2;
import e8.u_2;

import api.ApiErrorCallback;

import api2.AssistantService;

import app.analytics.AnalyticsEventTracker;

import assistant.AssistantRepository;

import i8.p_2;

import java.util.Map;

import javax.inject.Inject;

import job.JobConfig;

import i8.n_2;

import app.ui.login2.ToastHelper;
import to.e_2;

public class AssistantActionJob extends i8.i_2 {

    @Inject
    public transient AssistantService assistantService;

    @Inject
    public transient AssistantRepository assistantRepository;

    public String url;
    public String requestTag;
    /**
     * Passed unchanged to every request. No constructor assigns it, so it stays null unless a
     * caller sets it before q() runs.
     */
    public Map<String, String> params;
    public String pollKey;
    /**
     * When e_2.r accepts this value, clearCache hands it to AnalyticsEventTracker.trackEvent. The
     * three-argument constructor leaves it null.
     */
    public String cacheKey;
    /**
     * Chooses between the item and the list request path in q(). Only the seven-argument
     * constructor can set it to true.
     */
    public boolean singleItem = false;
    /**
     * Read only in the error callbacks, to turn loading off. It is null-checked because only the
     * seven-argument constructor sets it.
     */
    public RatingSection viewHolder;
    public String channelId;

    public AssistantActionJob(String url, String requestTag, String channelId) {
        // The job configuration built from the user-action priority and the "button_action" text
        // is handed to the superclass.
        super(new n_2(JobConfig.PRIORITY_USER_ACTION).h("button_action"));
        this.url = url;
        this.requestTag = requestTag;
        this.channelId = channelId;
    }

    public AssistantActionJob(String url, String requestTag, String cacheKey, String channelId) {
        this(url, requestTag, channelId);
        this.cacheKey = cacheKey;
    }

    public AssistantActionJob(String url, String requestTag, String pollKey, boolean singleItem, RatingSection viewHolder, String cacheKey, String channelId) {
        this(url, requestTag, cacheKey, channelId);
        this.pollKey = pollKey;
        this.singleItem = singleItem;
        this.viewHolder = viewHolder;
    }

    private void onItemSuccess(AssistantItemResponse response) {
        a_2.a("request success");
        // Set before saving, so the stored message carries the in-place update flag.
        response.data.subject.updateViewBinderInPlace = true;
        // Subscribed without handlers, so the result of the save is not observed here.
        assistantRepository.saveMessageAsync(response.data, channelId).subscribe();
        clearCache();
    }

    private void onListSuccess(AssistantListResponse response) {
        clearCache();
        a_2.a("request success");
    }

    public final void clearCache() {
        if (e_2.r(cacheKey)) {
            AnalyticsEventTracker.trackEvent(cacheKey);
        }
    }

    @Override
    public void q() {
        if (singleItem) {
            // Injection must come before the request, since no constructor sets assistantService
            // or assistantRepository.
            WeldaTraApplication.entryPointFromApp().injectAssistantActionJob(this);
            assistantService.request(url, this::onItemSuccess, new ApiErrorCallback() {
                @Override
                public void onError(u_2 error) {
                    super.onError(error);
                    if (viewHolder != null) {
                        viewHolder.viewModel.setLoading(false);
                    }
                    if(!(error instanceof m_2))
                        ToastHelper.showResource(R.string.error_poll_result);

                    a_2.a("request error %s", error.getMessage());
                }
            }, requestTag, AssistantItemResponse.class, params, pollKey);
        } else {
            WeldaTraApplication.entryPointFromApp().injectAssistantActionJob(this);
            assistantService.request(url, this::onListSuccess, new ApiErrorCallback() {
                @Override
                public void onError(u_2 error) {
                    super.onError(error);
                    if (viewHolder != null) {
                        viewHolder.viewModel.setLoading(false);
                    }
                    // In the list path an m_2 error runs clearCache instead of showing the toast.
                    // The item path's handler never calls clearCache on error.
                    if(!(error instanceof m_2))
                        ToastHelper.showResource(R.string.error_poll_result);
                    else
                        clearCache();

                    a_2.a("request error %s", error.getMessage());
                }
            }, requestTag, AssistantListResponse.class, params, pollKey);
        }
    }

    @Override
    public void o() {
    }

    @Override
    public p_2 v(Throwable error, int runCount, int maxRunCount) {
        // Returns null for every error and run count.
        return null;
    }

    @Override
    public void p(int cancelReason, Throwable throwable) {
    }
}
