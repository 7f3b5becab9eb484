// Stand-in for a Compose runtime state class under its shrunk name (not served as a jar): the project's state type itself.
package k1

typealias u0_2<T> = androidx.compose.runtime.MutableState<T>
