// Stand-in for Compose runtime's state factory under its shrunk name (not served as a jar): only the members this project calls.
package k1

import androidx.compose.runtime.mutableStateOf

object w1_2 {
    /** A new state holding the value. */
    fun <T> h(value: T): u0_2<T> = mutableStateOf(value)
}
