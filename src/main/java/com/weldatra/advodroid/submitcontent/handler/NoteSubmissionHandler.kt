/*
 * Drives a note submission, where posting depends only on the description being non-empty.
 * prepareContentModel resets the model to NOTE and can restore it from the intent. It then
 * refreshes views, re-evaluates the post button, and configures the fields: a single-line title
 * capped at 40 characters and a multi-line description capped at 500. onFeedLoaded reuses that
 * setup and then applies the feed's border color, and saveInProgress copies field text before the
 * base save.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import app.databinding2.SubmitContentBinding
import com.weldatra.dig.android.googleplay.R
import text.TextUtil

class NoteSubmissionHandler(private val activity: SubmitContentActivity, private val binding: SubmitContentBinding?) :
        BaseSubmissionHandler(activity, binding) {

    // True as soon as any text, border color or channel selection has been entered
    override fun isSaveInProgress(): Boolean =
        !((binding?.submissionMediaView?.description?.text.isNullOrBlank() && (model.borderColor == null) &&
                binding?.submissionMediaView?.title?.text.isNullOrBlank()) && model.mSelectedChannelIds.isEmpty())

    /**
     * The border color is set after the reset so the reset doesn't clear it; a null feed or
     * attributes leaves it null.
     */
    override fun onFeedLoaded(feed: Feed?) {
        prepareContentModel(null)
        model.borderColor = feed?.attributes?.borderColor
    }

    /**
     * The title is optional for notes.
     */
    override fun onStateChanged() {
        setPostButtonEnabled(TextUtil.isNotEmpty(binding?.submissionMediaView?.description?.text))
    }

    /**
     * textWatcher goes on the description here, since that is the field onStateChanged checks.
     */
    override fun prepareContentModel(uri: Uri?, intent: Intent?) {

        configureTextFields()
        model.titleHint = activity.getString(R.string.edittext_title_hint)
        model.reset()
        model.descriptionHint = activity.getString(R.string.note_description)
        model.setContentType(ContentType.NOTE)
        // If attributes are present, the reset model is replaced by the restored one and both text
        // fields are filled from it.
        val submissionViewModel = intent?.getSerializableExtra(
                "submit_content_attributes") as Attributes?
        submissionViewModel?.let {
            val submitContentViewModel = it.submitContentViewModel
            model = submitContentViewModel
            binding?.submissionMediaView?.title?.setText(it.submitContentViewModel.title)
            binding?.submissionMediaView?.description?.setText(it.submitContentViewModel.description)
        }
        refreshContentViews()
        // Called immediately so a restored description enables posting without any typing.
        onStateChanged()

        val titleField = binding?.submissionMediaView?.title
        val descriptionField = binding?.submissionMediaView?.description

        val descriptionFilterLength = 500 //characters
        val titleFilterLength = 40 //characters

        // Title properties
        titleField?.imeOptions = EditorInfo.IME_ACTION_NEXT
        // Together with IME_ACTION_NEXT and maxLines 1, this keeps the title on one line and moves
        // the keyboard's action to the description.
        titleField?.inputType = (
                InputType.TYPE_CLASS_TEXT
                )

        titleField?.maxLines = 1
        // Description properties
        descriptionField?.addTextChangedListener(textWatcher)
        // Multi-line text with a DONE action lets the description wrap while the action key
        // finishes input.
        descriptionField?.inputType = (
                InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                )
        descriptionField?.imeOptions = EditorInfo.IME_ACTION_DONE

        // Assigning a new array replaces any filters already on the fields, so the length caps are
        // their only filters afterwards.
        titleField?.filters = arrayOf(InputFilter.LengthFilter(titleFilterLength))
        descriptionField?.filters = arrayOf(InputFilter.LengthFilter(descriptionFilterLength))

    }

    override fun saveInProgress() {

        model.description = binding?.submissionMediaView?.description?.text.toString()
        model.title = binding?.submissionMediaView?.title?.text.toString()
        super.saveInProgress()
    }
}
