package com.weldatra.advodroid.events

import androidx.annotation.StringRes

/**
 * A post can't be opened because it isn't published (archived, removed); [message] is the text
 * resource shown to the user.
 */
class PostNotPublishedEvent(@StringRes val message: Int)
