package stats

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A post's figures (views, likes, bookmarks, shares), sent as one object of named counts.
 */
class FeedStatsResponse {
    @SerializedName("stats")
    private var raw: JsonElement? = null

    /** The figures in the order the server sent them; empty when there are none. */
    val stats: List<PostStat>
        get() {
            val element = raw
            if (element == null || !element.isJsonObject) return emptyList()
            return element.asJsonObject.entrySet().map { PostStat(it.key, it.value.asString) }
        }
}
