// Stand-in for Compose UI's composition locals under their shrunk name (not served as a jar): only the members this project calls.
package androidx.compose.ui.platform

object a0_2 {
    /** The local context. */
    fun g() = LocalContext
}
