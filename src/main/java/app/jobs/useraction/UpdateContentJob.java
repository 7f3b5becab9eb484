/*
 * Sends an edit of existing content and blocks q() until the whole flow ends. q() creates a
 * one-count latch and injects the services. For a draft or archived status it first sends the
 * status request through publishContent, then submitByType; other statuses go straight to
 * submitByType. After submission, a non-published status saves the returned feed and shows a
 * toast. A published status calls publishContent, re-fetches the feed, shows the toast and saves
 * that copy. Each end of the flow, success or error, counts the latch down. Failures post a
 * SnackBarEvent whose action queues a new job for the same request.
 */
package app.jobs.useraction;

import android.widget.Toast;

import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.SnackBarEvent;
import com.weldatra.advodroid.events.UpdateFeedItemEvent;
import com.weldatra.advodroid.util.FeedCache;
import com.weldatra.dig.android.googleplay.R;

import api.ApiError;
import api.ApiErrorCallback;

import api2.ContentApi2;

import app.config.di.ConfigurationReader;
import app.feed.repository.FeedActions;
import app.feed.repository.FeedRepository;
import app.feed2.FeedHelper;
import app.injection.ProgramStatePreferences;

import com.android.volley.NetworkResponse;
import e8.u_2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import jobs.ApiJobManagerHandler;
import app.jobs.Job;
import job.JobConfig;

import i8.n_2;

import app.submit.SubmitContentModel;
import submit.SubmitContentViewModel;

import app.ui.login2.ToastHelper;
import bp.a_2;
import to.e_2;
import json.JsonUtils;

public class UpdateContentJob extends Job {
    @Inject
    public transient ContentApi2 submitContentService;

    @Inject
    public transient FeedRepository feedRepository;

    @Inject
    public transient ApiJobManagerHandler apiJobManagerHandler;

    @Inject
    public transient ConfigurationReader configurationReader;

    @Inject
    public transient FeedActions feedsActionRepository;

    /**
     * Created anew at the start of each q(). Its single count is released by whichever branch ends
     * the flow, and extra countDown calls on a latch already at zero have no effect.
     */
    public transient CountDownLatch latch;

    public SubmitContentModel contentRequest;
    /**
     * Read from resources when the job object is built, including each job made by resubmit.
     * onFeedSubmitted overwrites it for published, draft and archived statuses, so any other
     * status shows this default text.
     */
    public String message = WeldaTraApplication.getInstance().getString(R.string.post_update_success);

    public UpdateContentJob(final SubmitContentModel contentRequest) {
        super(new n_2(JobConfig.PRIORITY_USER_ACTION).k().j().h("update_content_action"));
        this.contentRequest = contentRequest;
    }

    public UpdateContentJob(final SubmitContentViewModel contentRequest) {
        super(new n_2(JobConfig.PRIORITY_USER_ACTION).k().j().h("update_content_action"));
        // The view model is converted here, so contentRequest always holds a SubmitContentModel.
        this.contentRequest = new SubmitContentModel(contentRequest);
    }

    @Override
    public void q() {
        latch = new CountDownLatch(1);
        WeldaTraApplication.entryPointFromApp().injectUpdateContentJob(this);

        // e_2.i is checked against "draft" and "archived". For these statuses the status request
        // is sent before the content itself is submitted.
        if (e_2.i(contentRequest.status, "draft")
                || e_2.i(contentRequest.status, "archived"))
            submitContentService.publishContent(
                    contentRequest.contentId,
                    contentRequest.buildStatusRequest(),
                    configurationReader,
                    this::onDraftStatusFound,
                    new ApiErrorCallback() {
                        @Override
                        public void onError(final ApiError error) {
                            super.onError(error);
                            EventBus.getDefault().post(getFailureEventOf(UpdateContentJob.this));
                            getLatchOf(UpdateContentJob.this).countDown();
                        }
                    }
            );
        else
            checkPostState();

        try {
            // Blocks the calling thread until the first countDown. An interrupt only prints the
            // trace and lets q() return.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void onDraftStatusFound(NetworkResponse status) {
        checkPostState();
    }

    public final void checkPostState() {
        submitContentService.submitByType(
                configurationReader, contentRequest,
                Feed.class,
                this::onFeedSubmitted,
                new ApiErrorCallback() {
                    @Override
                    public void onError(final ApiError error) {
                        super.onError(error);
                        EventBus.getDefault().post(getFailureEventOf(UpdateContentJob.this));
                        getLatchOf(UpdateContentJob.this).countDown();
                    }
                }
        );
    }

    private void onFeedSubmitted(Feed feed) {
        // Traced cases: "draft" with a feed saves it, and the save releases the latch. "draft"
        // with a null feed releases the latch right here. "published" releases nothing here and
        // leaves the release to the publish chain.
        if (feed != null && !e_2.i(contentRequest.status, "published")) {
            saveFeedItem(feed);
        } else if (!e_2.i(contentRequest.status, "published")) {
            latch.countDown();
        }

        // Runs for every submitted result, before the branch on published.
        ProgramStatePreferences.refreshInteractionsCount();

        if (e_2.i(contentRequest.status, "published")) {
            message = "Post has been published";

            // The submitted feed is not saved on this path; loadFeed re-fetches the content and
            // saves that copy instead.
            publishPost();
        } else {
            if (e_2.i(contentRequest.status, "draft"))
                message = "Post saved as Draft";
            else if (e_2.i(contentRequest.status, "archived"))
                message = "Post archived";

            // Shown right after the submit. The save started by saveFeedItem may still be running
            // on the io scheduler.
            ToastHelper.showText(c(), message, Toast.LENGTH_LONG);
        }
    }

    public final void publishPost() {
        // Publish post
        submitContentService.publishContent(
                contentRequest.contentId,
                contentRequest.buildStatusRequest(),
                configurationReader,
                this::onPublishStatusFound,
                new ApiErrorCallback() {
                    @Override
                    public void onError(final ApiError error) {
                        super.onError(error);
                        EventBus.getDefault().post(getFailureEventOf(UpdateContentJob.this));
                        getLatchOf(UpdateContentJob.this).countDown();
                    }
                }
        );
    }

    private void onPublishStatusFound(NetworkResponse status) {
        loadFeed();
    }

    public final void loadFeed() {
        // Runs the fetch on the io scheduler. Success shows the toast and saves; failure posts the
        // snackbar and releases the latch.
        feedRepository.fetchFeed(contentRequest.contentId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        assetData -> showSuccessAndSave(assetData),
                        error -> onRequestFailed(error)
                );
    }

    /**
     * Static accessors let the anonymous error callbacks reach this job's failure event and latch.
     */
    public static SnackBarEvent getFailureEventOf(final UpdateContentJob job) {return job.buildFailureEvent();}

    public final SnackBarEvent buildFailureEvent() {
        // Pairs the failure text and colors with a retry label whose action is resubmit.
        return new SnackBarEvent(
                R.string.post_update_failure,
                R.color.post_submission_failure,
                R.color.feed_bg_color,
                R.string.retry,
                -2,
                this::resubmit
        );
    }

    private void onRequestFailed(Throwable throwable) {
        a_2.c("Request failed with %s", throwable.getLocalizedMessage());
        EventBus.getDefault().post(buildFailureEvent());
        latch.countDown();
    }
    public static CountDownLatch getLatchOf(final UpdateContentJob job) {return job.latch;}

    private void resubmit() {
        // Queues a new job instead of rerunning this one, so the retry gets its own latch and
        // message.
        apiJobManagerHandler.getJobManager().b(new UpdateContentJob(contentRequest));
    }

    private void showSuccessAndSave(Feed feed) {
        ToastHelper.showText(c(), message, Toast.LENGTH_LONG);
        saveFeedItem(feed);
    }

    public final void saveFeedItem(Feed feed) {
        // Each outcome releases the latch: the editFeed completion calls releaseLatch, and an
        // error in either the Single or editFeed goes to onSaveFailed.
        Single
                .<Feed>create(it -> submitFeedItem(feed, it))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        assetData -> feedsActionRepository
                                .editFeed(assetData).subscribe(()-> releaseLatch(), this::onSaveFailed),
                        this::onSaveFailed
                );
    }

    /**
     * Prepares the feed, then copies its attributes into the cached entry for contentId when one
     * exists, or uses the feed itself otherwise; no new cache entry is added. The EDIT event
     * carries the cached object's JSON, while the emitter passes on the prepared feed, which
     * editFeed then stores.
     */
    private void submitFeedItem(Feed feed, SingleEmitter<Feed> e) {
        String currentUserId = ProgramStatePreferences.getCurrentUserId();
        feed.initializeFeedItem();
        FeedHelper.initFeed(feed, false, null, null, currentUserId);

        Feed cached = FeedCache.getInstance()
                .getFeeds().get(contentRequest.contentId);

        if (cached != null) {
            cached.setAttributes(feed.getAttributes());
        }
        else {
            cached = feed;
        }

        EventBus.getDefault().post(
                new UpdateFeedItemEvent(
                        AppConstants.ContentEvent.EDIT,
                        JsonUtils.toJson(cached),
                        true
                )
        );

        e.onSuccess(feed);
    }

    private void releaseLatch(){
        latch.countDown();
    }

    private void onSaveFailed(Throwable throwable) {
        a_2.d(throwable);
        latch.countDown();
    }
}
