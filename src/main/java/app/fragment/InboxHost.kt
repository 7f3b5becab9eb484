package app.fragment

import androidx.fragment.app.Fragment

/**
 * A parent fragment hosting the assistant's inbox and notifications lists: it follows their load
 * state, their unread counters and the messages they want shown.
 */
interface InboxHost {
    fun onChildStateChanged(viewState: Int, fragment: Fragment)

    fun onStateChanged(viewState: Int, fragment: Fragment)

    fun onCounterChanged(count: Int?, fragment: Fragment)

    fun onMessage(text: String?)
}
