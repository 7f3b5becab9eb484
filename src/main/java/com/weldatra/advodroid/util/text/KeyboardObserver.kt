/*
 * Detects the soft keyboard appearing or disappearing by comparing a view's height with its root
 * view's height on every global layout pass. startObserving attaches one layout listener to the
 * given ViewTreeObserver, and stopObserving removes that same instance. Construction also
 * registers the object with the owner's lifecycle, so ON_DESTROY stops observing and unregisters
 * it. Each change is reported once, as Shown or Hidden. It goes to the set listener, or is posted
 * on the default EventBus when no listener is set.
 */
package com.weldatra.advodroid.util.text

import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.weldatra.advodroid.events.KeyboardVisibilityEvent
import com.weldatra.advodroid.util.NonNullChecker
import com.weldatra.advodroid.util.ui.UIUtil
import org.greenrobot.eventbus.EventBus

/**
 * Threshold in dp, converted to pixels on each check; on a 480 dpi screen it becomes 120 * 3 = 360
 * px.
 */
private const val KEYBOARD_HEIGHT_MIN_DP = 120F

/**
 * Register a callback to be invoked when the keyboard visibility changes.
 */
class KeyboardObserver(
    private val view: View,
    private val viewTreeObserver: ViewTreeObserver,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {

    private var listener: KeyboardVisibilityListener? = null

    private var globalLayoutListener: OnGlobalLayoutListener? = null
    /**
     * Last reported state. It starts false, so Hidden can only follow a Shown, and repeated
     * layouts in the same state report nothing.
     */
    private var keyboardVisible = false

    init {
        NonNullChecker.requireNonNull(view)
        NonNullChecker.requireNonNull(viewTreeObserver)
        NonNullChecker.requireNonNull(lifecycleOwner)
        // This registration is what lets onActivityDestroy run on ON_DESTROY; it is undone there.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun createLayoutListener(): OnGlobalLayoutListener {
        val mainActivityLayout = this

        // Captures this instance so the companion's check can read and update its view, state and
        // listener.
        return OnGlobalLayoutListener { checkKeyboardVisibility(mainActivityLayout) }
    }

    fun startObserving() {
        if (globalLayoutListener == null) {
            // Created once and kept, so stopObserving can remove the exact instance that was
            // added.
            globalLayoutListener = createLayoutListener()
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun setListener(newListener: KeyboardVisibilityListener?) {
        listener = newListener
    }

    fun stopObserving() {
        if (globalLayoutListener == null) {
            return
        }

        // ViewTreeObserver throws IllegalStateException when used after it is no longer alive,
        // hence the early return.
        if (!viewTreeObserver.isAlive) {
            return // Noop can't do anything if the viewtree observer is dead
        }

        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        stopObserving()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(event: KeyboardVisibilityEvent)
    }

    companion object {

        private fun checkKeyboardVisibility(mainActivityLayout: KeyboardObserver) {
            // Counts the pixels of the root view not covered by this view. For example, a 2000 px
            // root and a 1300 px view give 700, which is above 360 px at 480 dpi, so Shown is
            // reported.
            val heightDiff = mainActivityLayout.view.rootView.height - mainActivityLayout.view
                .height
            val minKeyboardHeight = UIUtil.dpToPx(KEYBOARD_HEIGHT_MIN_DP, mainActivityLayout.view.context)

            if (heightDiff > minKeyboardHeight) { // if more than 120 dp, it's probably a keyboard...
                if (!mainActivityLayout.keyboardVisible) {
                    mainActivityLayout.keyboardVisible = true
                    // Calling a non-null listener yields Unit, so the EventBus post happens only
                    // when no listener is set.
                    mainActivityLayout.listener?.onKeyboardVisibilityChanged(KeyboardVisibilityEvent
                        .Shown)
                        ?: EventBus.getDefault().post(KeyboardVisibilityEvent.Shown)
                }
            } else {
                if (mainActivityLayout.keyboardVisible) {
                    mainActivityLayout.keyboardVisible = false
                    mainActivityLayout.listener?.onKeyboardVisibilityChanged(KeyboardVisibilityEvent
                        .Hidden)
                        ?: EventBus.getDefault().post(KeyboardVisibilityEvent.Hidden)
                }
            }
        }
    }
}
