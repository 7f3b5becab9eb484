/*
 * Hosts a video trimmer for the video passed in its arguments and hands the trimmed result back to
 * the hosting activity. newInstance stores the URI under "videoUri", onCreate reads it,
 * onCreateView keeps the binding, and onViewCreated configures the trimmer with a 200 duration
 * limit, a megabyte size limit from ProgramRepository and an output folder. TrimResultHandler
 * receives the trimmer's callbacks, shows dialogs and the progress bar, and on an accepted result
 * or a cancel sets the activity result and finishes the activity.
 */
package app.crop.di

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.cache.ProgramRepository
import app.databinding2.FragmentTrimVideoBinding
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.util.AssetFileReader
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import text.StringUtils
import videotrimmer.TrimVideoCallback
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class TrimVideoFragment : InjectableFragment() {

    @Inject
    lateinit var mProgramDataCacheManager: ProgramRepository

    private var binding: FragmentTrimVideoBinding? = null
    private var videoUri: Uri? = null

    /**
     * Runs only from onViewCreated, after onCreate has read videoUri and onCreateView has set
     * binding. The byte limit is turned into megabytes: 104857600 / 1024 / 1024 gives 100.
     */
    private fun setupVideoTrimmer() {
        binding?.let { binding ->
            binding.videoTrimmer.apply {
                // onDurationLimitExceeded formats the same 200 as a separate literal, so both
                // values must change together.
                maxDuration = 200
                setmMaxVideoSize(mProgramDataCacheManager.maxVideoUploadSizeInBytes.toInt() / 1024 / 1024)
                destinationPath = "${AssetFileReader.getMediaDirectory(activity, ContentType.VIDEO).path}/"
                setOnTrimVideoListener(TrimResultHandler(binding, this@TrimVideoFragment))
                setVideoURI(videoUri)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key leaves videoUri null.
            videoUri = it.getParcelable("videoUri")
            Logger.debug(videoUri.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            DataBindingUtil.inflate<FragmentTrimVideoBinding>(inflater, R.layout.fragment_trim_video, container, false)
                    .apply { binding = this }
                    ?.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding?.videoTrimmer != null) {
            setupVideoTrimmer()
        }
    }

    private class TrimResultHandler(
            private val binding: FragmentTrimVideoBinding,
            private val fragment: TrimVideoFragment
    ) : TrimVideoCallback {

        private fun showSizeError(fragment: TrimVideoFragment, binding: FragmentTrimVideoBinding) {
            DialogUtil.showMessage(fragment.activity, R.string.trimming_size_error, true)
            binding.progressBar.visibility = View.GONE
        }

        /**
         * A null message falls back to a generic text and also resets the trimmer; with a message
         * the trimmer is left as it is. The log gets the cause when present, else the message.
         */
        override fun onError(message: String?, cause: Throwable?) {
            DialogUtil.showMessage(fragment.activity, message ?: fragment.getString(R.string.could_not_trim_video), true)
            binding.progressBar.visibility = View.GONE
            Logger.error("Video trimming error : %s", cause ?: message)
            if (message == null) {
                binding.videoTrimmer.reset()
            }
        }

        override fun onTrimStarted() {
            binding.progressBar.visibility = View.VISIBLE
            Logger.debug("Video trimming started")
        }

        /**
         * The dialog is skipped when the fragment has no context, but the progress bar is hidden
         * either way.
         */
        override fun onDurationLimitExceeded(duration: Long) {
            fragment.context?.let {
                DialogUtil.showMessage(fragment.activity,
                        String.format(it.getString(R.string.trimming_duration_error), 200), true)
            }
            binding.progressBar.visibility = View.GONE
        }

        /**
         * Nothing happens, not even logging, when the result or its path is null. A file larger
         * than maxVideoUploadSizeInBytes is rejected with a dialog posted to the fragment's view,
         * which is skipped if the view is gone; otherwise the URI goes back under "videoUri" with
         * RESULT_OK and the activity finishes.
         */
        override fun onTrimResult(trimResult: Uri?) {
            trimResult?.let { trimResultUri ->
                trimResultUri.path?.let { path ->
                    File(path).let { file ->
                        if (AssetFileReader.getFileSize(file) > fragment.mProgramDataCacheManager.maxVideoUploadSizeInBytes) {
                            fragment.view?.post { showSizeError(fragment, binding) }

                            // Drop the oversized trimmed copy, but never the original video
                            if (!StringUtils.equals(fragment.videoUri.toString(), trimResultUri.toString())) {
                                AssetFileReader.deleteFile(file)
                            }
                        } else {
                            fragment.activity?.apply {
                                setResult(Activity.RESULT_OK,
                                        Intent().putExtra("videoUri", trimResultUri))
                                finish()
                            }
                        }
                    }
                    Logger.debug("Video trimming result : %s", trimResultUri.toString())
                }
            }
        }

        /**
         * Shows the same megabyte value that was set on the trimmer, e.g. a limit of 52428800
         * bytes is shown as 50.
         */
        override fun onSizeLimitExceeded(size: Long) {
            fragment.context?.let {
                DialogUtil.showMessage(fragment.activity,
                        String.format(it.getString(R.string.trimming_size_error),
                                fragment.mProgramDataCacheManager.maxVideoUploadSizeInBytes.toInt() / 1024 / 1024), true)
            }
            binding.progressBar.visibility = View.GONE
        }

        /**
         * Ends the activity with RESULT_CANCELED and no data; nothing happens if the fragment is
         * detached.
         */
        override fun onCancel() {
            fragment.activity?.apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    companion object {
        fun newInstance(videoUri: Uri?) = TrimVideoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("videoUri", videoUri)
            }
        }
    }
}
