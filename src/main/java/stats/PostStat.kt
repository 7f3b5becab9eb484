package stats

/**
 * One figure shown under a post, such as its number of views.
 */
data class PostStat(val name: String, val value: String)
