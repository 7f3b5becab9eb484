/*
 * Flattens stickers into selected images, uploads them through ImageUploadJob, then submits the
 * resulting links as a post. run() injects dependencies first. It then rewrites each image that
 * has stickers and a blank path into a new PNG, swapping the item and its path in the model, and
 * only then calls super.run(). Upload completion reaches onUploadComplete through the listener
 * registered in init, which calls submitImages. On success, submitImages posts an
 * UploadingContentEvent and then a SubmitContentEvent, shows a message and cleans up; on failure,
 * it reports the error and shows a failure message. onCancel cancels any pending submission call.
 */
package app.jobs.useraction

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import app.analytics.AnalyticsEventTracker
import api.ApiCall
import api.ApiErrorCallback
import app.config.di.ConfigurationReader
import app.editor.compressBitmapTo
import app.editor.getImagesDir
import logging.Logger
import api.ApiError
import app.storage2.FilePathResolver
import app.submit.SubmitContentModel
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.SubmitContentEvent
import com.weldatra.advodroid.events.UploadingContentEvent
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.ImageEntity
import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.MotionEntity
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.dig.android.googleplay.R
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import to.e_2
import java.io.File
import javax.inject.Inject

class ImageSubmitJob(submitContentModel: SubmitContentModel, jobTag: String, isBirthdayBroadcast: Boolean) :
    ImageUploadJob(submitContentModel, jobTag, isBirthdayBroadcast), ImageUploadJob.UploadListener {
    /**
     * Holds the in-flight submission call so onCancel can cancel it; it stays null until
     * submitImages runs.
     */
    private var uploadRequest: ApiCall<*>? = null
    /**
     * Filled by the injection call at the start of run(). As a lateinit property, reading it
     * before that throws UninitializedPropertyAccessException.
     */
    @Transient
    @Inject
    lateinit var configurationReader: ConfigurationReader

    init {
        // Registering itself is what routes a finished upload into onUploadComplete.
        setImageUploadJobListener(this)
    }

    override fun onUploadComplete(uploadedLinks: List<String>, filePath: String) {
        // All uploaded links are submitted together; filePath is not used here.
        submitImages(uploadedLinks)
    }

    fun submitImages(urls: List<String>) {
        Logger.log("Submitting image")
        // reportError also carries progress: here it reports the submitting state before any
        // result exists.
        reportError(AppConstants.UploadStage.SUBMITTING, applicationContext.getString(R.string.submission_state_submitting))

        // The success lambda ignores the response and uses only the model and the uploaded urls.
        uploadRequest = submitContentService.submitLinks(configurationReader, submitContentModel, urls, { _ ->
            // submission complete
            AnalyticsEventTracker.track("ADV:Submit:success")
            Logger.log("Submitting image for job " + jobTag + " response")
            var message = applicationContext.getString(R.string.drafts)
            // Drafts keep the generic drafts message; other statuses list the names of the target
            // channels, one per line, joined with ",\n".
            if (!e_2.i("draft", submitContentModel.status)) {
                // Strings for successful uploads
                val successfulUiLinks = Observable.fromIterable(submitContentModel.channelIds)
                        .map { channelId: String -> cacheManager.getChannelName(channelId) }
                        .toList().blockingGet()
                val formatted = String.format(
                        applicationContext.getString(R.string.uploading_completed_message),
                        e_2.v(successfulUiLinks, ",\n")
                )
                message = formatted
            }
            // The same stage is reported again, now with either the drafts text or the channel
            // list.
            reportError(AppConstants.UploadStage.SUBMITTING, message)
            val type = ContentType.IMAGE
            EventBus.getDefault().post(UploadingContentEvent(true, jobTag, type))
            // The event carries a new model built from the job's model, holding only urls[0]. An
            // empty urls list would throw here.
            val contentEvent = SubmitContentEvent(
                    SubmitContentModel(
                            submitContentModel.channelIds,
                            type,
                            submitContentModel.title,
                            submitContentModel.description,
                            urls[0],
                            "",
                            "",
                            "", false, false, false, submitContentModel.status
                    ),
                    SubmitContentEvent.Status.SUCCESS
            )
            // The SubmitContentEvent is posted after the UploadingContentEvent, and cleanUp runs
            // last, after the message is shown.
            EventBus.getDefault().post(contentEvent)
            notifyMessage(message)
            cleanUp()
        }, object : ApiErrorCallback() {
            override fun onError(error: ApiError) {
                // The error path reports the ApiError object itself and shows the failure string,
                // but does not call cleanUp.
                super.onError(error)
                Logger.log("Submitting image for job %s error : %s", jobTag, error.message)
                reportError(AppConstants.UploadStage.SUBMITTING, error)
                AnalyticsEventTracker.track("ADV:Submit:error")
                notifyMessage(WeldaTraApplication.getInstance().getString(R.string.post_submission_failure))
            }

        })
    }

    override fun onCancel(code: Int, throwable: Throwable?) {
        // The base cancellation runs first. Clearing the field afterwards means a second cancel
        // finds nothing left to cancel here.
        super.onCancel(code, throwable)
        uploadRequest?.let {
            it.cancel()
            uploadRequest = null
        }
    }

    override fun run() {
        // Injection must come before submitImages, which reads configurationReader.
        WeldaTraApplication.entryPointFromApp().injectImageSubmitJob(this)
        if (hasSubmitContentModel()) {
            // Only items that have at least one sticker and a blank path are rewritten; all other
            // items upload unchanged.
            val selectionStates = submitContentModel.imageModels
            // for sticker posts, we overwrite the image with the stickers
            if (selectionStates != null && !selectionStates.isEmpty()) {
                for (selectionState in submitContentModel.imageModels) {
                    val item = selectionState.item
                    if (item != null) {
                        val stickers: List<MotionEntity>? = item.stickers
                        if (stickers != null && !stickers.isEmpty()) {
                            val path = item.path
                            if (path == null || path.isBlank()) {
                                // The trailing get() blocks this thread until the bitmap, sized to
                                // the item's width and height, is ready. Canvas then needs that
                                // bitmap to be mutable.
                                val original = Glide.v(applicationContext)
                                        .d()
                                        .E0(item.uri)
                                        .a(r9.h_2()
                                                .V(item.width, item.height)
                                                .Y(Priority.HIGH)
                                                .m())
                                        .K0()
                                        .get()
                                val stickerCanvas = Canvas(original)
                                for (stickerEntity: MotionEntity in item.stickers) {
                                    // Only ImageEntity stickers are fetched from stickerUrl and
                                    // drawn; other MotionEntity kinds are skipped.
                                    if (stickerEntity is ImageEntity) {
                                        stickerEntity.bitmap = Glide.v(applicationContext)
                                                .d()
                                                .H0(stickerEntity.stickerUrl)
                                                .a(r9.h_2().Y(Priority.HIGH))
                                                .K0()
                                                .get()
                                        stickerEntity.draw(stickerCanvas, null, false)
                                    }
                                }
                                // The name comes from the current time in milliseconds, for
                                // example 12345_with_effects.png.
                                val fullImage: File = File(getImagesDir(), "%d_with_effects.png".format(System.currentTimeMillis()))
                                fullImage.compressBitmapTo(original, Bitmap.CompressFormat.PNG, 100)
                                val uri = Uri.fromFile(fullImage)
                                // The selection now points at the flattened file instead of the
                                // original uri.
                                selectionState.item = Item.withUri(item, uri)
                                val oldPath: String = FilePathResolver.getPath(applicationContext, item.uri)
                                val newPath: String = FilePathResolver.getPath(applicationContext, Uri.fromFile(fullImage))
                                // The new path replaces the old one at the same index, keeping the
                                // order. If oldPath is not listed, indexOf returns -1 and removeAt
                                // throws.
                                val index = submitContentModel.mSelectedContentPaths.indexOf(oldPath)
                                submitContentModel.mSelectedContentPaths.removeAt(index)
                                submitContentModel.mSelectedContentPaths.add(index, newPath)
                            }
                        }
                    }
                }
            }
        }
        // The base upload runs after the rewrite, so it sees the replaced paths.
        super.run()
    }
}
