/*
 * Runs a persisted, tagged job that uploads a submission's local images to server-issued upload
 * URLs, one image after another. It reports progress and failures as UploadingContentEvent posts
 * on the default EventBus. run() saves or reloads the job record, asks contentService for one URL
 * per selected path, then blocks on a CountDownLatch. Meanwhile startUploads chains
 * createUploadSingle calls through a PublishSubject, and each finished upload pushes the next
 * index. Public URLs, or link preview URLs for articles, collect in selectedPaths and go to the
 * UploadListener once every index is done.
 */
package app.jobs.useraction

import android.annotation.SuppressLint
import android.net.Uri
import logging.Logger
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.ImageUploadUrlResponse
import com.weldatra.advodroid.api.model.ImageUploadUrls
import com.weldatra.advodroid.api.model.LinkPreviewResponse
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.SubmitContentEvent
import com.weldatra.advodroid.events.UploadingContentEvent
import com.weldatra.advodroid.model.UploadContentJobModel
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.util.AssetFileReader
import com.weldatra.dig.android.googleplay.R
import api.ApiCall
import api.ApiErrorCallback
import api.ResponseError
import api.ApiError
import com.android.volley.Request as NetworkRequest
import com.android.volley.Response
import com.android.volley.NetworkResponse as SubmitResult
import api2.ContentApi
import api2.ContentApiService
import api2.ContentApi2 as SubmitContentApi
import jobqueue.JobParams
import app.analytics.AnalyticsEventTracker
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import profile.JobRepository
import job.JobConfig
import jobs.UserActionJob
import app.submit.SubmitContentModel

/**
 * A restored job is built with only its tag and loads its SubmitContentModel from jobRepository in
 * run(). The job parameters combine upload priority, persistence and the tag.
 */
open class ImageUploadJob(mJobTag: String, private val restored: Boolean) :
    UserActionJob(JobParams(JobConfig.UPLOAD_PRIORITY).persist().addTags(mJobTag)),
    UploadJob {
    /**
     * Set by the secondary constructors or, for a restored job, by run(). hasSubmitContentModel
     * checks it before use.
     */
    lateinit var submitContentModel: SubmitContentModel
    /**
     * Holds only the most recent upload request, because createUploadSingle overwrites it for each
     * image. cancelUploads therefore stops the image currently in flight.
     */
    private var uploadCall: NetworkRequest<*>? = null
    private var linkPreviewCall: ApiCall<LinkPreviewResponse>? = null
    private var urlsCall: ApiCall<ImageUploadUrlResponse>? = null
    var jobTag: String = mJobTag
        private set
    /**
     * Filled from the URL response and read by index, so entry i belongs to
     * mSelectedContentPaths[i]. startUploads refuses to start unless the two sizes match.
     */
    private var uploadUrls: MutableList<ImageUploadUrls> = mutableListOf()
    /**
     * Created in run() just before the URL request and awaited there. Any count-down from a
     * callback, cleanUp or cancellation lets run() return.
     */
    private lateinit var latch: CountDownLatch
    private var listener: UploadListener? = null
    /**
     * Despite its name, it collects the public URLs of finished uploads (link preview URLs for
     * articles). Its size is the number of images done so far.
     */
    private val selectedPaths = mutableListOf<String>()
    private val disposables = CompositeDisposable()
    /**
     * Only set for a single-image submission, from the local file's length, so byte progress is
     * reported just in that case.
     */
    private var totalSize: Long = 0
    private var uploadedBytes: Long = 0
    /**
     * When true, progress events are suppressed. Each uploaded image's public URL also passes
     * through a link preview fetch before it is recorded.
     */
    private var article = false

    /**
     * The injected services are transient, so they are left out of serialized job state, and run()
     * injects them again on each run.
     */
    @Transient
    @Inject
    lateinit var submitService: ContentApiService

    @Transient
    @Inject
    lateinit var contentService: ContentApi

    @Transient
    @Inject
    lateinit var cacheManager: CacheManager

    @Transient
    @Inject
    lateinit var jobRepository: JobRepository

    @Transient
    @Inject
    lateinit var submitContentService: SubmitContentApi

    constructor(
        submitContentModel: SubmitContentModel,
        jobTag: String,
        restored: Boolean,
        isArticle: Boolean
    ) :
        this(submitContentModel, jobTag, restored) {
        article = isArticle
    }

    constructor(submitContentModel: SubmitContentModel, jobTag: String, restored: Boolean) :
        this(jobTag, restored) {
        this.submitContentModel = submitContentModel
    }

    fun setImageUploadJobListener(imageUploadJobListener: UploadListener) {
        listener = imageUploadJobListener
    }

    /**
     * Cancels every outstanding network call. Using clear() rather than dispose() keeps the
     * CompositeDisposable usable for later additions.
     */
    fun cancelUploads() {
        urlsCall?.cancel()
        uploadCall?.cancel()
        linkPreviewCall?.cancel()
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    /**
     * Each selected path is resolved to its file through AssetFileReader before deletion.
     */
    fun deleteTempFiles() {
        submitContentModel.mSelectedContentPaths.forEach {
            AssetFileReader.delete(AssetFileReader.fileFor(it))
        }
    }

    /**
     * Blanks the job's stored record, releases run() if it is waiting, and removes the local
     * files. The latch check covers calls made before run() created it, such as when the image
     * file is missing.
     */
    fun cleanUp() {
        jobRepository.updateJob(jobTag, "").subscribe()
        if (this::latch.isInitialized) {
            latch.countDown()
        }
        deleteTempFiles()
    }

    fun hasSubmitContentModel() = this::submitContentModel.isInitialized

    /**
     * Picks the event by the runtime type of error. A ResponseError posts a parameter verification
     * message and ends the job through cleanUp. Any other Exception posts the generic upload error
     * naming the first path. Anything else, such as the progress text from startUploads, is posted
     * as its toString() unless the job is an article.
     */
    fun reportError(stage: AppConstants.UploadStage?, error: Any) {
        when (error) {
            is ResponseError -> {
                EventBus.getDefault().post(
                    UploadingContentEvent(
                        true,
                        applicationContext.getString(
                            com.weldatra.dig.android.googleplay.R.string.parameters_verification
                        ),
                        false,
                        jobTag,
                        "",
                        "",
                        submitContentModel.title,
                        submitContentModel.description,
                        submitContentModel.channelIds,
                        stage,
                        ContentType.IMAGE
                    )
                )
                cleanUp()
            }
            is Exception -> {
                val message = applicationContext.getString(R.string.uploading_error_message)
                EventBus.getDefault().post(
                    UploadingContentEvent(
                        true,
                        message,
                        true,
                        jobTag,
                        "",
                        submitContentModel.mSelectedContentPaths[0],
                        submitContentModel.title,
                        submitContentModel.description,
                        submitContentModel.channelIds,
                        stage,
                        ContentType.IMAGE
                    )
                )
            }
            else -> {
                if (!article) {
                    EventBus.getDefault().post(
                        UploadingContentEvent(
                            false,
                            error.toString(),
                            jobTag,
                            submitContentModel.title,
                            submitContentModel.mSelectedContentPaths[0],
                            stage,
                            ContentType.IMAGE
                        )
                    )
                }
            }
        }
    }

    /**
     * Wraps one image upload in a Single that succeeds with the network response once the file is
     * sent and fails with the ApiError on a network error. The index is used to store the public
     * URL in the matching image model.
     */
    private fun createUploadSingle(
        urls: ImageUploadUrls,
        contentUri: String,
        index: Int,
    ): Single<SubmitResult> {
        Logger.debug("Uploading Image")
        return Single.create { emitter ->
            uploadCall = submitContentService.uploadFile(
                urls.url,
                File(contentUri),
                { current, _, _ ->
                    when {
                        // When the job has been stopped, the progress callback cancels everything,
                        // releases run(), and throws to abort the transfer.
                        isStopped -> {
                            onCancel(3, null)
                            latch.countDown()
                            throw RuntimeException()
                        }

                        // With one image, progress is counted in bytes: totalSize 2,000,000 and
                        // current 500,000 log 25 percent.
                        submitContentModel.mSelectedContentPaths.size == 1 -> {
                            uploadedBytes = current
                            if (!article) {
                                EventBus.getDefault().post(
                                    UploadingContentEvent(
                                        totalSize,
                                        uploadedBytes,
                                        submitContentModel.title,
                                        submitContentModel.mSelectedContentPaths,
                                        contentUri,
                                        jobTag,
                                        AppConstants.UploadStage.UPLOADING_IMAGE,
                                        ContentType.IMAGE
                                    )
                                )
                            }
                            Logger.debug(
                                "Image upload progress: %d",
                                (uploadedBytes.toFloat() / totalSize.toFloat() * 100).toInt()
                            )
                        }
                        else -> {
                            // With several images, progress is a count instead: with 3 images and
                            // 1 already in selectedPaths, the event says image 2 of 3 is
                            // uploading.
                            if (!article) {
                                EventBus.getDefault().post(
                                    UploadingContentEvent(
                                        submitContentModel.mSelectedContentPaths.size,
                                        selectedPaths.size + 1,
                                        submitContentModel.title,
                                        submitContentModel.mSelectedContentPaths,
                                        contentUri,
                                        jobTag,
                                        AppConstants.UploadStage.UPLOADING_IMAGE,
                                        ContentType.IMAGE
                                    )
                                )
                            }
                        }
                    }
                },
                { result: SubmitResult? ->
                    val response = result!!

                    // For articles, the uploaded image is recorded only after its public URL has
                    // been turned into a link preview. The Single succeeds from inside that
                    // callback.
                    if (article) {
                        linkPreviewCall = submitContentService.fetchLinkPreview(
                            urls.publicUrl,
                            {
                                selectedPaths.add(it.url!!)
                                if (emitter != null && !emitter.isDisposed) {
                                    emitter.onSuccess(response)
                                }
                                // The Single has already succeeded at this point, so a non-200
                                // status does not stop the chain. It is reported as a
                                // ResponseError, which also runs cleanUp.
                                if (response.statusCode == 200) {
                                    Logger.debug("upload image article successful")
                                } else {
                                    reportError(
                                        AppConstants.UploadStage.UPLOADING_IMAGE,
                                        ResponseError(
                                            response.toString(),
                                            response.statusCode
                                        )
                                    )
                                }
                            },
                            object : ApiErrorCallback() {
                                override fun onError(error: ApiError) {
                                    super.onError(error)
                                    Logger.debug(
                                        "Submitting image for job %s error : %s",
                                        jobTag,
                                        error.message
                                    )
                                    reportError(AppConstants.UploadStage.SUBMITTING, error)
                                    AnalyticsEventTracker.track("ADV:Submit:error")
                                    // On a link preview failure, the latch is released so run()
                                    // can return.
                                    latch.countDown()
                                }
                            }
                        )
                    } else {
                        selectedPaths.add(urls.publicUrl)

                        // Assumes imageModels lines up with the selected paths by index whenever
                        // it is not empty.
                        if (submitContentModel.imageModels.isNotEmpty())
                            submitContentModel.imageModels[index].setPublicUrl(urls.publicUrl)
                        if (emitter != null && !emitter.isDisposed) {
                            emitter.onSuccess(response)
                        }
                        // As in the article branch, the status is checked only after the Single
                        // has succeeded, so the next image still starts.
                        if (response.statusCode == 200) {
                            Logger.debug("upload successful")
                        } else {
                            reportError(
                                AppConstants.UploadStage.UPLOADING_IMAGE,
                                ResponseError(response.toString(), response.statusCode)
                            )
                        }
                    }
                },
                Response.ErrorListener(object : ApiErrorCallback() {
                    // The ApiErrorCallback is adapted to the request's error listener through its
                    // onErrorResponse method. A failure fails the Single, whose error consumer in
                    // startUploads sets the failure flag, and releases run().
                    override fun onError(error: ApiError) {
                        super.onError(error)
                        if (emitter != null && !emitter.isDisposed) {
                            emitter.onError(error)
                        }
                        reportError(AppConstants.UploadStage.UPLOADING_IMAGE, error)
                        Logger.debug("Job $jobTag error : ${error.message}")
                        latch.countDown()
                    }
                }::onErrorResponse)
            )
        }
    }

    @SuppressLint("CheckResult")
    fun startUploads() {
        // Runs only when there is exactly one upload URL per selected path. Otherwise it reports a
        // link error and releases run().
        if (uploadUrls.size == submitContentModel.mSelectedContentPaths.size) {
            // The subject drives the sequence: each value is the index of the next image to
            // upload, so images go up one at a time in path order.
            val subject = PublishSubject.create<Int>()
            // Set by an upload failure. When doFinally sees it set, the chain reports an error
            // instead of pushing the next index.
            val failure = AtomicBoolean()

            // Passing a String reaches reportError's fallback branch, which posts the in-progress
            // message as a non-error event unless this is an article.
            reportError(
                AppConstants.UploadStage.UPLOADING_IMAGE,
                applicationContext.getString(com.weldatra.dig.android.googleplay.R.string.uploading_in_progress_message)
            )
            // Posts an opening progress event with the bytes uploaded so far, which run() reset to
            // zero.
            if (!article) {
                EventBus.getDefault().post(
                    UploadingContentEvent(
                        totalSize,
                        uploadedBytes,
                        submitContentModel.title,
                        submitContentModel.mSelectedContentPaths,
                        submitContentModel.mSelectedContentPaths[0],
                        jobTag,
                        AppConstants.UploadStage.UPLOADING_IMAGE,
                        ContentType.IMAGE
                    )
                )
            }
            // Uploads the image at the given index, then moves on to the next one
            val next: (Int) -> Unit = { index: Int ->
                if (index < submitContentModel.mSelectedContentPaths.size) {
                    val urls = uploadUrls[index]
                    val contentUri = submitContentModel.mSelectedContentPaths[index]
                    val single = createUploadSingle(urls, contentUri, index)
                    // doFinally runs after either outcome and decides whether to push index + 1 to
                    // the subject. With 2 images, finishing index 0 pushes 1, and finishing index
                    // 1 pushes 2, which ends the chain.
                    val disposable = single.doFinally {
                        if (!failure.get()) subject.onNext(index + 1)
                        else reportError(AppConstants.UploadStage.UPLOADING_IMAGE, Exception())
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                Logger.debug("Uploaded link ${uploadUrls[index]}")
                            },
                            {
                                failure.set(true)
                                Logger.debug("Failed link ${uploadUrls[index]}")
                                notifyMessage(
                                    WeldaTraApplication.getInstance()
                                        .getString(
                                            R.string.post_submission_failure
                                        )
                                )
                            }
                        )
                    // Kept so cancelUploads can drop pending uploads.
                    disposables.add(disposable)
                } else if (selectedPaths.size > 0) {
                    // Reached when the index passes the last path. The listener gets every
                    // recorded URL and the first local path, and nothing is sent if no upload was
                    // recorded.
                    listener?.onUploadComplete(selectedPaths, submitContentModel.mSelectedContentPaths[0])
                }
            }
            // Errors on the subject itself are only logged.
            val disposable = subject.subscribe(next, { Logger.error(it) })
            disposables.add(disposable)
            // Starts the chain at the first image.
            subject.onNext(0)
        } else {
            reportError(AppConstants.UploadStage.GETTING_LINK, Exception())
            latch.countDown()
        }
    }

    /**
     * The reason code is not inspected; every cancellation stops the calls and deletes the local
     * files.
     */
    override fun onCancel(cancelReason: Int, e: Throwable?) {
        cancelUploads()
        deleteTempFiles()
        Logger.debug("Job %s canceled", jobTag)
    }

    override fun run() {
        // Injection must come first because every service used below is a transient field.
        WeldaTraApplication.entryPointFromApp().injectImageUploadJob(this)
        // A new job saves its model with the content type label so it can be restored later. A
        // restored job reloads the model only if the constructor did not receive one, and quits
        // when no stored record exists.
        if (!restored) {
            val contentType = if (article) ContentType.ARTICLE.label else ContentType.IMAGE.label
            UploadContentJobModel(submitContentModel, null, null, jobTag, contentType).also { model ->
                jobRepository.save(model).subscribe()
            }
        } else {
            if (!hasSubmitContentModel()) {
                // blockingGet waits on this thread for the stored record.
                val model = jobRepository.getJob(jobTag).blockingGet() as UploadContentJobModel?
                    ?: return
                submitContentModel = model.submitContentModel
            }
        }

        if (hasSubmitContentModel() &&
            !submitContentModel.mSelectedContentPaths.isNullOrEmpty() &&
            submitContentModel.mSelectedContentPaths.size > 0
        ) {
            uploadedBytes = 0
            // Only a single image gets a byte total. A missing local file ends the job with an
            // IMAGE_DELETED_ON_DEVICE event before any network call.
            if (submitContentModel.mSelectedContentPaths.size == 1) {
                val file =
                    AssetFileReader.fileFromUri(Uri.parse(submitContentModel.mSelectedContentPaths[0])) ?: run {
                        EventBus.getDefault().post(
                            SubmitContentEvent(
                                SubmitContentEvent.Status.IMAGE_DELETED_ON_DEVICE
                            )
                        )
                        cleanUp()
                        return
                    }
                totalSize += file.length()
            }

            // Created before the URL request so that its callbacks find it initialized.
            latch = CountDownLatch(1)

            urlsCall = contentService.getImageUploadUrls(
                submitContentModel.mSelectedContentPaths,
                { response ->
                    uploadUrls = response.urls
                    // The URL list must match the selected paths one to one. Otherwise
                    // startUploads reports an error and releases run().
                    startUploads()
                },
                object : ApiErrorCallback() {
                    override fun onError(error: ApiError) {
                        super.onError(error)
                        Logger.debug("Job %s error : %s", jobTag, error.message)
                        reportError(AppConstants.UploadStage.GETTING_LINK, error)
                        notifyMessage(
                            WeldaTraApplication.getInstance()
                                .getString(
                                    R.string.post_submission_failure
                                )
                        )
                        latch.countDown()
                    }
                }
            )
            // Blocks the job's thread until a callback, cleanUp or cancellation counts the latch
            // down. An interrupt is printed and run() returns.
            try {
                latch.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        } else {
            // With no paths, nothing is uploaded and the stored record is blanked.
            jobRepository.updateJob(jobTag, "").subscribe()
        }
    }

    /**
     * Receives the recorded public URLs and the first local path once the chain passes the last
     * image.
     */
    interface UploadListener {
        fun onUploadComplete(paths: List<String>, imagePath: String)
    }
}
