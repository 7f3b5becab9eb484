/*
 * Holds pending intent state: an intent type or an extras bundle, plus a flag, a label and a
 * tracking token. setIntentType discards any extras, and attachBundle nulls the type before
 * storing its bundle. Because of this, at most one of intentType and extras is set after either
 * call. clear resets only the type and extras, and leaves the flag, label and tracking id as they
 * are.
 */
package app.cache

import android.os.Bundle

class IntentState : CacheClearable {
    var intentType: String? = null
        private set
    var extras: Bundle? = null
        private set
    var isFlag = false
        private set
    var label: String? = null
        private set
    /** The tracking token a deep link carried; analytics events send it as their tracking id. */
    var trackingId: String? = null
        private set

    fun saveToken(token: String?) {
        trackingId = token
    }

    override fun clear() {
        intentType = null
        clearExtras()
    }

    fun clearExtras() {
        // Inside run, clear() is the Bundle's own, so the bundle's contents are emptied before the
        // reference is dropped. Any other holder of the same Bundle sees it emptied too. A null
        // bundle is left untouched.
        extras?.run {
            clear()
            extras = null
        }
    }

    fun setIntentType(intentString: String?) {
        clearExtras()
        intentType = intentString
    }

    fun attachBundle(bundle: Bundle?, action: String?) {
        setIntentType(null)
        extras = bundle
        // The action is stored inside the bundle under intent_type, not in intentType, which
        // setIntentType(null) has just nulled. With a null bundle the action is not kept anywhere.
        extras?.putString("intent_type", action)
    }

    fun setFlag(flag: Boolean) {
        isFlag = flag
    }

    fun setLabel(label: String?) {
        this.label = label
    }

    open fun onReady() {}
    fun handleAction(action: String?) {}
}
