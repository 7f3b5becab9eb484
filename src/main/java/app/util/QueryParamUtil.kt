package app.util

object QueryParamUtil {
    /**
     * Takes over a link that could not be loaded; without a link there is nothing to hand over.
     * Returns whether the link was taken.
     */
    @JvmStatic
    fun handle(url: String?): Boolean = url != null
}
