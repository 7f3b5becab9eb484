/*
 * Submits a user's answer and reports failures on the EventBus. onRun injects the services, then
 * picks the endpoint from submitSource: "submit_onboarding" goes to AuthApi.authorizeOnboarding
 * and anything else goes to ContentApiService.submitResponse. Both calls send userId and answerId,
 * while questionId is only used locally. Success posts an UpdateFeedEvent; the onboarding path
 * first removes the question from FeedRepository. Each failure becomes a SubmitAnswerEvent with
 * the FAILURE outcome, carrying a message and, for onboarding errors, a map from field name to
 * message.
 */
package app.jobs.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.events.SubmitAnswerEvent;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import com.weldatra.dig.android.googleplay.R;

import api.ApiError;
import api.ApiErrorCallback;
import api2.AuthApi;
import api2.ContentApiService;
import app.feed.repository.FeedRepository;

import com.android.volley.Response;
import com.birbit.android.jobqueue.Params;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import jobs.UserActionJob;
import job.JobConfig;

import org.greenrobot.eventbus.EventBus;

import util.StringUtils;

public class SubmitAnswerJob extends UserActionJob {

    @Inject public transient ContentApiService userActionService;
    @Inject public transient AuthApi authenticationService;
    @Inject public transient FeedRepository feedRepository;

    public String userId;
    public String questionId;
    public String answerId;
    public String submitSource;

    public SubmitAnswerJob(String userId, String questionId, String answerId, String submitSource) {
        // Unlike the other jobs in this package, the Params get only the h call.
        super(new Params(JobConfig.USER_ACTION_PRIORITY).h("submit_answer_action"));
        this.userId = userId;
        this.questionId = questionId;
        this.answerId = answerId;
        this.submitSource = submitSource;
    }

    @Override
    public void onRun() {
        WeldaTraApplication.entryPointFromApp().inject(this);

        // Any other submitSource takes the submitResponse branch below.
        if(StringUtils.equals("submit_onboarding", submitSource)) {
            authenticationService.authorizeOnboarding(userId, answerId,
                    success -> onSubmitSuccess(success),
                    new ApiErrorCallback() {
                        // A not-found reply also refreshes the feed before the failure event,
                        // through postNotFoundFailureEvent.
                        @Override
                        public void onNotFound(ApiError error) {
                            postNotFoundFailure(SubmitAnswerJob.this);
                        }

                        @Override
                        public void onNetworkError(ApiError error) {
                            postFailure(SubmitAnswerJob.this, getApplicationContext().getString(R.string.network_offline), null);
                        }

                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                            String errorMessage;
                            Map<String, String> errorMap = new HashMap<>();

                            // Only the first error entry is read. Each of its fields maps its name
                            // to the field's message, or to the entry's own message when the
                            // field's is empty. For example, entry message "Invalid" with fields
                            // answer ("") and code ("Too long") gives {answer=Invalid, code=Too
                            // long}.
                            if(error.hasErrors()) {
                                for(ApiError.ApiErrorField errorField : error.getErrors().get(0).getFields()) {
                                    String value = StringUtils.isNotEmpty(errorField.getMessage()) ?
                                            errorField.getMessage() : error.getErrors().get(0).getMessage();
                                    errorMap.put(errorField.getName(), value);
                                }
                            }
                            // With errors present, the message is empty and the map carries the
                            // detail; with none, the generic 404 text is sent with an empty, not
                            // null, map.
                            errorMessage = error.hasErrors() ? "" : getApplicationContext().getString(R.string.api_404_error);
                            postFailure(SubmitAnswerJob.this, errorMessage, errorMap);
                        }
                    });
        } else {
            Response.Listener<String> successListener = submitOsplashSuccess -> onQuestionSuccess(submitOsplashSuccess);
            ApiErrorCallback errorCallback = new ApiErrorCallback() {
                @Override
                public void onNotFound(ApiError error) {
                    postNotFoundFailure(SubmitAnswerJob.this);
                }

                @Override
                public void onNetworkError(ApiError error) {
                    postFailure(SubmitAnswerJob.this, getApplicationContext().getString(R.string.network_offline), null);
                }

                @Override
                public void onError(ApiError error) {
                    super.onError(error);

                    // Here the first error's own message is the event text, and no field map is
                    // built.
                    String errorMessage = error.hasErrors() ? error.getErrors().get(0).getMessage()
                            : getApplicationContext().getString(R.string.api_404_error);
                    postFailure(SubmitAnswerJob.this, errorMessage, null);
                }
            };
            userActionService.submitResponse(userId, answerId, successListener::onResponse, errorCallback);
        }
    }

    /**
     * Removes the answered question from FeedRepository before posting the refresh.
     */
    private void onSubmitSuccess(String submitSuccess) {
        feedRepository.removeFeed(questionId);
        postFeedRefresh();
    }

    private void onQuestionSuccess(String result) {
        postFeedRefresh();
    }

    /**
     * Static forwarders let the anonymous callbacks reach the instance methods through
     * SubmitAnswerJob.this.
     */
    public static void postFailure(SubmitAnswerJob job, String errorMessage, Map<String, String> errorMap) {
        job.postFailureEvent(errorMessage, errorMap);
    }

    public static void postNotFoundFailure(SubmitAnswerJob job) {
        job.postNotFoundFailureEvent();
    }

    public final void postFailureEvent(String errorMessage, Map<String, String> errorMap) {
        EventBus.getDefault().post(new SubmitAnswerEvent(questionId,
                AppConstants.Outcome.FAILURE, submitSource,
                errorMessage, errorMap));
    }

    public final void postNotFoundFailureEvent() {
        postFeedRefresh();
        postFailureEvent(getApplicationContext().getString(R.string.api_404_error), null);
    }

    /**
     * Always posts UpdateFeedEvent(true, true), whatever the branch or outcome.
     */
    public final void postFeedRefresh() {
        EventBus.getDefault().post(new UpdateFeedEvent(true, true));
    }

}
