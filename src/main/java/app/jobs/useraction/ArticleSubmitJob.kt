/*
 * Uploads an article's image through ImageUploadJob. When the upload completes, it posts an
 * ARTICLE UploadingContentEvent with the first link and the file path, then cleans up.
 */
package app.jobs.useraction

import app.submit.SubmitContentModel
import com.weldatra.advodroid.events.UploadingContentEvent
import com.weldatra.advodroid.submitcontent.ContentType
import org.greenrobot.eventbus.EventBus

class ArticleSubmitJob(submitContentModel: SubmitContentModel, jobTag: String) :
    ImageUploadJob(submitContentModel, jobTag, false, true), ImageUploadJob.UploadListener {
    init {
        setImageUploadJobListener(this)
    }

    override fun onUploadComplete(uploadedLinks: List<String>, filePath: String) {
        // Only the first link is used, so an empty list throws IndexOutOfBoundsException.
        postArticleEvent(uploadedLinks[0], filePath)
    }

    fun postArticleEvent(uploadedLink: String?, filePath: String?) {
        EventBus.getDefault().post(UploadingContentEvent(true, jobTag, ContentType.ARTICLE, uploadedLink, filePath))
        cleanUp()
    }
}
