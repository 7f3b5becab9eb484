// Stand-in for Jetpack Compose UI semantics (not served as a jar): only the members this project calls; the properties are set on a receiver that nothing reads.
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

class SemanticsPropertyReceiver internal constructor() {
    internal val values = HashMap<String, Any?>()
}

var SemanticsPropertyReceiver.testTagsAsResourceId: Boolean
    get() = values["testTagsAsResourceId"] as Boolean? ?: false
    set(value) {
        values["testTagsAsResourceId"] = value
    }

var SemanticsPropertyReceiver.contentDescription: String
    get() = values["contentDescription"] as String? ?: ""
    set(value) {
        values["contentDescription"] = value
    }

fun Modifier.semantics(mergeDescendants: Boolean = false, properties: SemanticsPropertyReceiver.() -> Unit): Modifier {
    SemanticsPropertyReceiver().properties()
    return this
}
