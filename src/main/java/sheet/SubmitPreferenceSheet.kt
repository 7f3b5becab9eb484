/*
 * Builds a bottom sheet of publish preferences from a PublishModel. newInstance stores the
 * callback, the model and the content type on a fresh sheet. onCreateView then adds a check box
 * for each enabled switch and a button for each shown action to a vertical layout. Each switch
 * writes its new value into that same model and reports the whole model, and each button dismisses
 * the sheet before calling its callback.
 */
package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.dig.android.googleplay.R
import submitmodel.PublishModel

/**
 * The submission's publish preferences: comment, translation and share switches, and the post
 * (or update), save-as-draft and archive actions, each shown as the publish model allows.
 */
class SubmitPreferenceSheet : BottomSheetDialogFragment() {

    /** The submission screen, told of each choice made in the sheet. */
    interface Outer {
        fun onSaveDraftRequested(publishModel: PublishModel)
        fun onPublishCompleted(publishModel: PublishModel)
        fun onArchiveRequested(publishModel: PublishModel)
        fun onUpdateRequested(publishModel: PublishModel)
    }

    /**
     * Null until newInstance sets it, and every call goes through ?., so a sheet made with the
     * plain constructor still edits the model but tells no one.
     */
    private var outer: Outer? = null
    /**
     * Holds the caller's own object, which the switches edit in place, so the caller sees each
     * change through its reference.
     */
    private var publishModel = PublishModel()
    private var contentType: ContentType? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val model = publishModel
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        fun addSwitch(label: Int, checked: Boolean, onChange: (Boolean) -> Unit) {
            val box = CheckBox(context)
            box.setText(label)
            box.isChecked = checked
            box.setOnCheckedChangeListener { _, isChecked ->
                onChange(isChecked)
                // Each toggle reports the whole model rather than only the changed flag, so the
                // screen can read every switch state from it.
                outer?.onPublishCompleted(model)
            }
            layout.addView(box)
        }
        fun addAction(label: Int, enabled: Boolean, action: () -> Unit) {
            val button = Button(context)
            button.setText(label)
            button.isEnabled = enabled
            button.setOnClickListener {
                dismiss()
                action()
            }
            layout.addView(button)
        }
        if (model.commentEnabled) addSwitch(R.string.submit_allow_comments, model.commentable) { model.commentable = it }
        if (model.translateEnabled) addSwitch(R.string.submit_allow_translation, model.translatable) { model.translatable = it }
        // Notes are not shared outside the program.
        if (model.shareEnabled && model.shareAllowed && contentType != ContentType.NOTE) {
            addSwitch(R.string.submit_allow_sharing, model.shareable) { model.shareable = it }
        }
        if (model.isPostOptionShown) {
            // Shows Save for an existing item and Post otherwise, yet both labels call
            // onUpdateRequested. When postOptionEnabled is false, the button is shown but
            // disabled.
            addAction(if (model.isUpdateOption) R.string.save else R.string.post, model.postOptionEnabled) {
                outer?.onUpdateRequested(model)
            }
        }
        if (model.isDraftOptionShown) {
            addAction(R.string.save_draft, model.draftOptionEnabled) { outer?.onSaveDraftRequested(model) }
        }
        // Archive appears only while a draft is being edited, and it is always enabled.
        if (model.draftEditing) {
            addAction(R.string.archive, true) { outer?.onArchiveRequested(model) }
        }
        return layout
    }

    companion object {
        /**
         * Use this rather than the constructor, and before the sheet is shown, because
         * onCreateView reads all three fields when it builds the view.
         */
        fun newInstance(outer: Outer, publishModel: PublishModel, contentType: ContentType?): SubmitPreferenceSheet {
            val sheet = SubmitPreferenceSheet()
            sheet.outer = outer
            sheet.publishModel = publishModel
            sheet.contentType = contentType
            return sheet
        }
    }
}
