/*
 * Submits a content model to the server as a persisted job that waits for network and is grouped
 * under "submit_content_action", then reports the outcome over EventBus. The model comes from a
 * view model or is passed in directly. The service fields are transient and stay null until onRun
 * asks the application entry point to inject this job. On success the cached file is removed if it
 * lies under the cache directory, a success event is logged and a SubmitContentEvent with a result
 * message is posted. On error a failure event is logged and a FAILURE event is posted.
 */
package app.jobs.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.dig.android.googleplay.R;

import api.ApiErrorCallback;

import api2.ContentApi2;

import app.analytics.AnalyticsEventTracker;
import app.config.di.ConfigurationReader;

import app.submit.SubmitContentModel;
import submit.SubmitContentViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import job.Job;
import job.JobConfig;

import queue.RequestBuilder2;

import api.ApiError;
import com.android.volley.NetworkResponse;

import org.greenrobot.eventbus.EventBus;

import text.StringUtils;

/**
 * This Job class is responsible to make an api request to submit the content
 */
public class SubmitContentJob extends Job {

    /**
     * Marked transient, so Java serialization of the job leaves it out; onRun injects it again
     * before it is used.
     */
    @Inject
    public transient ContentApi2 mSubmitContentService;
    @Inject
    public transient CacheManager mCacheManager;
    @Inject
    public transient ConfigurationReader mConfigurationReader;

    /**
     * The submission payload; unlike the injected fields it is not transient, so it is the state
     * that goes with the job.
     */
    public SubmitContentModel submitContentModel;
    /**
     * Being transient it is null after deserialization, and deleteCachedFile treats null as
     * nothing to delete.
     */
    public transient File cachedFile;

    public SubmitContentJob(SubmitContentViewModel submitContentViewModel) {
        // Both constructors use the same request settings, so jobs made either way persist, wait
        // for network and share one group.
        super(new RequestBuilder2(JobConfig.PRIORITY)
                .persist().requireNetwork().groupBy("submit_content_action"));
        submitContentModel = new SubmitContentModel(submitContentViewModel);
    }

    public SubmitContentJob(SubmitContentModel submitContentModel) {
        super(new RequestBuilder2(JobConfig.PRIORITY).persist().requireNetwork().groupBy("submit_content_action"));
        this.submitContentModel = submitContentModel;
    }

    @Override
    public void onRun() {
        // Injection has to run before the next line; the service, cache manager and configuration
        // reader are null until this call sets them.
        WeldaTraApplication.entryPointFromApp().injectSubmitContentJob(this);
        // Success goes to onSubmitSuccess; errors first get the base callback's handling and then
        // postFailure.
        mSubmitContentService.submitContent(mConfigurationReader, submitContentModel, this::onSubmitSuccess,
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        postFailure();
                    }
                });
    }

    /**
     * The cached file is deleted before the event is posted, so listeners see the success only
     * after cleanup.
     */
    private void onSubmitSuccess(NetworkResponse submitResult) {
        deleteCachedFile();
        logEvent("ADV:Submit:success");
        EventBus.getDefault().post(new SubmitContentEvent(submitContentModel, SubmitContentEvent.Status.SUCCESS, buildResultMessage(submitContentModel.contentStage)));
    }

    /**
     * The draft stage gives the drafts string; any other stage looks up each channel id in the
     * cache and joins the names with a comma and newline, e.g. ids named News and Sports give
     * "News,\nSports" inside the completion template.
     */
    public final String buildResultMessage(String contentStage) {
        String successMessage;
        if (StringUtils.equals(submitContentModel.contentStage, "draft")) {
            successMessage = getContext().getString(R.string.drafts);
        } else {
            List<String> channelNames = new ArrayList();
            for (int i = 0; i < submitContentModel.channelIds.size(); i++) {
                channelNames.add(mCacheManager.getChannelName(submitContentModel.channelIds.get(i)));
            }
            successMessage = String.format(getContext().getString(R.string.uploading_completed_message), StringUtils.join(channelNames, ",\n"));
        }
        return successMessage;
    }

    public final void deleteCachedFile() {
        // only a file inside the cache directory is deleted
        if (cachedFile != null && cachedFile.exists()) {
            // Deletion is limited to files whose path contains the cache directory path; the check
            // is a substring test.
            String cacheDir = com.weldatra.advodroid.util.CacheDirectories.getCachePath(getContext());
            if (StringUtils.contains(cachedFile.getPath(), cacheDir)) {
                cachedFile.delete();
            }
        }
    }

    /**
     * The failure event carries the model but no message.
     */
    public final void postFailure() {
        logEvent("ADV:Submit:error");
        EventBus.getDefault().post(new SubmitContentEvent(submitContentModel, SubmitContentEvent.Status.FAILURE));
    }

    public final void logEvent(String name) {
        AnalyticsEventTracker.trackEvent(name);
    }
}
