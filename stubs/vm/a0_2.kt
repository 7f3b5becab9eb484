// Stand-in for the Kotlin standard library's collection functions under their shrunk name: only the members this project calls.
package vm

object a0_2 {
    /** Iterable.toList: a list of the elements, in order. */
    fun <T> u0(items: Iterable<T>): List<T> = items.toList()
}
