/*
 * ContentApi2 issues the network calls for content: link previews, stickers, a single feed item,
 * note, link and article submissions, publishing, and file uploads. Most methods pass the shared
 * serviceInfoManager to ContentRequests and hand back its ApiCall, or return nothing.
 * postLinkPreview and getFeedItem build their requests here instead, and the two upload methods
 * build PUT FileUploadRequests. Results and failures reach callers only through the listener and
 * error callbacks they supply. The init block stores the manager in the base service, which every
 * method then reads.
 */
package api2

import androidx.lifecycle.LifecycleOwner

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.RetryPolicy

import com.google.gson.JsonObject
import com.weldatra.advodroid.api.base.LifeCycleAwareApiRequest
import com.weldatra.advodroid.api.model.LinkPreviewResponse
import com.weldatra.advodroid.api.model.StickersResponse
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.submitcontent.ContentType

import api.ApiCall
import api.ApiCall.ApiRequestBuilder
import api.ApiErrorCallback
import api.BaseService
import api.FileUploadRequest
import api.ServiceInfoManager

import app.config.di.ConfigurationReader
import app.injection.ProgramStatePreferences

import requests.ContentRequests

import app.submit.SubmitContentModel

import upload.FileUploadProgress.ProgressListener

import util.appendParams
import util.defaultParser
import util.toBody

import java.io.File

class ContentApi2(serviceInfoManager: ServiceInfoManager) : BaseService() {
    companion object StaticHolder

    /**
     * Runs at construction, so serviceInfoManager is set in BaseService before any method below
     * reads it.
     */
    init {
        setServiceInfoManager(serviceInfoManager)
    }

    fun fetchLinkPreview(publicUrl: String,
                         listener: Response.Listener<LinkPreviewResponse>,
                         errorListener: ApiErrorCallback): ApiCall<LinkPreviewResponse> {
        return ContentRequests.linkPreviewRequest(publicUrl, listener, errorListener, serviceInfoManager)
    }

    fun postLinkPreview(sessionId: String,
                        program: String,
                        preview_url: String,
                        listener: Response.Listener<LinkPreviewResponse>,
                        errorListener: ApiErrorCallback) {
        // Both URLs are plain string joins onto the v2 base URL, and programsUrl is url with
        // "programs" added to its end; no separator is inserted, so the base URL's own trailing
        // form decides the result.
        val url = serviceInfoManager.versionedServerUrl("v2") + "link_previews"
        val programsUrl = url + "programs"
        // The request body carries only the preview URL and program; the session id travels
        // through the builder's sessionId call instead.
        val body = JsonObject().apply {
            addProperty("url", preview_url)
            addProperty("program", program)
        }
        // send() dispatches the request and nothing is returned, so the caller holds no handle to
        // this call and only learns the outcome through listener or errorListener.
        ApiRequestBuilder<LinkPreviewResponse>(url, Request.Method.POST).body(toBody(body))
                .responseType(LinkPreviewResponse::class.java)
                .sessionId(sessionId).listener { listener.onResponse(it) }
                .errorListener(errorListener)
                .programsUrl(programsUrl)
                .send()
    }

    fun fetchStickers(page: String,
                      listener: Response.Listener<StickersResponse>,
                      errorListener: ApiErrorCallback): ApiCall<StickersResponse> {
        return ContentRequests.stickersRequest(page, listener, errorListener, serviceInfoManager)
    }

    fun getFeedItem(lifecycleOwner: LifecycleOwner, feedItemId: String,
                    listener: Response.Listener<Feed>,
                    errorListener: ApiErrorCallback) {
        // programId comes from ProgramStatePreferences.currentUserId and is sent as the "program"
        // query parameter.
        val programId: String = (ProgramStatePreferences.currentUserId)
        val sessionId: String = (ProgramStatePreferences.sessionId)
        val params = HashMap<String, String>()
        params["program"] = programId
        val v2Url = serviceInfoManager.versionedServerUrl("v2")
        val submissionUrl = "${v2Url}submissions/$feedItemId"
        // appendParams adds the single "program" entry to the submission path built from
        // feedItemId.
        val urlAndParams: String = appendParams(submissionUrl, params)

        // cache key needs the program   :/
        val key = urlAndParams + programId
        val request = LifeCycleAwareApiRequest(
                lifecycleOwner,
                urlAndParams,
                null,
                Feed::class.java,
                defaultParser(),
                sessionId,
                { listener.onResponse(it) },
                errorListener,
                0,
                key)
        // Cancel-on-stop is turned off for this request before execute() sends it.
        request.setCancelOnStop(false)
        request.execute()
    }

    fun submitContent(configurationReader: ConfigurationReader,
                      model: SubmitContentModel, listener: Response.Listener<NetworkResponse>,
                      errorListener: ApiErrorCallback) {
        // Only NOTE, LINK and ARTICLE are handled; any other type throws
        // UnsupportedOperationException synchronously to the caller, with the type in the message,
        // before any request is made.
        when (model.contentType) {
            ContentType.NOTE -> ContentRequests.noteSubmission(model, serviceInfoManager, configurationReader, listener, errorListener)
            ContentType.LINK -> ContentRequests.linkSubmission(model, serviceInfoManager, configurationReader, listener, errorListener)
            ContentType.ARTICLE -> ContentRequests.articleSubmission(model, serviceInfoManager, configurationReader, listener, errorListener)
            else -> throw UnsupportedOperationException(String.format("Unsupported submit content type - %s", model.contentType))
        }
    }

    /**
     * Takes a list of link URLs and returns ContentRequests' call; submitLink below is the
     * single-URL form.
     */
    fun submitLinks(configurationReader: ConfigurationReader,
                    model: SubmitContentModel, linkUrl: List<String>,
                    listener: Response.Listener<NetworkResponse>,
                    errorListener: ApiErrorCallback): ApiCall<*> {
        return ContentRequests.linksSubmission(model, serviceInfoManager, configurationReader, linkUrl, listener, errorListener)
    }

    fun submitLink(configurationReader: ConfigurationReader,
                   model: SubmitContentModel, linkUrl: String,
                   listener: Response.Listener<NetworkResponse>,
                   errorListener: ApiErrorCallback): ApiCall<*> {
        return ContentRequests.linkSubmissionByUrl(model, serviceInfoManager, configurationReader, linkUrl, listener, errorListener)
    }

    fun <T> submitByType(configurationReader: ConfigurationReader,
                         model: SubmitContentModel, configClass: Class<T>?,
                         listener: Response.Listener<T>,
                         errorListener: ApiErrorCallback) {
        // ARTICLE goes to the article-specific builder and every other type goes to the generic
        // one. configClass must be non-null in both branches, because !! throws
        // NullPointerException otherwise.
        if (model.contentType == ContentType.ARTICLE) {
            ContentRequests.articleSubmissionByType(model, serviceInfoManager, configurationReader, configClass!!, listener, errorListener)
        } else {
            ContentRequests.submissionByType(model, serviceInfoManager, configurationReader, configClass!!, listener, errorListener)
        }
    }

    fun publishContent(contentId: String, publicationState: String, configurationReader: ConfigurationReader,
                       listener: Response.Listener<NetworkResponse>,
                       errorListener: ApiErrorCallback) {
        ContentRequests.publishRequest(contentId, publicationState, serviceInfoManager, configurationReader, listener, errorListener)
    }

    /**
     * Sends file by HTTP PUT to the given url, reports progress through progressListener, and
     * returns the already executing request.
     */
    fun  uploadFile(
        url: String,
        file: File,
        progressListener: ProgressListener,
        listener: Response.Listener<NetworkResponse?>,
        errorListener: Response.ErrorListener
    ): Request<*> {
        val fileUploadRequest = FileUploadRequest(
            Request.Method.PUT,
            url,
            file,
            progressListener,
            listener,
            errorListener
        )
        fileUploadRequest.setCancelOnStop(false)
        fileUploadRequest.execute()
        return fileUploadRequest
    }

    fun  uploadFileWithRetry(
        url: String,
        file: File,
        progressListener: ProgressListener,
        listener: Response.Listener<NetworkResponse?>,
        errorListener: Response.ErrorListener
    ): Request<*>
    {

        // Volley's first DefaultRetryPolicy argument is the initial timeout in milliseconds, here
        // 60000 instead of the default. The retry count and backoff multiplier stay at Volley's
        // defaults, and each retry lengthens the timeout by that multiplier.
        val retryPolicy: RetryPolicy = DefaultRetryPolicy(
            60000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        val fileUploadRequest = FileUploadRequest(
            Request.Method.PUT,
            url,
            file,
            progressListener,
            listener,
            errorListener
        )
        fileUploadRequest.setCancelOnStop(false)
        // The policy is set before execute(), so it covers the first attempt as well as the
        // retries.
        fileUploadRequest.retryPolicy = retryPolicy
        fileUploadRequest.execute()
        return fileUploadRequest
    }
}
