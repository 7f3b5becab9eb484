package stats

/**
 * One statistic of a post, as listed in the feed stats response.
 */
class PostStat
