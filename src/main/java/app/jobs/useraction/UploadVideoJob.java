/*
 * Uploads a video and then submits its link, as a persisted job tagged with its job id, reporting
 * each stage over EventBus and saving progress through the job repository. onRun injects
 * dependencies, saves a new job model or restores a resumed one, then either submits at once when
 * an upload URL is already known, or fetches an upload URL, compresses the file when it is at or
 * above a size threshold, uploads it and submits the link. These network steps finish in
 * callbacks, so onRun blocks on a one-count latch that the success and error callbacks count down.
 * Cancelling cancels the open requests and deletes the original and compressed files.
 */
package app.jobs.useraction;

import android.media.MediaMetadataRetriever;

import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.VideoUploadUrlResponse;
import com.weldatra.advodroid.api.model.channels.ContentChannel;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.model.UploadContentJobModel;
import com.weldatra.advodroid.submitcontent.ContentType;
import com.weldatra.advodroid.util.AssetFileReader;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import api.ApiCall;
import api.ApiError;
import api.ApiErrorCallback;

import api2.ContentApi;
import api2.ContentApi2;

import app.analytics.AnalyticsEventTracker;
import app.cache.ChannelManager;
import app.config.di.ConfigurationReader;
import app.injection.ProgramStatePreferences;

import compression.CompressionListener;
import compression.VideoCompressor;

import app.submit.SubmitContentModel;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import job.Job;
import job.JobConfig;

import queue.RequestBuilder2;

import logging.Logger;

import api.ApiError;
import com.android.volley.Request;
import com.android.volley.NetworkResponse;

import org.greenrobot.eventbus.EventBus;

import profile.JobRepository;

import strategy.VideoStrategy;

import text.StringUtils;

public class UploadVideoJob extends Job implements UploadJob {

    /**
     * Transient like the other injected fields, so they are null until onRun injects this job.
     */
    @Inject
    public transient ContentApi2 mSubmitContentService;

    @Inject
    public transient ContentApi mContentService;

    @Inject
    public transient CacheManager mCacheManager;

    @Inject
    public transient JobRepository mJobRepository;

    @Inject
    public transient ChannelManager channelManager;

    @Inject
    public transient ConfigurationReader configurationReader;

    /**
     * Kept so onCancel can cancel the upload request that is in flight.
     */
    public Request<?> uploadHandle;

    /**
     * Kept so onCancel can cancel the submit call; it is set to null once cancelled.
     */
    public ApiCall submitHandle;

    public SubmitContentModel submitContentModel;

    //the video url of job.
    public String videoPath;

    //the compressed video url of job
    public String compressedPath;

    //the id of thits job
    public String jobId;

    //the url the video is uploaded to
    public String uploadUrl;

    //the video file, it is in the path videoPath
    //convenient to get the size of etc.
    public File videoFile;

    //the latch used to wait for the network request aciton in one job
    public CountDownLatch latch;

    //whether is restore job
    //true: resume a job
    //false : a new job
    public boolean isResume;

    /**
     * Passed into the model of the success event; this class never assigns it.
     */
    public String submitId;

    /**
     * The video path is the first media URI, so mediaUris must hold at least one entry.
     */
    public UploadVideoJob(SubmitContentModel submitContentModel, String uploadUrl, String jobId, boolean isRestore) {
        this(uploadUrl, jobId, isRestore);
        this.submitContentModel = submitContentModel;
        videoPath = AssetFileReader.getPath(submitContentModel.mediaUris.get(0));

    }

    /**
     * Persisted and tagged with the job id; unlike SubmitContentJob it sets no network
     * requirement. This constructor leaves submitContentModel null, which onRun fills from the
     * repository when resuming.
     */
    public UploadVideoJob(String uploadUrl, String jobId, boolean isRestore) {
        super(new jobqueue.JobParams(JobConfig.PRIORITY)
                .persist()
                .addTags(jobId));
        this.uploadUrl = uploadUrl;
        this.jobId = jobId;
        isResume = isRestore;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        if (uploadHandle != null) {
            uploadHandle.cancel();
        }

        if (submitHandle != null) {
            submitHandle.cancel();
            submitHandle = null;
        }
        clearTempFiles();
        Logger.debug("Job %s canceled", jobId);
    }

    @Override
    public void onRun() {
        WeldaTraApplication.entryPointFromApp().injectUploadVideoJob(this);

        // A new job saves its model first, so a later resume can read it back by job id.
        if (!isResume) {
            UploadContentJobModel model = new UploadContentJobModel(submitContentModel, uploadUrl, videoPath, jobId, ContentType.VIDEO.getLabel());
            saveJobModel(model);
        } else if (submitContentModel == null) {
            //if it is resumed job and submitContentModel is null
            //get the submitContentModel from db
            UploadContentJobModel model = mJobRepository.getJob(jobId).blockingGet();
            if (model == null) return;
            SubmitContentModel submitContentModel1 = model.submitContentModel;
            if (submitContentModel1 == null) {
                //if can't get it , clear the video path and do nothing.
                mJobRepository.updateFilePath(jobId, "").subscribe();
                return;
            }
            submitContentModel = submitContentModel1;
            videoPath = AssetFileReader.getPath(submitContentModel.mediaUris.get(0));
            if (StringUtils.equals(model.linkUri, uploadUrl)) {
                model.linkUri = uploadUrl;
                saveJobModel(model);
            }
        }

        //if already have uploaded, submit video
        if (!StringUtils.isEmpty(uploadUrl)) {
            // A known upload URL means the file is already uploaded, so only the submit step runs;
            // the latch is made first because the submit callbacks count it down.
            latch = new CountDownLatch(1);
            submitVideo();
            return;
        }

        videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            // A missing video file sets the stored path to null and ends the run before any
            // request.
            mJobRepository.updateFilePath(jobId, null).subscribe();
            return;
        }
        // The latch must exist before any request starts, since every callback that ends the job
        // counts it down.
        latch = new CountDownLatch(1);
        if (StringUtils.isEmpty(uploadUrl)) {
            //fetch the url for upload
            postUploadingEvent(AppConstants.UploadStage.GETTING_LINK, getContext().getString(R.string.submission_state_getting_link));
            // On success onUrlReceived stores the URL and goes on to compression and upload.
            mContentService.getVideoUploadUrl(videoFile.getName(), this::onUrlReceived, new ApiErrorCallback() {
                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    Logger.debug("Job %s error : %s", jobId, error.getMessage());
                    postUploadingEvent(AppConstants.UploadStage.GETTING_LINK, error);
                    latch.countDown();
                }
            });
        } else {
            compressIfNeeded(videoFile);
        }
        try {
            // Blocks the job thread until a callback counts down; an interruption is printed and
            // onRun returns.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private void onUrlReceived(VideoUploadUrlResponse uploadUrlResponse) {
        uploadUrl = uploadUrlResponse.getUrl();
        compressIfNeeded(videoFile);
    }

    private String resolveCachedPath(String hashcode) {
        return mCacheManager.getChannelName(hashcode);
    }

    /**
     * Builds the same draft or channel-list message as SubmitContentJob, posts the stage, upload
     * and submit events, shows a notification and saves the path, then releases the latch before
     * deleting temp files, so onRun may return while the deletion runs.
     */
    private void onSubmitSuccess(NetworkResponse result) {
        AnalyticsEventTracker.trackEvent("ADV:Submit:success");
        Logger.debug("Submitting video for jod " + jobId + " response");
        String successMessage = getContext().getString(R.string.drafts);
        if (!StringUtils.equals("draft", submitContentModel.contentStage)) {
            List<String> channelNames = Observable.fromIterable(submitContentModel.channelIds)
                    .map(this::resolveCachedPath)
                    .toList()
                    .blockingGet();
            successMessage = String.format(getContext().getString(R.string.uploading_completed_message), StringUtils.join(channelNames, ",\n"));
        }
        postUploadingEvent(AppConstants.UploadStage.SUBMITTING, successMessage);
        EventBus.getDefault().post(new UploadingContentEvent(true, jobId, ContentType.VIDEO));
        // The event gets a new model carrying only channels, title, description, the upload URL
        // and submitId, with empty strings and false flags elsewhere.
        EventBus.getDefault().post(new SubmitContentEvent(new SubmitContentModel(submitContentModel.channelIds, ContentType.VIDEO, submitContentModel.title, submitContentModel.description,
                uploadUrl, "", "", "", false, false, false, submitId), SubmitContentEvent.Status.SUCCESS));
        showNotification(successMessage);
        mJobRepository.updateFilePath(jobId, videoPath).subscribe();
        latch.countDown();
        clearTempFiles();
    }

    /**
     * Checked on every progress callback, so a cancel is noticed while the upload runs.
     */
    private void onUploadProgress(long current, long total, boolean done) {
        //if canceled
        if (isCancelled()) {
            // Cancels the requests, releases the waiting onRun, then throws out of the callback.
            onCancel(3, null);
            latch.countDown();
            throw new RuntimeException();
        }
        EventBus.getDefault().post(new UploadingContentEvent(total, current, submitContentModel.title, videoPath,
                jobId, AppConstants.UploadStage.UPLOADING_VIDEO, ContentType.VIDEO));
        // The percentage is truncated, e.g. 25 of 200 bytes gives 12.5, logged as 12.
        Logger.debug("Video upload progress: %d",
                (int) ((float) current / (float) total * 100));
    }

    private void onUploadResponse(NetworkResponse response) {
        // Only status 200 counts as uploaded; any other status, such as 201 or 204, is reported as
        // an upload error and releases the latch.
        if (response.statusCode == 200) {
            submitVideo();
        } else {

            postUploadingEvent(AppConstants.UploadStage.UPLOADING_VIDEO, new ApiError(response.toString(),response.statusCode));
            showNotification(WeldaTraApplication.getInstance().getString(R.string.post_submission_failure));
            latch.countDown();
        }
    }

    public final void clearTempFiles() {
        AssetFileReader.deleteFile(videoPath);
        AssetFileReader.deleteFile(compressedPath);
    }

    /**
     * Reads the video bitrate for compression; a failed data source is only logged, and a missing
     * or unparsable value leaves bitRate at -1.
     */
    public final void compressIfNeeded(File videoFile) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoFile.getPath());
        } catch (RuntimeException e) {
            Logger.error("Get video bitrate failed");
        }

        String rate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        int bitRate = -1;
        if (StringUtils.isNotEmpty(rate)) {
            try {
                bitRate = Integer.parseInt(rate);
            } catch (NumberFormatException e) {
                Logger.logException(e);
            }
        }

        //if file size is smaller the threshold, no need to compress;
        if (AssetFileReader.getFileSize(videoFile) < mCacheManager.getProgramDataCache().getVideoCompressionThreshold()) {
            uploadVideo();
            return;
        }

        Logger.debug("Compressing video");
        postUploadingEvent(AppConstants.UploadStage.COMPRESSION_VIDEO, getContext().getString(R.string.submission_state_compression_video));
        compressedPath = buildCompressedPath(videoFile);

        // Caps the target rate, e.g. 5000000 or -1 becomes 3000000, while 1200000 stays.
        if (bitRate <= 0 || bitRate >= 3000000) {
            bitRate = 3000000;
        }

        VideoStrategy config = new VideoStrategy.Builder().bitRate(bitRate).build();

        VideoCompressor.output(compressedPath).input(videoPath).videoStrategy(config).listener(new CompressionListener() {
            @Override
            public void onCanceled() {
            }

            @Override
            public void onCompleted(int state) {
                // state 0: the compressed file is uploaded instead of the original one
                if (state == 0) {
                    // The original is deleted and the saved model points at the compressed file,
                    // so a resumed job uploads that file. Any other state keeps videoPath
                    // unchanged and uploads it.
                    AssetFileReader.deleteFile(videoPath);
                    videoPath = compressedPath;
                    saveJobModel(new UploadContentJobModel(submitContentModel, uploadUrl, videoPath, jobId, ContentType.VIDEO.getLabel()));
                }
                uploadVideo();
            }

            @Override
            public void onProgress(double v) {
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A failed compression removes its output and uploads the uncompressed file.
                AssetFileReader.deleteFile(compressedPath);
                uploadVideo();
            }
        }).start();
    }

    /**
     * Builds the name from the dot-separated parts, e.g. clip.mp4 gives /clip_compressed.mp4; if
     * that throws, as with a name without a dot, a timestamp name ending in .mp4 is used.
     */
    public final String buildCompressedPath(File videoFile) {

        String[] parts = StringUtils.split(videoFile.getName(), ".");
        try {
            return UIUtil.createVideoFile(getContext(), "/" + parts[0] + "_compressed." + parts[1]).getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return UIUtil.createVideoFile(getContext(), "/" + System.currentTimeMillis() + "_compressed.mp4").getPath();
        }
    }

    public final void saveJobModel(UploadContentJobModel model) {
        // subscribe starts the save without waiting for it to finish.
        mJobRepository.save(model).subscribe();
    }

    public final void submitVideo() {

        Logger.debug("Submitting video");
        postUploadingEvent(AppConstants.UploadStage.SUBMITTING, getContext().getString(R.string.submission_state_submitting));
        ProgramStatePreferences.getSessionId();
        ProgramStatePreferences.getCurrentUserId();
        canPublish(submitContentModel.channelIds);

        // The handle is stored so onCancel can cancel this call; both the success and error
        // callbacks count down the latch.
        submitHandle = mSubmitContentService.submitLink(configurationReader, submitContentModel, uploadUrl, this::onSubmitSuccess, new ApiErrorCallback() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                Logger.debug("Submitting video for jod %s error : %s", jobId, error.getMessage());
                postUploadingEvent(AppConstants.UploadStage.SUBMITTING, error);
                AnalyticsEventTracker.trackEvent("ADV:Submit:error");
                showNotification(WeldaTraApplication.getInstance().getString(R.string.post_submission_failure));
                latch.countDown();
            }
        });
    }

    /**
     * Only the first channel is consulted; an empty list or an unknown channel gives false.
     */
    public final boolean canPublish(List<String> channelIds) {
        if (channelIds.isEmpty()) {
            return false;
        }
        ContentChannel channel = channelManager.getChannel(channelIds.get(0));
        if (channel == null) {
            return false;
        }
        return channel.canPublishAsOwner();
    }

    public final void postUploadingEvent(AppConstants.UploadStage stage, Object message) {
        // ApiError is tested before Exception; it posts an error event with the verification
        // message and saves the path so the job can be retried. Other exceptions post a generic
        // error event, and any other message is posted as progress text through toString.
        if (message instanceof ApiError) {
            EventBus.getDefault().post(new UploadingContentEvent(true, getContext().getString(R.string.parameters_verification), false,
                    jobId, uploadUrl, videoPath, submitContentModel.title, submitContentModel.description, submitContentModel.channelIds, stage, ContentType.VIDEO));
            mJobRepository.updateFilePath(jobId, videoPath).subscribe();
        } else if (message instanceof Exception) {
            EventBus.getDefault().post(new UploadingContentEvent(true, getContext().getString(R.string.uploading_error_message), true,
                    jobId, uploadUrl, videoPath, submitContentModel.title, submitContentModel.description,
                    submitContentModel.channelIds, stage, ContentType.VIDEO));
        } else {
            EventBus.getDefault().post(new UploadingContentEvent(false, message.toString(),
                    jobId, submitContentModel.title, videoPath, stage, ContentType.VIDEO));
        }
    }

    public final void uploadVideo() {
        Logger.debug("Uploading video");
        postUploadingEvent(AppConstants.UploadStage.UPLOADING_VIDEO, getContext().getString(R.string.uploading_in_progress_message));
        // The error callback is adapted to the upload's error handler through onErrorResponse;
        // progress and the final response go to onUploadProgress and onUploadResponse.
        uploadHandle = mSubmitContentService.uploadFileWithRetry(uploadUrl, new File(videoPath), this::onUploadProgress,
                this::onUploadResponse, (new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        postUploadingEvent(AppConstants.UploadStage.UPLOADING_VIDEO, error);
                        Logger.debug("Job " + jobId + " error : " + error.getMessage());
                        showNotification(WeldaTraApplication.getInstance().getString(R.string.post_submission_failure));
                        latch.countDown();
                    }
                })::onErrorResponse);
    }
}
