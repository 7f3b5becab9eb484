/*
 * Base for loaders that show progress while work runs. Subclasses implement load and call
 * complete, which hides the indicator and forwards the result to onResult. When a view is set, it
 * is toggled instead of the dialog.
 */
package app.media

import android.app.ProgressDialog
import android.content.Context
import android.view.View

abstract class ProgressLoader<T>(@JvmField val context: Context, message: String?) {

    val message: String?
    var view: View? = null
    private var progressDialog: ProgressDialog? = null
    private val hasProgress: Boolean

    /**
     * Always true, so init always creates a ProgressDialog.
     */
    val useProgressDialog: Boolean
        get() = true

    abstract fun onResult(result: T?)

    init {
        this.message = message
        hasProgress = useProgressDialog
        if (hasProgress) {
            progressDialog = ProgressDialog(this.context)
        }
    }

    fun showProgress() {
        if (view != null) {
            view!!.visibility = View.VISIBLE
        } else if (hasProgress) {
            progressDialog?.setMessage(message)
            progressDialog?.show()
        }
    }

    private fun hideProgress() {
        if (view != null) {
            view!!.visibility = View.GONE
        } else {
            progressDialog?.dismiss()
        }
    }

    abstract fun load(vararg links: String)

    fun loadAll(vararg links: String) {
        load(*links)
    }

    /**
     * loadAll does not show progress itself, so this method shows it before loading.
     */
    fun loadVideoQuality(link: String) {
        showProgress()
        loadAll(link)
    }

    fun complete(text: T?) {
        hideProgress()
        onResult(text)
    }

}
