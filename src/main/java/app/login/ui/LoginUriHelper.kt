package app.login.ui

import android.net.Uri
import com.weldatra.advodroid.model.Program

/**
 * Reads the organisation and program named by a sign-in, invite or team link. The slugs come from
 * the "org_slug" and "program_slug" query parameters when present; otherwise from the path, whose
 * first two segments are the organisation's and the program's slugs (/{brand}/{program}/sc4...), or
 * whose one segment is the program's.
 */
object LoginUriHelper {

    @JvmStatic
    fun getProgramSlug(uri: Uri?): String? {
        if (uri == null) return null
        val slug = uri.getQueryParameter("program_slug")
        if (!slug.isNullOrBlank()) return slug
        val segments = uri.pathSegments
        return if (segments.size >= 2) segments[1] else segments.firstOrNull()
    }

    @JvmStatic
    fun getOrgSlug(uri: Uri?): String? {
        if (uri == null) return null
        val slug = uri.getQueryParameter("org_slug")
        if (!slug.isNullOrBlank()) return slug
        val segments = uri.pathSegments
        return if (segments.size >= 2) segments[0] else null
    }

    /** The program slug that the link names. */
    @JvmStatic
    fun getSlug(uri: Uri?): String? = getProgramSlug(uri)

    /**
     * Whether the link names this program: the same program slug and, when the link names an
     * organisation, the same organisation; or a link to the program's own address.
     */
    @JvmStatic
    fun matches(program: Program?, uri: Uri?): Boolean {
        if (program == null || uri == null) return false
        val rootUrl = program.rootUrl
        if (!rootUrl.isNullOrBlank() && uri.toString().startsWith(rootUrl)) return true
        val slug = getProgramSlug(uri)
        if (slug.isNullOrBlank() || slug != program.slug) return false
        val orgSlug = getOrgSlug(uri)
        return orgSlug.isNullOrBlank() || orgSlug == program.orgSlug
    }
}
