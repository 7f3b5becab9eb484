// Stand-in for Jetpack Compose runtime-saveable (not served as a jar): only the members this project calls.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.remember

fun <T : Any> rememberSaveable(vararg inputs: Any?, init: () -> T): T = remember(*inputs, calculation = init)
