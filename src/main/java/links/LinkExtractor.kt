package links

import android.util.Patterns

/**
 * Finds the web links in a text, with where each starts and ends.
 */
object LinkExtractor {

    /** A link found in a text; start is inclusive and end exclusive. */
    data class Link(val url: String, val start: Int, val end: Int)

    fun extractLinks(text: String): List<Link> {
        val links = ArrayList<Link>()
        val matcher = Patterns.WEB_URL.matcher(text)
        while (matcher.find()) {
            links.add(Link(matcher.group(), matcher.start(), matcher.end()))
        }
        return links
    }
}
