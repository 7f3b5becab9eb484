/*
 * Chooses the submission handler for SubmitContentActivity from an incoming intent. createHandler
 * matches the intent's MIME type by prefix. When the intent has no MIME type, it falls back to the
 * submit_content_type extra. Each handler receives the activity and the binding. Null is returned
 * only for a MIME type that matches no prefix.
 */
package com.weldatra.advodroid.submitcontent

import android.content.Intent
import app.databinding2.SubmitContentBinding
import com.weldatra.advodroid.submitcontent.handler.ArticleSubmissionHandler
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler
import com.weldatra.advodroid.submitcontent.handler.ImageSubmissionHandler
import com.weldatra.advodroid.submitcontent.handler.LinkSubmissionHandler
import com.weldatra.advodroid.submitcontent.handler.NoteSubmissionHandler
import com.weldatra.advodroid.submitcontent.handler.VideoSubmissionHandler

public class SubmissionHandlers {

    companion object {
        public fun createHandler(
            activity: SubmitContentActivity,
            binding: SubmitContentBinding?,
            intent : Intent?,
        ) : BaseSubmissionHandler?
        {
            // Without a MIME type the handler follows the requested content type
            val contentType : String = (intent?.type ?: run {
                // The return inside run exits createHandler itself, so contentType is assigned
                // only when intent.type is non-null. A null intent also ends up here. The cast
                // then yields null, so a null intent or a missing or unlisted content type falls
                // through to ImageSubmissionHandler.
                return when(intent?.getSerializableExtra("submit_content_type") as ContentType?) {
                    ContentType.VIDEO -> VideoSubmissionHandler(activity, binding)
                    ContentType.NOTE -> NoteSubmissionHandler(activity, binding)
                    ContentType.ARTICLE -> ArticleSubmissionHandler(activity, binding)
                    ContentType.LINK -> LinkSubmissionHandler(activity, binding)
                    else -> ImageSubmissionHandler(activity, binding)
                }
            })
            // when(true) takes the first prefix that matches. For example, "text/plain" gives the
            // link handler, "image/png" the image handler, and "application/pdf" null.
            return when(true)
            {
                contentType.startsWith("text/") -> LinkSubmissionHandler(activity, binding)
                contentType.startsWith("image/") -> ImageSubmissionHandler(activity, binding)
                contentType.startsWith("video/") -> VideoSubmissionHandler(activity, binding)
                else -> null
            }
        }
    }

}
