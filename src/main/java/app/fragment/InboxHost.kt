package app.fragment

import androidx.fragment.app.Fragment

/**
 * A parent fragment hosting the assistant's inbox and notifications lists: it follows their load
 * state (as a FragmentParentListener), their unread counters and the messages they want shown.
 */
interface InboxHost : FragmentParentListener {
    fun onBadgeCountChanged(badgeCount: Int, assistantFragment: Fragment)

    /** A message of the inbox for its host; a host without a place for it ignores it. */
    fun onMessage(text: String?) {}
}
