/*
 * Dialog fragment that builds its link form in code from its arguments: an address field, plus a
 * title field when the with-title flag is set. The factory methods write the arguments.
 * onCreateDialog reads them to prefill the fields and to carry the editing flag into the confirmed
 * model. The listener is attached after creation through setListener and hears a confirmation or a
 * dismissal on each button press or cancel.
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.weldatra.advodroid.model.UrlLinkModel
import com.weldatra.dig.android.googleplay.R

/**
 * Asks for a link (its address, and a title when the link goes into an article). The listener gets
 * the entered link, or hears that the dialog was dismissed without one.
 */
class LinkDialogFragment : DialogFragment() {

    interface Listener {
        fun onLinkConfirmed(model: UrlLinkModel)

        fun onLinkDismissed()
    }

    /**
     * Held only in memory and not in the arguments. After the fragment is recreated it stays null
     * until set again, and events are dropped until then.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener): LinkDialogFragment {
        this.listener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireActivity()
        // Missing arguments fall back to an empty bundle, which gives empty fields, no title field
        // and both flags false.
        val args = arguments ?: Bundle()
        val urlInput = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            setHint(R.string.link_dialog_url_hint)
            setText(args.getString(ARG_URL))
        }
        val titleInput = EditText(context).apply {
            setHint(R.string.link_dialog_title_hint)
            setText(args.getString(ARG_TITLE))
        }
        val withTitle = args.getBoolean(ARG_WITH_TITLE)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(urlInput)
            if (withTitle) addView(titleInput)
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.link_dialog_title)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val url = urlInput.text.toString().trim()
                // An address that is blank or only whitespace counts as a dismissal, not as a
                // link.
                if (url.isEmpty()) {
                    listener?.onLinkDismissed()
                } else {
                    // The title is read even when its field is hidden. For the address-only dialog
                    // it is therefore an empty string.
                    listener?.onLinkConfirmed(
                        UrlLinkModel(url, titleInput.text.toString().trim(), args.getBoolean(ARG_EDITING))
                    )
                }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onLinkDismissed() }
            .create()
    }

    /**
     * A back press or a tap outside cancels without any button, and is reported as a dismissal
     * too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onLinkDismissed()
    }

    companion object {
        const val TAG = "LinkDialogFragment"
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"
        private const val ARG_EDITING = "editing"
        private const val ARG_WITH_TITLE = "with_title"

        /** A dialog for a link of a link post: the address only, prefilled with [url]. */
        @JvmStatic
        fun newInstance(url: String?): LinkDialogFragment = LinkDialogFragment().apply {
            // Only the address is stored, so the title field stays hidden and editing is false.
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }

        /** A dialog for a link inside an article: address and title, prefilled from [model]. */
        @JvmStatic
        fun newInstance(model: UrlLinkModel?, withTitle: Boolean): LinkDialogFragment = LinkDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, model?.url)
                putString(ARG_TITLE, model?.title)
                // A null model gives empty fields and editing false.
                putBoolean(ARG_EDITING, model?.editing ?: false)
                putBoolean(ARG_WITH_TITLE, withTitle)
            }
        }
    }
}
